/*
 * Binds one text-message row: it stores the message, member and presenter on the base holder,
 * shows the time and send status, and sets the text with emoticon tags parsed. It then fills the
 * sender area in one of three ways, chosen by chat type. Groups get an avatar and a name worked
 * out here, the consult type goes to bindSkynetConsult, and every other type goes to
 * bindTeacherImage. Last, the bubble is styled from the sender's group role and side.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.ui.emoji.EmojiTextUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.ui.chat.base.ChatPresenter;
import com.zenvetia.message.ui.chat.base.ChatView;

/**
 * A text message: the text, its emoticon tags drawn, in the sender's bubble.
 */
public class TextHolderView extends BaseHolderView {
    /**
     * The bubble itself: initBubble and setBubbleStyle both act on this view.
     */
    private final TextView textView;

    public TextHolderView(Context context, View itemView) {
        super(context, itemView);
        textView = itemView.findViewById(ViewIds.chat_text_tv);
        initBubble(textView, true);
    }

    /**
     * chatType: the session's; in a group the sender's member record names them.
     */
    public void bind(MessageEntity msg, GroupMemberEntity member, UserInfoEntity user, boolean timeShown,
                     boolean isSelf, ChatType chatType, ChatPresenter<ChatView> presenter) {
        // These are kept in the base holder's fields for this row's later use, before the base
        // methods below run.
        this.message = msg;
        this.groupMember = member;
        this.presenter = presenter;
        showTime(msg.getMessageTime(), timeShown);
        setStatus(msg.getSendStatus(), false);
        // A null content becomes "", so parseEmoji always receives a string.
        textView.setText(EmojiTextUtils.parseEmoji(textView, msg.getContent() == null ? "" : msg.getContent()));
        if (chatType == ChatType.GROUP) {
            // An unknown user gives id 0, which both tags the avatar and picks the default picture
            // below.
            int userId = user != null ? user.getUserId() : 0;
            avatarView.setTag(userId);
            Uri avatarUri = userId > 0 ? Uri.parse(UserUtils.getAvatarUrl(userId))
                    : Uri.parse("res:///" + DrawableIds.im_button_avatar_default);
            setAvatar(avatarUri, user != null ? user.getUserType() : 0);
            // The name falls back in order: the member's non-empty group nickname, then the user's
            // nickname, then the name stored on the message.
            String name = member != null && !TextUtils.isEmpty(member.getNickName()) ? member.getNickName()
                    : user != null ? user.getNickName() : msg.getFromName();
            setNameInfo(name, userId, chatType);
            setGroupInfo(null, userId, isSelf);
        } else if (chatType == ChatType.SKYNET_CONSULT) {
            bindSkynetConsult(msg, isSelf, null);
        } else {
            // Own messages pass a null target; others resolve the sender by IM id and the chat
            // type's ordinal.
            bindTeacherImage(msg, isSelf, isSelf ? null : resolveChatTarget(msg.getFromImId(), chatType.ordinal()));
        }
        // Without a member record the role passed is 0.
        setBubbleStyle(textView, member != null ? member.getGroupRole() : 0, isSelf);
    }

    @Override
    boolean hasBubbleBackground() {
        return true;
    }
}
