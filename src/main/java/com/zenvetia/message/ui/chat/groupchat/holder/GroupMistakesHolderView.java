/*
 * Shows a group message as a card whose title is the paper name parsed from the message content as
 * JSON. bind sets the base fields, shows the time, fills the avatar and name, and styles the
 * bubble by group role. It then sets the card's bottom icon and text, hides the card body, and
 * adds a click that only shows a download toast.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.GroupMessageEntitiy;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.ui.chat.base.ChatPresenter;
import com.zenvetia.message.ui.chat.base.ChatView;
import com.zenvetia.message.widget.ChatCardView;

/**
 * 群组错题
 *
 */

public class GroupMistakesHolderView extends BaseHolderView {

    ChatCardView shareChatView;

    private Context context;

    public GroupMistakesHolderView(Context context, View itemView) {
        super(context, itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public void bind(MessageEntity item, GroupMemberEntity member, UserInfoEntity user,
                     boolean timeShown, boolean isSelf, ChatPresenter<ChatView> presenter, int position) {

        this.presenter = presenter;
        this.message = item;
        this.groupMember = member;

        showTime(item.getMessageTime(), timeShown);
        bindAvatarAndName(member, user);

        // Role 0 is used when there is no member, and it is passed to setBubbleStyle with a null
        // view.
        int origin = 0;
        if (member != null) {
            origin = member.getGroupRole();
        }

        setBubbleStyle(null, origin, isSelf);

        // The title stays null when the content is empty or does not parse into a
        // GroupMessageEntitiy.
        String title = null;
        if (!TextUtils.isEmpty(message.getContent())) {
            // Reads this.message, which was set to item at the start of bind.
            GroupMessageEntitiy jsonEntity = JsonUtils.fromJson(message.getContent(), GroupMessageEntitiy.class);
            if (jsonEntity != null) {
                title = jsonEntity.getPaperName();
            }
        }

        shareChatView.setBottomImg(DrawableIds.mistakes_card_bottom_icon);
        shareChatView.setBottomText(context.getResources().getString(MessageStrings.mistakes_exercise));
        shareChatView.setContentVisibile(View.GONE);
        shareChatView.setTitle(title);
        shareChatView.setIconRes(DrawableIds.ic_group_homework);
        shareChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(context, context.getString(MessageStrings.no_support_msg_please_download));
            }
        });
    }

    /**
     * 解析头像和name
     */
    private void bindAvatarAndName(GroupMemberEntity member, UserInfoEntity user) {
        // The default avatar is a local resource uri. A positive user id switches to that user's
        // remote avatar, and the tag holds the user id, or 0 when there is no user.
        Uri headUri = Uri.parse("res:///" + DrawableIds.im_button_avatar_default);
        int accountType = 0;
        if (user != null) {
            if (user.getUserId() > 0) {
                headUri = Uri.parse(UserUtils.getAvatarUrl(user.getUserId()));
            }
            avatarView.setTag(user.getUserId());
        } else {
            avatarView.setTag(0);
        }
        int origin = -1;
        if (member != null) {
            origin = member.getGroupRole();
        }
        String name = "";
        // The group nickname wins unless it is empty or the literal text "null", then the user's
        // nickname is used, otherwise an empty string.
        if (member != null && !TextUtils.isEmpty(member.getNickName()) && !member.getNickName().equals("null")) {
            name = member.getNickName();
        } else if (user != null && !TextUtils.isEmpty(user.getNickName())) {
            name = user.getNickName();
        }
        if (user != null) {
            accountType = user.getUserType();
        }
        // A member with group role 1 gets avatar type 2. Others use the user's type, or 0 without
        // a user.
        setAvatar(headUri, origin == 1 ? 2 : accountType);
        setName(name, member != null ? member.getGroupRole() : 0, ChatType.GROUP);

    }

    @Override
    boolean hasBubbleBackground() {
        return false;
    }

    @Override
    protected void setPlaying(boolean isPlaying) {

    }

}
