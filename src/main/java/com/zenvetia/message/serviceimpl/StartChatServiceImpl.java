/*
 * Starts a one-to-one chat with a user. The user id is resolved to an IM id asynchronously, and
 * the result callback either shows a failure toast or opens a chat screen. The context comes from
 * init; if init has not run, both callbacks return without doing anything.
 */
package com.zenvetia.message.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.router.messageservice.StartChatService;

@Route(path = "/message/StartChatServiceImpl")
public class StartChatServiceImpl implements StartChatService {
    private Context mContext;

    @Override
    public void init(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public void startChat(final int userId, final String channel, final int chatType) {
        SimpleImManager.getInstance().requestUserImIdByUserId(userId,new SimpleImManager.RequestUserIMIdCallback() {
            @Override
            public void onFailed(int code, String message) {
                if (mContext == null) {
                    return ;
                }
                ToastUtils.showToast(mContext, "发起聊天失败，请重试");
            }

            @Override
            public void onSuccess(int imId) {
                if (mContext == null) {
                    return ;
                }
                // A non-positive IM id is treated as a failure, the same as onFailed.
                if(imId <= 0){
                    ToastUtils.showToast(mContext, "发起聊天失败，请重试");
                    return ;
                }
                // The new session is of type SINGLE and starts with message id 0 and unread count
                // 0, then opens through UserNavigator.startChat.
                SessionEntity sessionEntity = new SessionEntity();
                sessionEntity.setSessionId((long) imId);
                sessionEntity.setSessionType(ChatType.SINGLE.ordinal());
                sessionEntity.setMessageId(0L);
                sessionEntity.setUnreadCount(0);
                UserNavigator.startChat(sessionEntity);
            }
        });
    }

}
