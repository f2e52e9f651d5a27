/*
 * Runs the after-sale (refund) chat screen for the one order whose id is held in peerId. initChat
 * builds a ChatView presenter over the stored consult session, asks for the first history page and
 * registers the activity's callbacks with ConsultManager and SimpleImManager. Those callbacks
 * record the latest consult info, pass refund messages for this order to chatHandler and reload
 * history when the database holds a newer session. onBackPressed reads the consult info to decide
 * whether to show the queue or leave dialog. Each dialog's confirm button sets a flag and calls
 * onBackPressed again, so the second pass skips the dialog and leaves.
 */
package com.zenvetia.message.ui.chat.sunsale;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.message.ColorRes;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.StyleIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.im.consult.ConsultManager;
import com.zenvetia.message.im.consult.ConsultStatus;
import com.zenvetia.message.im.consult.model.ConsultCloseNotifyModel;
import com.zenvetia.message.im.consult.model.ConsultInfoModel;
import com.zenvetia.message.im.consult.model.TeacherOfflineNotifyModel;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.logic.chat.entity.MessageEntityFactory;
import com.zenvetia.message.ui.chat.base.BaseChatActivity;
import com.zenvetia.message.ui.chat.base.ChatPresenter;
import com.zenvetia.message.ui.chat.sunconsult.ConsultChatActivity;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import java.util.List;

@Route(path = "/message/AFTSaleActivity")
public class AFTSaleActivity extends BaseChatActivity implements AFTSaleView {
    /**
     * Built on the first showQueueDialog call and reused afterwards; the click handlers dismiss it
     * through this field.
     */
    AlertDialog waitConnectDialog;
    AlertDialog leaveDialog;
    /**
     * Set by the create-success callback, by close notifications, or by onBackPressed from
     * ConsultManager when still null; its type decides which dialog back shows.
     */
    ConsultInfoModel consultInfo;
    /**
     * Both flags are set by a dialog's confirm button just before it calls onBackPressed again, so
     * that call passes the matching check and leaves.
     */
    boolean queueCanceled = false;
    boolean leaveConfirmed = false;

    private ChatView<AFTSaleView> chatPresenter;
    /**
     * Never null after initChat, because a blank entity replaces a missing stored one;
     * reloadIfSessionNewer compares its lastMessageId.
     */
    private ConsultSessionEntity consultSession;

    /**
     * A failed create resets the database's sending messages first, then refreshes the adapter's
     * send state through runOnUiThread, whichever thread delivers the failure.
     */
    ConsultManager.CreateConsultCallback createConsultCallback =new ConsultManager.CreateConsultCallback() {
        @Override
        public void onCreateConsultFailed(int errorCode, String tipsTitle) {
            updateSendingMessages();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatAdapter.refreshSendState();
                }
            });

        }

        @Override
        public void onCreateConsultSuccess(ConsultInfoModel consultInfo) {
            AFTSaleActivity.this.consultInfo = consultInfo;
        }
    };

    ConsultManager.CloseConsultListener closeConsultListener = new ConsultManager.CloseConsultListener() {
        @Override
        public void onCloseConsult(ConsultCloseNotifyModel consultCloseNotifyModel) {
            // Storing the close notification as consultInfo means its type, not the earlier create
            // result, drives the next back press.
            consultInfo = consultCloseNotifyModel;
        }
    };

    ConsultManager.OnNewConsultMessageListener newConsultMessageListener = new ConsultManager.OnNewConsultMessageListener() {
        @Override
        public int onNewConsultMessage(MessageEntity message) {
            // Returns -1 when the activity cannot show the message: null message, no session,
            // activity finishing, or a type other than REFUND.
            if (message == null || session == null || isFinishing()) {
                return -1;
            }

            if (message.getMessageType() != ChatType.REFUND.ordinal()) {
                return -1;
            }

            // A refund message for this order is handed to chatHandler with code 4097 instead of
            // touching the adapter here. With peerId 12, orderId 12 is posted and returns 12,
            // while orderId 30 is not posted and returns 12.
            if (message.getOrderId() == peerId) {
                Message msg = new Message();
                msg.what = 4097;
                msg.obj = message;
                chatHandler.sendMessage(msg);
                return message.getOrderId();
            }
            return peerId;
        }
    };

    ConsultManager.ResendConsultCallback resendConsultCallback = new ConsultManager.ResendConsultCallback() {
        @Override
        public void onResendSuccess(MessageEntity message) {
            if (message == null || session == null || isFinishing()) {
                return;
            }

            // Delivered only between onResume and onStop, where the callback is registered and
            // removed; resent messages for this order go to chatHandler with code 4098.
            if (message.getOrderId() == peerId) {
                Message msg = new Message();
                msg.what = 4098;
                msg.obj = message;
                chatHandler.sendMessage(msg);
            }
        }
    };

    private ConsultManager.ConsultOfflineSessionListener offlineSessionListener =
            new ConsultManager.ConsultOfflineSessionListener() {
                @Override
                public void onConsultOfflineSessions(List<ConsultSessionEntity> consultSessionEntities) {
                    if (isFinishing()) {
                        return;
                    }

                    // An empty list still triggers the check. Otherwise each entry whose id equals
                    // peerId triggers it, and a repeated entry does nothing more, because after
                    // the first reload the held lastMessageId is no longer smaller.
                    if (CollectionUtils.isEmpty(consultSessionEntities)) {
                        reloadIfSessionNewer();
                    } else {
                        for (ConsultSessionEntity sessionEntity : consultSessionEntities) {
                            if (sessionEntity.getSessionId() == peerId) {
                                reloadIfSessionNewer();
                            }
                        }
                    }
                }
            };

    /**
     * Replaces consultSession only when the stored copy has a strictly greater lastMessageId. For
     * example, held 100 and stored 105 reloads, while stored 100 does nothing. On reload it resets
     * the presenter to page 0 in first-load mode before updateSession. The session is replaced
     * even if no presenter exists yet.
     */
    private void reloadIfSessionNewer() {
        // 拿到的是最新的session
        ConsultSessionEntity latestSession = ConsultDBHelper.getConsultSession(AFTSaleActivity.this,
                ChatType.REFUND.ordinal(), peerId);
        // 比较堵上的时间是否比自己持有的时间更新
        if (latestSession != null && latestSession.getLastMessageId() > consultSession.getLastMessageId()) {
            consultSession = latestSession;
            ChatPresenter presenter = chatPresenter;
            if (presenter == null) {
                return;
            }
            presenter.setPage(0);
            presenter.setFirstLoad(true);
            presenter.updateSession(0, "");
        }
    }

    private final ConsultManager.ConsultTeacherOfflineListener teacherOfflineListener =
            new ConsultManager.ConsultTeacherOfflineListener() {
                @Override
                public void onConsultTeacherOffline(TeacherOfflineNotifyModel teacherOfflineNotifyModel) {
                    if (isFinishing()) {
                        return;
                    }

                    if (teacherOfflineNotifyModel == null) {
                        return;
                    }

                    // Notifications for other orders are ignored; only this order's teacher going
                    // offline prompts ConsultManager to re-check and resume the queue.
                    if (teacherOfflineNotifyModel.getOrderId() != peerId) {
                        return;
                    }

                    ConsultManager.getInstance().checkAndResumeQueue();
                }
            };

    private final SimpleImManager.IMLoginStatusListener imLoginStatusListener = new SimpleImManager.IMLoginStatusListener() {
        @Override
        public void onLoginSuccess(int loginType) {
            // The queue is re-checked after every successful IM login; failures and logout are
            // left unhandled.
            if (isFinishing()) {
                return;
            }

            ConsultManager.getInstance().checkAndResumeQueue();
        }

        @Override
        public void onLoginFailed(int loginType, int code, String errMsg) {

        }

        @Override
        public void onLogOut() {

        }
    };

    //显示是否继续排队
    private void showQueueDialog() {
        // The listeners below read waitConnectDialog, which is assigned by create() before any
        // click can happen.
        if (waitConnectDialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleIds.advisorDialogTheme);
            LayoutInflater inflater = getLayoutInflater();
            View contentView = inflater.inflate(LayoutIds.dialog_wait_connect_layout, null);
            // Dismisses and records a statistic only, so the user stays in the queue and on this
            // screen.
            contentView.findViewById(ViewIds.m_deny_btn).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            waitConnectDialog.dismiss();
                            StatisticsUtils.recordAction(AFTSaleActivity.this
                                    , "Go on queque", "If Cancel queue", peerId);
                        }
                    }
            );
            contentView.findViewById(ViewIds.m_continue_btn).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            waitConnectDialog.dismiss();
                            // Cancels the queue for peerId and sets queueCanceled before
                            // onBackPressed, so that call does not show this dialog again.
                            ConsultManager.getInstance().cancelQueue(peerId,1,null);
                            queueCanceled = true;
                            onBackPressed();
                            //统计: 取消排队
                            StatisticsUtils.recordAction(AFTSaleActivity.this
                                    , "Cancel queque", "If Cancel queue", peerId);
                        }
                    }
            );
            builder.setView(contentView);
            waitConnectDialog = builder.create();
        }
        waitConnectDialog.show();
    }

    /**
     * 重置未发出去的消息的状态
     */
    private void updateSendingMessages() {
        // The session id is narrowed to int for the database helper.
        ConsultDBHelper.updateSendingMessage(this, ChatType.REFUND.ordinal(),
                (int) session.getSessionId());
    }

    @Override
    protected void initChat() {
        // super.initChat runs first because the steps below use session and peerId.
        super.initChat();
        chatPresenter = new ChatView<>(this, session);
        chatPresenter.setView(this);
        chatPresenter.setPageSize(20);
        consultSession = ConsultDBHelper.getConsultSession(this, ChatType.REFUND.ordinal(), peerId);
        // A blank entity keeps the title, setSession and sendMessage calls working when no session
        // is stored yet.
        if (consultSession == null) {
            consultSession = new ConsultSessionEntity();
        }
        chatPresenter.setSession(consultSession);
        // With secProjName "Math" the title is "Math_售后服务"; with an empty name it is "售后服务" alone.
        setChatTitle(TextUtils.isEmpty(consultSession.getSecProjName()) ? "售后服务" : consultSession.getSecProjName() + "_售后服务");
        // initData needs chatPresenter, so it comes after the presenter is built and given its
        // session.
        initData();
        ConsultManager.getInstance().getConsultState(peerId, 1);
        // 客户端创建session回调
        ConsultManager.getInstance().setCreateConsultCallback(createConsultCallback);
        // 注册close消息
        ConsultManager.getInstance().registerConsultNotifyListener(closeConsultListener);
        // 注册新的消息的监听
        ConsultManager.getInstance().registerNewConsultMessageListener(newConsultMessageListener);
        SimpleImManager.getInstance().registerIMLoginStatusListener(imLoginStatusListener);
        // 老师退出
        ConsultManager.getInstance().registerConsultNotifyListener(teacherOfflineListener);
        // Messages left in a sending state are reset before any history is shown.
        updateSendingMessages();
        // A zero or negative stored position becomes 0; a positive one is narrowed from long to
        // int.
        int lastVisiblePosition = session.getLastVisiblePosition() > 0 ?
                (int) session.getLastVisiblePosition() : 0;
        chatPresenter.setLastPosition(lastVisiblePosition, session.getLastVisibleOffset());
    }

    /**
     * The consult's first page of history.
     */
    private void initData() {
        // The loading indicator started here is stopped in onMessagesLoaded, whatever result comes
        // back.
        showLoading();
        chatPresenter.requestHistory();
    }

    @Override
    public void initInputBar() {
        super.initInputBar();
        mSunEkBar.getEtChat().setHint("请描述你的问题");
        mSunEkBar.getEtChat().setHintTextColor(ContextCompat.getColor(this, ColorRes.color_gray_d5d5d5));
    }

    @Override
    public void onInputChanged(String inputStr) {

    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // The offline-session listener is added in bindListeners, separately from the
        // registrations in initChat.
        ConsultManager.getInstance().registerConsultOfflineSessionListener(offlineSessionListener);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rightImage.setVisibility(View.GONE);
    }

    @Override
    public void loadHistory() {
        chatPresenter.requestHistory();
    }

    @Override
    public void toggleFuncLayout(boolean isMenu) {

    }

    // 显示是否结束聊天
    public void showLeaveDialog() {
        if (leaveDialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleIds.advisorDialogTheme);
            LayoutInflater inflater = getLayoutInflater();
            // Reuses the dialog_to_command_layout view but overrides the confirm button text and
            // tip at creation; later calls reuse the built dialog.
            View contentView = inflater.inflate(LayoutIds.dialog_to_command_layout, null);
            ((Button)contentView.findViewById(ViewIds.m_continue_btn)).setText("离开");
            ((TextView)contentView.findViewById(ViewIds.m_tip_tv))
                    .setText("您确定要离开吗?\n温馨提示：未解决问题前不要离开哦");
            contentView.findViewById(ViewIds.m_deny_btn).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            leaveDialog.dismiss();
                            StatisticsUtils.recordAction(AFTSaleActivity.this
                                    , "Go on chat", "If leave", peerId);
                        }
                    }
            );
            contentView.findViewById(ViewIds.m_continue_btn).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            leaveDialog.dismiss();
                            // leaveConfirmed lets the following onBackPressed pass the leave check
                            // and finish.
                            leaveConfirmed = true;
                            onBackPressed();
                            //统计: 离开聊天
                            StatisticsUtils.recordAction(AFTSaleActivity.this
                                    , "Leave chat", "If leave", peerId);
                        }
                    }
            );
            builder.setView(contentView);
            leaveDialog = builder.create();
        }
        leaveDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Falls back to ConsultManager's model when no callback has set consultInfo yet; if both
        // are null, back leaves at once.
        if (consultInfo == null) {
            consultInfo = ConsultManager.getInstance().getConsultInfoModel();
        }

        if (consultInfo != null) {
            // In-queue shows the queue dialog until cancelled. Normal shows the leave dialog when
            // messages are stored for this order and consult id and the user has not confirmed.
            // Any other type leaves directly.
            if (consultInfo.getType() == ConsultStatus.CONSULT_IN_QUEUE.ordinal()) {
                if (!queueCanceled) {
                    showQueueDialog();
                    return;
                }
            } else if (consultInfo.getType() == ConsultStatus.CONSULT_NORMAL.ordinal()) {
                List<MessageEntity> consultSessionLists = ConsultDBHelper.
                        getSpecConsultMessages(AFTSaleActivity.this, ChatType.REFUND.ordinal(),
                                consultInfo.getOrderId(), consultInfo.getConsultId());

                if (!CollectionUtils.isEmpty(consultSessionLists) && !leaveConfirmed) {
                    showLeaveDialog();
                    return;
                }
            }
        }
        // This listener is registered in both initChat and onResume. It is removed here when back
        // actually leaves, and again on destroy.
        ConsultManager.getInstance().unregisterNewConsultMessageListener(newConsultMessageListener);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clearing the create callback stops ConsultManager from calling into this finished
        // activity.
        ConsultManager.getInstance().setCreateConsultCallback(null);
        ConsultManager.getInstance().unregisterNewConsultMessageListener(newConsultMessageListener);
        if (chatPresenter != null) {
            chatPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, together with the resend callback, and the unread count for
        // this order is cleared each time the screen returns.
        ConsultManager.getInstance().registerNewConsultMessageListener(newConsultMessageListener);
        ConsultDBHelper.resetConsultSessionUnreadMsgCount(AFTSaleActivity.this,
                ChatType.REFUND.ordinal(), peerId);
        ConsultManager.getInstance().registerResendCallback(resendConsultCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The resend callback lives only while visible; registration happens again in onResume.
        ConsultManager.getInstance().unregisterResendCallback();
    }

    @Override
    protected void sendEmojiImage(String item) {
        // An emoji is sent as plain text content through the presenter.
        chatPresenter.sendText(item);
    }

    @Override
    public void onMessagesLoaded(List<MessageEntity> entities, boolean shouldUpdateAdapter) {
        // Loading stops before the shouldUpdateAdapter check, so a result that is not applied
        // still clears the indicator.
        stopLoading();
        setLoadingState(false);
        if (!shouldUpdateAdapter) {
            return;
        }

        if (CollectionUtils.isEmpty(entities)) {
            // An empty page shows the "no more" toast and scrolls to the top only when history is
            // exhausted and the list already has rows.
            if (!chatPresenter.hasMoreHistory() && chatAdapter.getCount() > 0) {
                ToastUtils.showToast(this, "没有更多记录了~");
                mChatListView.getRefreshableView().setSelection(0);
            }
        } else {
            // 因为有可能引起重复加载，所以判断一下
            if (chatAdapter.getCount() > 0 && entities.get(0).getMessageId() ==
                    chatAdapter.getMessages().get(0).getMessageId()) {
                ToastUtils.showToast(this, "没有更多记录了~");
                return;
            }

            // The new page is passed to mergeMessageLists along with the adapter's current
            // messages before the adapter is updated.
            ConsultChatActivity.mergeMessageLists(chatAdapter.getMessages(), entities);
            chatPresenter.setFirstLoad(chatPresenter.isFirstLoad());
            chatPresenter.setPage(chatPresenter.getPageCount());
            // When the presenter asks for a reset, the adapter is cleared and first-load mode is
            // turned off before the page is added.
            if (chatPresenter.needsReset()) {
                chatAdapter.clear();
                chatPresenter.setFirstLoad(false);
            }
            chatAdapter.addMessages(entities);
            // When the adapter holds more rows than were just added, the list moves to index
            // entities.size(), 25dp from the top. For example, 20 rows added to 40 gives 60 > 20
            // and row 20. On a first load the counts are equal, so it shows the last loaded row,
            // for example row 19 of 20.
            if (chatAdapter.getCount() > entities.size()) {
                mChatListView.getRefreshableView().setSelectionFromTop(entities.size(),
                        (int) DensityUtils.dipToPx(this, 25f));
            } else {
                mChatListView.getRefreshableView().setSelectionFromTop(entities.size() - 1, 0);
            }
            // The page is set to the presenter's page count and then advanced by one, ready for
            // the next request.
            chatPresenter.setPage(chatPresenter.getPage() + 1);
        }
    }

    @Override
    public void sendPhotos(List<PhotoInfo> list, boolean isSelectedOriginal) {
        chatPresenter.sendPhotos(list, isSelectedOriginal);
    }

    @Override
    public void sendMessage(final String sendMessage) {
        // 判断是否为空
        if (TextUtils.isEmpty(sendMessage.trim())) {
            ToastUtils.showToast(this, "您需要输入文字或添加图片");
            return;
        }

        // The 500-character limit is checked on the trimmed text, but the untrimmed text is what
        // gets sent.
        if (sendMessage.trim().length() > 500) {
            ToastUtils.showToast(this, "消息不支持超过500字，请重新编辑后发送~");
            return;
        }

        // The entity's order id is set to peerId, the same value the new-message and resend
        // callbacks compare against.
        final MessageEntity entity = MessageEntityFactory.create(this, peerId);

        entity.setContent(sendMessage);
        entity.setMessageType(ChatType.REFUND.ordinal());
        entity.setToName(consultSession.getSecProjName());
        entity.setSendStatus(2);
        entity.setContentType(1);
        entity.setOrderId(peerId);
        entity.setFromName(UserUtils.getNickName(this));
        entity.setPortrait(UserUtils.getAvatarUrl(this));

        // 不在线时直接标记为发送失败
        if (!chatPresenter.isOnline()) {
            entity.setSendStatus(5);
        }
        // The input is cleared and the send button disabled before the entity is shown in the
        // adapter and handed to the presenter.
        mSunEkBar.getEtChat().setText("");
        mSunEkBar.getBtnSend().setEnabled(false);
        chatAdapter.addMessage(entity);
        chatPresenter.sendEntity(entity);
    }

    @Override
    public void insertMessage(final MessageEntity entity) {
        // The status is set before super.insertMessage on whatever thread calls this.
        if (!chatPresenter.isOnline()) {
            entity.setSendStatus(5);
        }
        super.insertMessage(entity);
    }

    @Override
    public void onMessageSent(MessageEntity entity, boolean isMediaMessage) {
        // Forwards sent messages to the presenter's two-argument sendEntity, passing on whether
        // the message is media.
        chatPresenter.sendEntity(entity, isMediaMessage);
    }
}
