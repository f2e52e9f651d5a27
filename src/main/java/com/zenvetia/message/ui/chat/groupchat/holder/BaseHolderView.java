package com.zenvetia.message.ui.chat.groupchat.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.utils.BbsConfig;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.zenvetia.message.ui.chat.base.ChatPresenter;
import com.zenvetia.message.ui.chat.base.ChatView;

import org.json.JSONObject;

/**
 * A message row of the chat list: the time line, the sender's avatar, name and group label, the
 * bubble and the send state (a spinner while sending, a mark when it failed). The holders bind
 * the bubble's content. Send states: 1 failed, 2 sending, 3 sent.
 */
public abstract class BaseHolderView implements View.OnClickListener {
    protected final Context mContext;
    protected MessageEntity message;
    protected GroupMemberEntity groupMember;
    protected ChatPresenter<ChatView> presenter;
    protected SimpleDraweeView avatarView;
    protected View bubbleView;
    private final TextView timeView;
    private final TextView nameView;
    private final TextView labelView;
    private final TextView bigVView;
    private final ProgressBar sendingView;
    private final ImageView failedView;

    public BaseHolderView(Context context, View itemView) {
        mContext = context;
        timeView = itemView.findViewById(ViewIds.chat_time_tv);
        avatarView = itemView.findViewById(ViewIds.chat_avatar_sdv);
        nameView = itemView.findViewById(ViewIds.chat_name_tv);
        labelView = itemView.findViewById(ViewIds.chat_label_tv);
        bigVView = itemView.findViewById(ViewIds.chat_big_v_tv);
        sendingView = itemView.findViewById(ViewIds.chat_sending_pb);
        failedView = itemView.findViewById(ViewIds.chat_failed_iv);
        avatarView.setOnClickListener(this);
    }

    /**
     * The bubble whose background shows the sending animation; longClickable lets it take long
     * presses.
     */
    protected void initBubble(View bubble, boolean longClickable) {
        bubbleView = bubble;
        bubble.setLongClickable(longClickable);
    }

    protected void initBubbleView(View bubble, boolean longClickable) {
        initBubble(bubble, longClickable);
    }

    /**
     * The time line: shown for the first message of a stretch.
     */
    protected void showTime(String time, boolean show) {
        timeView.setVisibility(show && !TextUtils.isEmpty(time) ? View.VISIBLE : View.GONE);
        timeView.setText(TimeUtils.formatTime(time));
    }

    protected void showSendState(int sendStatus) {
        setStatus(sendStatus, false);
    }

    /**
     * The send state; with isAnim, a bubble that has a sending animation runs it while sending
     * and stops it after.
     */
    protected void setStatus(int sendStatus, boolean isAnim) {
        boolean sending = sendStatus == 2;
        sendingView.setVisibility(sending ? View.VISIBLE : View.GONE);
        failedView.setVisibility(sendStatus == 1 ? View.VISIBLE : View.GONE);
        if (isAnim && bubbleView != null && isAnimationEnabled()) {
            setAnimating(sending);
        }
    }

    /**
     * The avatar; a big-V type above 0 (1 teacher, 2 assistant) marks it.
     */
    protected void setAvatar(Uri avatarUri, int bigVType) {
        avatarView.setImageURI(avatarUri);
        bigVView.setVisibility(bigVType > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The sender's name: shown in group and consult chats, not in single chats.
     */
    protected void setNameInfo(String name, int userId, ChatType chatType) {
        boolean shown = chatType != ChatType.SINGLE && !TextUtils.isEmpty(name);
        nameView.setVisibility(shown ? View.VISIBLE : View.GONE);
        nameView.setText(name);
    }

    protected void setName(String name, int origin, ChatType chatType) {
        setNameInfo(name, origin, chatType);
    }

    /**
     * The group label beside the name (the member's title when label is null); the user's own
     * messages show neither.
     */
    protected void setGroupInfo(String label, int userId, boolean isSend) {
        if (label == null && groupMember != null) {
            label = IMMessageHelper.getLabelByDegree(mContext, groupMember.getIdentity());
        }
        labelView.setVisibility(!isSend && !TextUtils.isEmpty(label) ? View.VISIBLE : View.GONE);
        labelView.setText(label);
        if (isSend) {
            nameView.setVisibility(View.GONE);
        }
    }

    /**
     * The bubble's background: the user's own, the group owner's (origin 1) or another member's.
     */
    protected void setBubbleStyle(View bubble, int origin, boolean isSelf) {
        View target = bubble != null ? bubble : bubbleView;
        if (target == null || !isAnimationEnabled()) {
            return;
        }
        target.setBackgroundResource(isSelf ? DrawableIds.bg_chat_bubble_me
                : origin == 1 ? DrawableIds.bg_chat_bubble_owner : DrawableIds.bg_chat_bubble_other);
    }

    /**
     * The bubble's sending animation: two shades taking turns.
     */
    protected AnimationDrawable createAnimationDrawable() {
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.addFrame(new ColorDrawable(Color.parseColor("#E6E6E6")), 300);
        drawable.addFrame(new ColorDrawable(Color.parseColor("#CCCCCC")), 300);
        drawable.setOneShot(false);
        return drawable;
    }

    protected AnimationDrawable createBubbleAnimation() {
        return createAnimationDrawable();
    }

    /**
     * The other side of a chat: the user of the session, as stored.
     */
    protected UserInfoEntity resolveChatTarget(long sessionId, int sessionType) {
        return IMDBHelper.getUserInfoFromDB(mContext, sessionId);
    }

    protected UserInfoEntity getSessionUser(long sessionId, int sessionType) {
        return resolveChatTarget(sessionId, sessionType);
    }

    /**
     * A teacher chat: the user's own avatar, or the teacher's (the message's sender when unknown).
     */
    protected void bindTeacherImage(MessageEntity msg, boolean isSelf, UserInfoEntity teacher) {
        bindPeer(msg, isSelf, teacher, ChatType.TEACHER, null);
    }

    protected void bindTeacherInfo(MessageEntity msg, boolean isSelf, UserInfoEntity teacher) {
        bindTeacherImage(msg, isSelf, teacher);
    }

    /**
     * A consult chat: as a teacher chat, the teacher named as the consult teacher when unknown.
     */
    protected void bindSkynetConsult(MessageEntity msg, boolean isSelf, UserInfoEntity teacher) {
        bindPeer(msg, isSelf, teacher, ChatType.SKYNET_CONSULT, mContext.getString(MessageStrings.skynet_consult_teacher_name));
    }

    private void bindPeer(MessageEntity msg, boolean isSelf, UserInfoEntity peer, ChatType chatType, String defaultName) {
        if (isSelf) {
            int userId = UserUtils.getIntUserId(mContext);
            avatarView.setTag(userId);
            setAvatar(Uri.parse(UserUtils.getAvatarUrl(userId)), 0);
            setNameInfo(null, userId, chatType);
            return;
        }
        Uri avatarUri = Uri.parse("res:///" + DrawableIds.im_button_avatar_default);
        String name = defaultName;
        if (peer != null) {
            avatarView.setTag(peer.getUserId());
            avatarUri = Uri.parse(UserUtils.getAvatarUrl(peer.getUserId()));
            name = TextUtils.isEmpty(peer.getNickName()) ? name : peer.getNickName();
        } else {
            avatarView.setTag(-1);
            if (msg != null && !TextUtils.isEmpty(msg.getPortrait())) {
                avatarUri = Uri.parse(msg.getPortrait());
            }
            if (msg != null && !TextUtils.isEmpty(msg.getFromName())) {
                name = msg.getFromName();
            }
        }
        setAvatar(avatarUri, BbsConfig.TEACHER_TYPE);
        setNameInfo(name, -1, chatType);
    }

    /**
     * A picture's address: its content is the address, or {"url": ...}.
     */
    protected String resolveUrl(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (content.trim().startsWith("{")) {
            try {
                return new JSONObject(content).optString("url");
            } catch (Exception e) {
                return "";
            }
        }
        return content;
    }

    /**
     * A tap on an avatar opens that user's page (the tag holds the user id; 0 or less: nobody).
     */
    @Override
    public void onClick(View v) {
        if (v == avatarView && presenter != null && presenter.getView() != null) {
            int userId = 0;
            try {
                userId = Integer.parseInt(String.valueOf(v.getTag()));
            } catch (NumberFormatException e) {
                // no user
            }
            if (userId > 0) {
                presenter.getView().onAvatarClick(userId);
            }
        }
    }

    /**
     * Whether the bubble has a background that shows the sending state.
     */
    boolean isAnimationEnabled() {
        return hasBubbleBackground();
    }

    boolean hasBubbleBackground() {
        return false;
    }

    protected void setAnimating(boolean isAnimating) {
        setPlaying(isAnimating);
    }

    protected void setPlaying(boolean isPlaying) {
    }
}
