/*
 * Sends single-chat forbidden and shield requests and passes on the forbidden notification. Every
 * request uses service 7: command 1857 sets the forbidden state, 1859 reads it, 1860 reads the
 * shield state, and 1861 sets it. The shared read parses a single response and returns it only
 * when its result code is 0, else null. The two get calls return that null from their readers, so
 * the base helper reports -1. The two set calls share SUCCEED, which never returns null. A
 * non-zero result code therefore reaches onSuccess as a SucceedModel built with false, not
 * onFailed. Forbidden notifications go to weakly held listeners.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.imservice.listeners.ObjectResponseCallBack;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;
import com.melsanor.internal.imsdk.imservice.model.SucceedModel;
import com.melsanor.internal.imsdk.imservice.model.UserForbiddenStateModel;
import com.melsanor.internal.imsdk.imservice.model.UserShieldStateModel;
import com.melsanor.internal.imsdk.protobuf.IMOther;
import com.melsanor.internal.imsdk.utils.ListenerUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Single chat requests (forbidden and shield states) and the forbidden notification.
 */
public class IMSingleChatManager extends IMManager {
    private static final int SID = 7;
    private static final IMSingleChatManager inst = new IMSingleChatManager();

    public interface UserForbiddenListener {
        void onUserForbidden(IMOther.IMSingleForbidNotify notify);
    }

    private final List<WeakReference<UserForbiddenListener>> mForbiddenListeners = new ArrayList<>();

    public static IMSingleChatManager getInstance() {
        return inst;
    }

    public void registerUserForbiddenListener(UserForbiddenListener listener) {
        ListenerUtils.registerListener(mForbiddenListeners, listener);
    }

    /**
     * The raw protobuf notification is passed on as received, with no conversion into a model.
     */
    public void onUserForbidden(final IMOther.IMSingleForbidNotify notify) {
        ListenerUtils.notifyRegisterListener(mForbiddenListeners, new ListenerUtils.GetListenerCallBack<UserForbiddenListener>() {
            public void callBack(UserForbiddenListener l) {
                l.onUserForbidden(notify);
            }
        });
    }

    /**
     * A non-zero result code becomes null here, which callers treat as failure.
     */
    private static IMOther.IMSingleRsp read(CodedInputStream input) throws IOException {
        IMOther.IMSingleRsp rsp = IMOther.IMSingleRsp.parseFrom(input);
        return rsp.getResultCode() == 0 ? rsp : null;
    }

    /**
     * The reader is shared by both set commands. For example, a reply with result code 1 gives
     * SucceedModel(false) through onSuccess, not a -1 failure.
     */
    private static final ReplyReader SUCCEED = new ReplyReader() {
        public BaseModel read(CodedInputStream input) throws IOException {
            return new SucceedModel(IMSingleChatManager.read(input) != null);
        }
    };

    public void setUserForbiddenState(int userId, int state, ObjectResponseCallBack cb) {
        request(IMOther.IMSingleReq.newBuilder().setUserId(userId).setState(state).build(), SID, 1857, SUCCEED, cb);
    }

    public void getUserForbiddenState(int userId, ObjectResponseCallBack cb) {
        // The request omits peerId, and only the user id and state are copied into the model.
        request(IMOther.IMSingleReq.newBuilder().setUserId(userId).build(), SID, 1859, new ReplyReader() {
            public BaseModel read(CodedInputStream input) throws IOException {
                IMOther.IMSingleRsp rsp = IMSingleChatManager.read(input);
                if (rsp == null) {
                    return null;
                }
                UserForbiddenStateModel model = new UserForbiddenStateModel();
                model.setUserId(rsp.getUserId());
                model.setState(rsp.getState());
                return model;
            }
        }, cb);
    }

    public void getUserShieldState(int userId, int peerId, ObjectResponseCallBack cb) {
        // Both the user id and the peer id are sent and read back with the state.
        request(IMOther.IMSingleReq.newBuilder().setUserId(userId).setPeerId(peerId).build(), SID, 1860, new ReplyReader() {
            public BaseModel read(CodedInputStream input) throws IOException {
                IMOther.IMSingleRsp rsp = IMSingleChatManager.read(input);
                if (rsp == null) {
                    return null;
                }
                UserShieldStateModel model = new UserShieldStateModel();
                model.setUserId(rsp.getUserId());
                model.setPeerId(rsp.getPeerId());
                model.setState(rsp.getState());
                return model;
            }
        }, cb);
    }

    /**
     * The id order is userId then peerId, the same order as getUserShieldState.
     */
    public void setShieldUserState(int userId, int peerId, int state, ObjectResponseCallBack cb) {
        request(IMOther.IMSingleReq.newBuilder().setUserId(userId).setPeerId(peerId).setState(state).build(), SID, 1861, SUCCEED, cb);
    }

    @Override
    public void reset() {
    }

    @Override
    public void doOnStart() {
    }
}
