/*
 * Shows a file message with an icon, name and formatted size taken from the stored extra, plus
 * sender details that depend on the session type. setSession must be called before bind, since
 * bind reads the session's type and id. Single and group sessions add nothing here; teacher
 * sessions go through bindTeacherInfo and refund sessions through bindAvatar. Tapping the file
 * only shows a toast asking the user to download.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.MessageExtraEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.ui.activity.ChatFileDownloadActivity;
import com.zenvetia.message.ui.chat.base.ChatPresenter;
import com.zenvetia.message.ui.chat.base.ChatView;

/**
 * 发送和接收文件消息
 *
 */
public class FilesHolderView extends BaseHolderView {

    ImageView mFileImg;
    TextView mFileName;
    TextView mFileSize;
    RelativeLayout mFileLayout;

    private SessionEntity session;
    private Context context;

    public FilesHolderView(Context context, View itemView) {
        super(context, itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        initBubbleView(mFileLayout, false);
    }

    /**
     * Required before bind, which reads this session's type and id.
     */
    public void setSession(SessionEntity session) {
        this.session = session;
    }

    public void bind(MessageEntity item, GroupMemberEntity member, UserInfoEntity user,
                     boolean timeShown, boolean isSelf, ChatPresenter<ChatView> presenter, int position) {

        message = item;
        groupMember = member;
        this.presenter = presenter;
        showTime(item.getMessageTime(), timeShown);

        MessageExtraEntity extra = item.getMessageExtra();
        if (extra != null) {
            String fileName = extra.getFileName();
            // The icon is picked from the file name by ChatFileDownloadActivity.getFileIcon, and
            // the byte size is turned into text by formatFileSize.
            mFileImg.setBackgroundResource(ChatFileDownloadActivity.getFileIcon(fileName));
            mFileName.setText(fileName);
            mFileSize.setText(DensityUtils.formatFileSize(extra.getFileSize()));
        }

        // The stored session type is compared against ChatType ordinals, so these matches follow
        // the enum's declaration order.
        if (session.getSessionType() != ChatType.SINGLE.ordinal() && session.getSessionType() != ChatType.GROUP.ordinal()) {
            if (session.getSessionType() == ChatType.TEACHER.ordinal()) {
                bindTeacherInfo(item, isSelf, getSessionUser(session.getSessionId(), session.getSessionType()));
            } else if (session.getSessionType() == ChatType.REFUND.ordinal()) {
                bindAvatar(item, isSelf);
            }
        }

        // Without an extra, no click listener is attached here.
        if (extra != null) {
            mFileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(context, context.getString(MessageStrings.no_support_msg_please_download));
                }
            });
        }
    }

    private void bindAvatar(MessageEntity msg, boolean isSelf) {
        Uri avatarUri = Uri.parse("res:///" + DrawableIds.im_button_avatar_default);
        String name = "";
        // Own messages use the current user's avatar and take that user's id as the tag. Other
        // messages get tag -1 and use the portrait and sender name carried by the message, falling
        // back to the default resource avatar and an empty name.
        if (isSelf) {
            avatarUri = Uri.parse(UserUtils.getAvatarUrl(UserUtils.getCurrentUserId(context)));
            avatarView.setTag(UserUtils.getCurrentUserId(context));
        } else {
            avatarView.setTag(-1);
            if (msg != null) {
                if (!TextUtils.isEmpty(msg.getPortrait())) {
                    avatarUri = Uri.parse(msg.getPortrait());
                }
                name = msg.getFromName();
            }
        }
        // Uses avatar type 0 and role -1 with the refund chat type.
        setAvatar(avatarUri, 0);
        setName(name, -1, ChatType.REFUND);
    }

    @Override
    protected void setPlaying(boolean isPlaying) {

    }

    @Override
    boolean hasBubbleBackground() {
        return false;
    }
}
