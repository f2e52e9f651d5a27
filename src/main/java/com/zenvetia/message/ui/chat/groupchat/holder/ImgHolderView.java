/*
 * Shows an image message in a chat bubble and opens a gallery when the image is tapped. bind
 * stores the message, member, conversation image list and presenter. It then gives the drawee
 * either a local file URI or a remote URL (shrunk unless it is a GIF), and picks the avatar and
 * name logic by session type: single, group, teacher, refund or consult. openImagePreview sorts
 * the image list by time and passes the URLs and this message's index to the presenter's view.
 * While the bubble animates, setAnimating puts one reused AnimationDrawable in as its background.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.utils.BbsConfig;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.entity.ImageMessageInfo;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.ui.chat.base.ChatPresenter;
import com.zenvetia.message.ui.chat.base.ChatView;
import com.zenvetia.message.widget.ChatImgDraweeView;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ImgHolderView extends BaseHolderView {
    /**
     * Filled by the generated binding. The constructor registers this holder as its click
     * listener, so taps reach onClick.
     */
    public ChatImgDraweeView mChatImgDraweeView;
    public Context context;
    /**
     * Supplied by bind and sorted in place by openImagePreview, so the caller's list is reordered
     * as well.
     */
    private ArrayList<ImageMessageInfo> imageList;
    /**
     * Set by bind from the message before the session-type branches read it.
     */
    private SessionEntity sessionEntity;
    /**
     * Built lazily on the first animation and reused on later runs.
     */
    private AnimationDrawable animationDrawable;

    public ImgHolderView(Context context, View view) {
        super(context, view);
        this.context = context;
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind because it is given the drawee, which is null until binding.
        initBubble(mChatImgDraweeView, false);
        mChatImgDraweeView.setOnClickListener(this);
    }

    /**
     * Looks up user info by the session id. Sent messages use the current user's id and a teacher
     * or assistant badge type. Received messages use the looked-up user's id and type, or id 0 and
     * type 0 when the DB has no entry. The name info is set to null with id -1.
     */
    private void bindSingleChatAvatar(boolean isSend) {
        UserInfoEntity userInfoEntity = IMDBHelper.getUserInfoFromDB(context, sessionEntity.getSessionId());
        int userId;

        Uri avatarUri = null;

        if (isSend) {
            userId = UserUtils.getIntUserId(context);
        } else {
            if (null != userInfoEntity) {
                userId = userInfoEntity.getUserId();
            } else {
                userId = 0;
            }
        }

        avatarUri = Uri.parse(UserUtils.getAvatarUrl(userId));
        avatarView.setTag(userId);

        int isBigVType = 0;
        if (isSend) {
            if (UserUtils.isTeacher(context)) {
                isBigVType = BbsConfig.TEACHER_TYPE;
            } else if (UserUtils.isAssistant(context)) {
                isBigVType = BbsConfig.ASSISTANT_TYPE;
            }
        } else {
            if (null != userInfoEntity) {
                isBigVType = userInfoEntity.getUserType();
            }
        }

        setAvatar(avatarUri, isBigVType);
        setNameInfo(null, -1, ChatType.SINGLE);
    }

    public void setSession(SessionEntity sessionEntity) {
        this.sessionEntity = sessionEntity;
    }

    /**
     * Sorts entries by their time strings in ascending order, with null entries or empty times
     * moved to the end. The comparison is lexical, so "10", "9" and an empty time sort as "10",
     * "9", empty. The clicked message matches an entry by id or local id, and the last match wins.
     * With no match or no attached view, nothing opens.
     */
    public void openImagePreview() {
        int position = -1;
        if (CollectionUtils.isEmpty(imageList)) return;
        Collections.sort(imageList, new Comparator<ImageMessageInfo>() {
            @Override
            public int compare(ImageMessageInfo o1, ImageMessageInfo o2) {
                if ((o1 == null || TextUtils.isEmpty(o1.getTime())) && (o2 == null || TextUtils.isEmpty(o2.getTime()))) {
                    return 0;
                }
                if (o1 == null || TextUtils.isEmpty(o1.getTime())) {
                    return 1;
                }

                if (null == o2 || TextUtils.isEmpty(o2.getTime())) {
                    return -1;
                }

                if(TextUtils.isEmpty(o1.getTime()) && TextUtils.isEmpty(o2.getTime())) {
                    return 0;
                }
                return o1.getTime().compareTo(o2.getTime());
            }
        });
        int imageLocalId = (int) message.getMessageId();
        ArrayList<String> imageUrlList = new ArrayList<String>();
        for (int i = 0; i < imageList.size(); i++) {
            ImageMessageInfo imageMessageInfo = imageList.get(i);
            if (imageLocalId == imageMessageInfo.getId() || imageLocalId == imageMessageInfo.getLocalId()) {
                position = i;
            }
            imageUrlList.add(imageMessageInfo.getUrl());
        }
        // Every URL is collected, including null ones, so the position indexes the same sorted
        // order that the gallery receives.
        if (position >= 0 && presenter.getView() != null) {
            presenter.getView().openGallery(imageUrlList, position);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler runs for every click. Only the view with id img, the drawee bound here,
        // opens the preview.
        if (v.getId() == ViewIds.img) {
            openImagePreview();
        }
    }

    /**
     * message and session must be set before setStatus and the session-type checks read them. A
     * session type that matches none of the five branches sets no avatar or name in this method.
     */
    public void bind(MessageEntity messageInfo, GroupMemberEntity groupMemberEntity,
                     UserInfoEntity userInfoEntity, boolean isAnim, boolean isSendMsg,
                     ArrayList<ImageMessageInfo> imageList,
                     ChatPresenter<ChatView> presenter) {
        this.message = messageInfo;
        this.groupMember = groupMemberEntity;
        this.imageList = imageList;
        this.presenter = presenter;
        Uri imageUri;

        setStatus(message.getSendStatus(), isAnim);
        setSession(messageInfo.getSession());

        String url = resolveUrl(messageInfo.getContent());
        // GIF URLs keep their original size. Other URLs go through getSmallImageUrl.
        if (!url.endsWith("gif")) {
            url = DensityUtils.getSmallImageUrl(url);
        }
        // A non-empty file path takes priority, and the computed remote URL is then not shown.
        String imgUrl = messageInfo.getFilePath();
        if (!TextUtils.isEmpty(imgUrl)) {
            imageUri = Uri.fromFile(new File(imgUrl));
        } else {
            imageUri = Uri.parse(url);
        }
        mChatImgDraweeView.setSource(isSendMsg);
        mChatImgDraweeView.setImgUri(imageUri);

        // The stored session type is compared with ChatType ordinals, so reordering the enum
        // constants would change which branch each stored value takes.
        if (sessionEntity.getSessionType() == ChatType.SINGLE.ordinal()) {
            bindSingleChatAvatar(isSendMsg);
        } else if (sessionEntity.getSessionType() == ChatType.GROUP.ordinal()) {
            bindSenderInfo(groupMemberEntity, userInfoEntity);
            setGroupInfo(null, null == groupMemberEntity ? 0 : groupMemberEntity.getUserId(), isSendMsg);
        } else if (sessionEntity.getSessionType() == ChatType.TEACHER.ordinal()) {
            bindTeacherImage(messageInfo, isSendMsg, resolveChatTarget(sessionEntity.getSessionId(), sessionEntity.getSessionType()));
        } else if (sessionEntity.getSessionType() == ChatType.REFUND.ordinal()) {
            bindRefundAvatar(messageInfo, isSendMsg);
        } else if (sessionEntity.getSessionType() == ChatType.SKYNET_CONSULT.ordinal()) {
            bindSkynetConsult(messageInfo, isSendMsg, resolveChatTarget(sessionEntity.getSessionId(), sessionEntity.getSessionType()));
        }
    }

    @Override
    boolean isAnimationEnabled() {
        return true;
    }

    /**
     * To start, the shared drawable is set as the bubble background and started only if it is
     * idle. To stop, the current background is read back and cast, so it must be an
     * AnimationDrawable or null at that point.
     */
    @Override
    protected void setAnimating(boolean isAnimating) {
        if (isAnimating) {
            if (animationDrawable == null) {
                animationDrawable = createAnimationDrawable();
            }
            bubbleView.setBackground(animationDrawable);
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            final AnimationDrawable animationDrawable = (AnimationDrawable) bubbleView.getBackground();
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    /**
     * Sent messages use the current user's avatar, with the tag set to the user id and badge type
     * 1. Received messages get tag -1, the message portrait as avatar when it is non-empty (else
     * the default resource) and the sender name from the message. The name stays empty for sent
     * messages.
     */
    private void bindRefundAvatar(MessageEntity messageInfo, boolean isSender) {
        Uri skyNetUri = Uri.parse("res:///" + DrawableIds.im_button_avatar_default);
        String nickName = "";

        if (isSender) {
            Uri avatarUri = null;
            int userId = 0;
            userId = UserUtils.getIntUserId(context);
            avatarUri = Uri.parse(UserUtils.getAvatarUrl(userId));
            avatarView.setTag(userId);
            setAvatar(avatarUri, 1);
        } else {
            avatarView.setTag(-1);
            if (null != messageInfo) {
                if (!TextUtils.isEmpty(messageInfo.getPortrait())) {
                    skyNetUri = Uri.parse(messageInfo.getPortrait());
                }
                nickName = messageInfo.getFromName();
            }
            setAvatar(skyNetUri, 0);
        }
        setNameInfo(nickName, -1, ChatType.REFUND);

    }

    /**
     * Uses the same rules as the group sender lookup. The avatar URL is used only for a positive
     * user id, else the default resource. The name prefers a member nickname that is not empty and
     * not "null", then the user nickname, then empty. A member with user id 1 is forced to badge
     * type 2.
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
        if (userId == 1) {
            isBigVType = 2;
        }

        setAvatar(avatarUri, isBigVType);
        setNameInfo(nickName, null != groupMemberEntity ? groupMemberEntity.getUserId() : 0, ChatType.GROUP);
    }
}
