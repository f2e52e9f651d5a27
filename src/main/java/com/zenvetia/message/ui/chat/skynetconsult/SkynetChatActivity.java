package com.zenvetia.message.ui.chat.skynetconsult;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.SocialMessageEntity;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.PageTracker;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.ColorRes;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.im.consult.ConsultManager;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.skynet.SkynetConsultManager;
import com.zenvetia.message.logic.chat.builder.MessageFactory;
import com.zenvetia.message.ui.chat.base.BaseChatActivity;
import com.zenvetia.message.ui.chat.sunconsult.ConsultChatActivity;
import com.melsanor.internal.imsdk.utils.CollectionUtils;
import com.melsanor.internal.imsdk.utils.CommonUtil;

import java.util.List;

/**
 * Chat screen for a skynet consult session with peerId. Loading goes through SkynetChatPresenter;
 * unread and read-receipt state is tracked here.
 */
@Route(path = "/message/SkynetChatActivity")
public class SkynetChatActivity extends BaseChatActivity implements ChatView {

    private SkynetChatPresenter<ChatView> chatPresenter;
    private ConsultSessionEntity consultSession;
    private int unreadCount = 0;
    private MessageEntity pendingMessage = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initChat() {
        super.initChat();

        chatPresenter = new SkynetChatPresenter<>(this, session);
        chatPresenter.attachView(this);
        chatPresenter.setPageSize(20);
        // Looks up the stored consult session by chat type and peerId. The fallback empty entity
        // keeps consultSession non-null for sendMessage and refreshConsultSession.
        consultSession = ConsultDBHelper.getConsultSession(this, ChatType.SKYNET_CONSULT.ordinal(), peerId);
        //本地找不到该咨询时使用空会话
        if (consultSession == null) {
            consultSession = new ConsultSessionEntity();
        }
        // This count only matters on the first history load, where ackLatestMessage acks when it
        // is above 0.
        unreadCount = consultSession.getUnreadCount();
        chatPresenter.setConsultSession(consultSession);

        setPageTitle(getString(MessageStrings.skynet_consult_teacher_name));
        showLoading();

        // A last-read id of 0 or less is sent as 0. The long id is narrowed to int.
        final int lastReadMsgId = (session.getMessageId() > 0) ? (int) session.getMessageId() : 0;
        chatPresenter.fetchMessages(lastReadMsgId, session.getLastMessageTime());
        SkynetConsultManager.getInstance().registerConsultNotifyListener(teacherOfflineListener);
        SimpleImManager.getInstance().registerSocialMsgListener(socialMessageListener);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        ConsultManager.getInstance().registerConsultOfflineSessionListener(consultOfflineSessionListener);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rightImage.setVisibility(View.GONE);
        showWechatConsultButton();
    }

    private void showWechatConsultButton() {
        TextView rightTv = rootView.findViewById(ViewIds.headerRightText);
        if (rightTv != null) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText("微信咨询");
            rightTv.setTextColor(ContextCompat.getColor(this, ColorRes.color_black_333333));
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            rightTv.setCompoundDrawablePadding(8);
            rightTv.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, DrawableIds.icon_wx_consult), null, null, null);
            rightTv.setOnClickListener(v -> {
                StatisticsUtils.recordAction(this, "click_join_path", "groupfilepage", 4);
                PageTracker.openWechatConsult(this);
            });
        }
    }

    @Override
    public void loadHistory() {
        chatPresenter.loadHistory();
    }

    SkynetConsultManager.SkynetConsultTeacherOfflineListener teacherOfflineListener = new SkynetConsultManager.SkynetConsultTeacherOfflineListener() {
        @Override
        public void onSkynetConsultTeacherOffline(MessageEntity messageEntity) {
        }
    };

    SkynetConsultManager.OnNewConsultMessageListener newConsultMessageListener = new SkynetConsultManager.OnNewConsultMessageListener() {
        @Override
        public int onNewConsultMessage(MessageEntity message) {
            // -1 tells the manager the message was not taken by this screen.
            if (message == null || session == null || isFinishing()) {
                return -1;
            }
            if (message.getMessageType() == ChatType.SKYNET_CONSULT.ordinal()) {
                if (message.getOrderId() == peerId) {
                    // The message is acked only while this activity is on top. Otherwise it is
                    // kept and acked in onResume. Only the latest such message is kept.
                    if (chatPresenter != null && CommonUtil.isTopActivy(SkynetChatActivity.this, SkynetChatActivity.class.getName())) {
                        chatPresenter.ackMessage(message);
                    } else {
                        pendingMessage = message;
                    }
                    Message uiMessage = new Message();
                    // chatHandler's handling must match what value 4097.
                    uiMessage.what = 4097;
                    uiMessage.obj = message;
                    chatHandler.sendMessage(uiMessage);
                    return message.getOrderId();
                }
                // Skynet messages for another session return peerId rather than -1.
                return peerId;
            }
            return -1;
        }
    };

    private ConsultManager.ConsultOfflineSessionListener consultOfflineSessionListener = new ConsultManager.ConsultOfflineSessionListener() {
        @Override
        public void onConsultOfflineSessions(List<ConsultSessionEntity> sessions) {
            if (isFinishing()) {
                return;
            }
            // An empty list still triggers a check against the locally stored session.
            if (CollectionUtils.isEmpty(sessions)) {
                refreshConsultSession(null);
                return;
            }
            // refreshConsultSession uses the last list entry, not the matching one. It runs once
            // for each entry whose id matches peerId.
            for (ConsultSessionEntity session : sessions) {
                if (session.getSessionId() == peerId) {
                    refreshConsultSession(sessions);
                }
            }
        }
    };

    private SimpleImManager.IMSocialMessageListener socialMessageListener = new SimpleImManager.IMSocialMessageListener() {
        @Override
        public void syncLatestData(List<SocialMessageEntity> messages) {
        }

        @Override
        public void receivePushMsg(SocialMessageEntity message) {
            // Any social push re-reads the stored session. A refetch happens only if its last
            // message id moved forward.
            refreshConsultSession(null);
        }
    };

    @Override
    public void sendMessage(String text) {
        // Blank input is rejected. The 500-character limit counts the trimmed text, but the
        // untrimmed text is what gets sent.
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtils.showToast(SkynetChatActivity.this, "您需要输入文字或添加图片");
            return;
        }

        if (text.trim().length() > 500) {
            ToastUtils.showToast(SkynetChatActivity.this, "消息不支持超过500字，请重新编辑后发送~");
            return;
        }

        MessageEntity messageEntity = MessageFactory.createMessage(this, consultSession.getSessionId());
        messageEntity.setContent(text);
        messageEntity.setMessageType(ChatType.SKYNET_CONSULT.ordinal());
        messageEntity.setConsultId(consultSession.getConsultId());
        messageEntity.setSendStatus(2);
        messageEntity.setFromSource(1);
        messageEntity.setOrderId(peerId);
        messageEntity.setFromName(UserUtils.getNickName(this));
        messageEntity.setPortrait(UserUtils.getAvatarUrl(this));
        messageEntity.setFromIdentity(1);
        messageEntity.setContentType(7);
        messageEntity.setReadStatus(1);

        // The input is cleared and the message is shown in the list before the presenter sends it.
        mSunEkBar.getEtChat().setText("");
        mSunEkBar.getBtnSend().setEnabled(false);
        chatAdapter.addMessage(messageEntity);
        chatPresenter.sendMessage(messageEntity);
    }

    @Override
    protected void sendEmojiImage(String emojiName) {
        chatPresenter.sendEmojiImage(emojiName);
    }

    @Override
    public void sendPhotos(List<PhotoInfo> photos, boolean original) {
        chatPresenter.sendPhotos(photos, original);
    }

    @Override
    public void onInputChanged(String text) {
    }


    /**
     * 对最后一条不是自己发送的消息发送已读回执
     */
    private void ackLatestMessage(List<MessageEntity> messageEntityList) {
        MessageEntity lastMsg = findLastOtherMessage(messageEntityList);
        if (lastMsg == null) {
            return;
        }

        String s;
        if (chatAdapter.getCount() <= 0 && unreadCount > 0) {
            if (chatPresenter != null) {
                s = "ack ---- " + lastMsg.getContent();
                chatPresenter.ackMessage(lastMsg);
            }
            unreadCount = 0;
        } else if (chatAdapter.getCount() > 0) {
            MessageEntity lastShownOtherMsg = findLastOtherMessage(chatAdapter.getMessages());
            if (lastShownOtherMsg == null) {
                return;
            }
            if (lastMsg.getMessageId() > lastShownOtherMsg.getMessageId()) {
                if (chatPresenter != null) {
                    s = "ack----- " + lastMsg.getContent();
                    chatPresenter.ackMessage(lastMsg);
                }
            }
        }
    }

    @Override
    public void onHistoryLoaded(List<MessageEntity> messageEntityList, boolean success) {
        hideLoading();
        setRefreshing(false);
        if (!success) {
            return;
        }

        if (CollectionUtils.isEmpty(messageEntityList)) {
            if (!chatPresenter.isLoadingRemote() && chatAdapter.getCount() > 0) {
                ToastUtils.showToast(SkynetChatActivity.this, "没有更多记录了~");
                mChatListView.getRefreshableView().setSelection(0);
            }
        } else {
            // If the loaded page starts with the same message as the list, the same page came
            // back. It is treated as the end of history.
            if (chatAdapter.getCount() > 0 && messageEntityList.get(0).getMessageId()
                    == chatAdapter.getMessages().get(0).getMessageId()) {
                ToastUtils.showToast(SkynetChatActivity.this, "没有更多记录了~");
                return;
            }
            ConsultChatActivity.mergeMessageLists(chatAdapter.getMessages(), messageEntityList);
            chatPresenter.setAnchorId(chatPresenter.getNextAnchorId());
            chatPresenter.setPageIndex(chatPresenter.getNextPageIndex());
            // Must run before the clear and addMessages below, so the comparison uses the messages
            // shown before this load.
            ackLatestMessage(messageEntityList);

            // needClear is set by refreshConsultSession. The old list is dropped only once a fresh
            // page has arrived.
            if (chatPresenter.isNeedClear()) {
                chatAdapter.clearMessages();
                chatPresenter.setNeedClear(false);
            }
            chatAdapter.addMessages(messageEntityList);
            // When older messages are prepended, the view stays on the item that was first before,
            // 25dp from the top. For example, 20 loaded above 40 existing selects index 20. On a
            // first load it scrolls to the last new item.
            if (chatAdapter.getCount() > messageEntityList.size()) {
                mChatListView.getRefreshableView().setSelectionFromTop(messageEntityList.size(), (int) DensityUtils.dip2px(this, 25.0F));
            } else {
                mChatListView.getRefreshableView().setSelectionFromTop(messageEntityList.size() - 1, 0);
            }
            chatPresenter.setPageIndex(chatPresenter.getPageIndex() + 1);
        }
    }

    /**
     * 会话有更新时，重置分页并重新拉取消息
     *
     * @param sessions 离线会话列表，为空时从本地数据库读取
     */
    private void refreshConsultSession(List<ConsultSessionEntity> sessions) {
        ConsultSessionEntity consultSession;
        if (!ListUtils.isEmpty(sessions)) {
            consultSession = sessions.get(sessions.size() - 1);
        } else {
            consultSession =
                    ConsultDBHelper.getConsultSession(this, ChatType.SKYNET_CONSULT.ordinal(), peerId);
        }
        // Refreshes only when the session has a newer last message. Paging restarts at 0 from an
        // empty cursor, and the list is replaced on the next load.
        if (consultSession != null && consultSession.getLastMessageId() > this.consultSession.getLastMessageId()) {
            this.consultSession = consultSession;
            if (chatPresenter == null) {
                return;
            }
            chatPresenter.setPageIndex(0);
            chatPresenter.setNeedClear(true);
            chatPresenter.fetchMessages(0, "");
        }
    }

    /**
     * Scans from the end and skips messages sent from our own IM id. Returns null for an empty
     * list or one holding only our own messages.
     */
    private MessageEntity findLastOtherMessage(List<MessageEntity> messageEntityList) {
        if (CollectionUtils.isEmpty(messageEntityList)) {
            return null;
        }
        for (int i = messageEntityList.size() - 1; i >= 0; i--) {
            MessageEntity msg = messageEntityList.get(i);
            if (msg.getFromImId() == SimpleImManager.getInstance().getMyImId()) {
                continue;
            }
            return msg;
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume; it is unregistered in onBackPressed.
        SkynetConsultManager.getInstance().registerNewConsultMessageListener(newConsultMessageListener);

        if (chatPresenter != null && pendingMessage != null) {
            chatPresenter.ackMessage(pendingMessage);
            pendingMessage = null;
        }
        // Opening the screen clears the stored unread count for this session.
        ConsultDBHelper.resetConsultSessionUnreadMsgCount(this,
                ChatType.SKYNET_CONSULT.ordinal(), peerId);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        SkynetConsultManager.getInstance().unregisterNewConsultMessageListener(newConsultMessageListener);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        SimpleImManager.getInstance().unregisterSocialMsgListener(socialMessageListener);
        ConsultManager.getInstance().setCreateConsultCallback(null);
        if (chatPresenter != null) {
            chatPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void resendMessage(MessageEntity messageEntity, boolean flag) {
        chatPresenter.resendMessage(messageEntity, flag);
    }

    @Override
    public void toggleFuncLayout(boolean shown) {
    }
}
