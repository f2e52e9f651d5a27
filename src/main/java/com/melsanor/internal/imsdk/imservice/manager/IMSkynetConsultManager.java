/*
 * Passes the skynet counselor-status notification on, as received, to each weakly held
 * TeacherOfflineListener through ListenerUtils. No request is sent, and reset and start do
 * nothing.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import com.melsanor.internal.imsdk.protobuf.IMSkynet;
import com.melsanor.internal.imsdk.utils.ListenerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Passes the skynet counselor's status notifications on. */
public class IMSkynetConsultManager extends IMManager {
    private static final IMSkynetConsultManager inst = new IMSkynetConsultManager();

    public interface TeacherOfflineListener {
        void onTeacherOffline(IMSkynet.IMSkynetConsultCounselorStatusNotify notify);
    }

    /**
     * Weak references let a listener held nowhere else be collected.
     */
    private final List<WeakReference<TeacherOfflineListener>> mListeners = new ArrayList<>();

    public static IMSkynetConsultManager instance() {
        return inst;
    }

    public void registerTeacherOfflineListener(TeacherOfflineListener listener) {
        ListenerUtils.registerListener(mListeners, listener);
    }

    /**
     * Each listener gets the same protobuf notification object.
     */
    public void notifyTeacherOffline(final IMSkynet.IMSkynetConsultCounselorStatusNotify notify) {
        ListenerUtils.notifyRegisterListener(mListeners, new ListenerUtils.GetListenerCallBack<TeacherOfflineListener>() {
            public void callBack(TeacherOfflineListener l) {
                l.onTeacherOffline(notify);
            }
        });
    }

    @Override
    public void reset() {
    }

    @Override
    public void doOnStart() {
    }
}
