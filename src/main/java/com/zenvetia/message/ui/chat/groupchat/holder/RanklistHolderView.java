/*
 * Shows a group rank-list message as a card. bind sets the send status and the sender's avatar and
 * name, then an icon chosen by the message content type. It parses the content JSON into a
 * GroupDataEntity for the card title. It also fills a fixed body text, bottom label and bottom
 * icon from resources. Tapping the card only shows a toast that asks the user to download. The
 * title field is reset on every bind, so no earlier message's title carries over.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.entity.GroupDataEntity;
import com.zenvetia.message.ui.chat.base.ChatPresenter;
import com.zenvetia.message.ui.chat.base.ChatView;
import com.zenvetia.message.ui.grouprank.RankType;
import com.zenvetia.message.widget.ChatCardView;

public class RanklistHolderView extends BaseHolderView {
    ChatCardView shareChatView;
    private String title = null;
    private Context context;

    public RanklistHolderView(Context context, View view) {
        super(context, view);
        this.context = context;
        ButterKnife.bind(this, view);
    }

    public void bind(MessageEntity messageInfo, GroupMemberEntity groupMemberEntity, UserInfoEntity userInfoEntity, boolean isAnim, boolean isSendMsg, ChatPresenter<ChatView> presenter, int position) {
        // Returns before any state is stored, so message, presenter and member keep the values
        // from the previous bind when the card view is not bound.
        if (shareChatView == null){
            return;
        }
        this.presenter = presenter;
        this.message = messageInfo;
        this.groupMember = groupMemberEntity;
        setStatus(message.getSendStatus(), isAnim);
        bindSenderInfo(groupMemberEntity, userInfoEntity);
        setGroupInfo(null, null == groupMemberEntity ? 0 : groupMemberEntity.getUserId(), isSendMsg);
        if (null != this.message) {
            RankType rankType;
            // message types of the rank list commands
            switch (this.message.getContentType()) {
                case 67:
                    shareChatView.setIconRes(DrawableIds.ranklist_icon_activity);
                    rankType = RankType.LIVENESS;
                    break;
                case 70:
                    shareChatView.setIconRes(DrawableIds.ranklits_icon_study_hours);
                    rankType = RankType.ATTEND;
                    break;
                case 68:
                    shareChatView.setIconRes(DrawableIds.ranklist_icon_estimated_increament);
                    rankType = RankType.RANKLIST_ESTIMATED_INCREAMENT;
                    break;
                case 69:
                    shareChatView.setIconRes(DrawableIds.ranklist_icon_esimated_score);
                    rankType = RankType.RANKLIST_ESTIMATED_SCORE;
                    break;
                default:
                    //no-op
                    break;
            }
        }

        GroupDataEntity groupDataEntity = null;
        title = null;

        // Content is parsed only when it is present. A null parse result leaves title null.
        if (null != message && !TextUtils.isEmpty(message.getContent())) {
            groupDataEntity = JsonUtils.fromJson(message.getContent(), GroupDataEntity.class);
        }
        if (null != groupDataEntity) {
            title = groupDataEntity.getTitle();
            groupDataEntity.getClassId();
            groupDataEntity.getRankCount();
            groupDataEntity.getQueryTime();

        }
        // The body is always made visible here and given the default rank-list text, whatever the
        // parsed data holds.
        shareChatView.setContentVisibile(View.VISIBLE);
        // title is a field, reset on every bind. A null title is shown as empty.
        shareChatView.setTitle(null != title ? title : "");
        shareChatView.setContent(context.getResources().getString(MessageStrings.ranklist_default_content));
        shareChatView.setBottomText(context.getResources().getString(MessageStrings.group_data));
        shareChatView.setBottomImg(DrawableIds.ranklist_icon_group_data);

        shareChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(context, context.getString(MessageStrings.no_support_msg_please_download));
            }
        });
    }

    /**
     * The avatar is taken from the user's URL only for a positive user id, else the default
     * drawable resource. The tag is the user id, or 0 without user info. The name prefers the
     * member nickname unless it is empty or the literal "null", then the user's nickname, else
     * empty. Example: an empty member nickname with user nickname "Bo" gives "Bo".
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
        // A member whose user id is 1 always gets badge type 2, whatever the user info says.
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
