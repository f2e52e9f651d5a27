/*
 * Shows a group chat message as a card. bind first sets the send status and the sender's avatar
 * and name. It then parses the message content JSON into a GroupMessageEntitiy and uses its paper
 * name as the card title, under a fixed icon with the body hidden. Tapping the card only shows a
 * toast that asks the user to download. The constructor binds shareChatView through ButterKnife,
 * which looks up the generated HomeworkHolderView_ViewBinding.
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

public class HomeworkHolderView extends BaseHolderView {
    /**
     * Package-private so that the generated binding class in the same package can assign it during
     * ButterKnife.bind.
     */
    ChatCardView shareChatView;
    private Context context;

    public HomeworkHolderView(Context context, View view) {
        super(context, view);
        this.context = context;
        ButterKnife.bind(this, view);
    }

    /**
     * presenter, message and member are stored on the base fields before setStatus, because
     * setStatus reads message. When the content is empty, the parser is not called and the title
     * is set to null.
     */
    public void bind(MessageEntity messageInfo, GroupMemberEntity groupMemberEntity, UserInfoEntity userInfoEntity, boolean isAnim, boolean isSendMsg, ChatPresenter<ChatView> presenter, int position) {
        this.presenter = presenter;
        this.message = messageInfo;
        this.groupMember = groupMemberEntity;

        setStatus(message.getSendStatus(), isAnim);
        bindSenderInfo(groupMemberEntity, userInfoEntity);
        setGroupInfo(null, null == groupMemberEntity ? 0 : groupMemberEntity.getUserId(), isSendMsg);
        GroupMessageEntitiy groupMessageEntitiy = null;
        if (!TextUtils.isEmpty(message.getContent())) {
            groupMessageEntitiy = JsonUtils.fromJson(message.getContent(), GroupMessageEntitiy.class);
        }
        shareChatView.setContentVisibile(View.GONE);
        shareChatView.setTitle(null == groupMessageEntitiy ? null : groupMessageEntitiy.getPaperName());
        shareChatView.setIconRes(DrawableIds.ic_group_homework);
        shareChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(context, context.getString(MessageStrings.no_support_msg_please_download));

            }
        });
    }

    /**
     * The avatar is taken from the user's URL only when the user id is positive, otherwise the
     * default drawable resource URI is used. The avatar tag holds the user id, or 0 when there is
     * no user info. The name prefers the member nickname, skipping empty values and the literal
     * text "null", then the user's nickname, then empty. Example: member nickname "null" with user
     * nickname "Ann" gives "Ann".
     */
    private void bindSenderInfo(GroupMemberEntity groupMemberEntity, UserInfoEntity userInfoEntity) {
        Uri deftUri = Uri.parse("res:///" + DrawableIds.im_button_avatar_default);
        String nickName = "";
        int isBigVType = 0;
        int userId = -1;
        Uri avatarUri = deftUri;
        if (userInfoEntity != null) {
            if (userInfoEntity.getUserId() > 0) {
                avatarUri = Uri.parse(UserUtils.getAvatarUrl(userInfoEntity.getUserId()));
            }
            avatarView.setTag(userInfoEntity.getUserId());
        } else {
            avatarView.setTag(0);
        }

        if (groupMemberEntity != null) {
            userId = groupMemberEntity.getUserId();
        }

        if (groupMemberEntity != null && !TextUtils.isEmpty(groupMemberEntity.getNickName()) && !groupMemberEntity.getNickName().equals("null")) {
            nickName = groupMemberEntity.getNickName();
        } else {
            if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getNickName())) {
                nickName = userInfoEntity.getNickName();
            } else {
                nickName = "";
            }
        }
        if (userInfoEntity != null) {
            isBigVType = userInfoEntity.getUserType();
        }
        // A member whose user id is 1 always gets badge type 2, overriding the type from the user
        // info.
        if (userId == 1) {
            isBigVType = 2;
        }

        setAvatar(avatarUri, isBigVType);
        setNameInfo(nickName, null != groupMemberEntity ? groupMemberEntity.getUserId() : 0, ChatType.GROUP);
    }

    /**
     * This card reports no animation, and its setAnimating hook does nothing.
     */
    @Override
    boolean isAnimationEnabled() {
        return false;
    }

    @Override
    protected void setAnimating(boolean isAnimating) {

    }

}
