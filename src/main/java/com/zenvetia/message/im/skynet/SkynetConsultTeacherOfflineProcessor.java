/*
 * Handles teacher-offline notifications for the consult chat. It looks up the consult session by
 * the notification's order id to get the teacher's name, then adds a tips message through the
 * manager saying the teacher is offline. When the caller asks for a notify result, it also hands
 * that message to each registered offline listener. getNotifyType supplies the type this processor
 * answers to.
 */
package com.zenvetia.message.im.skynet;

import android.text.TextUtils;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.consult.model.SkynetTeacherOfflineNotifyModel;
import com.zenvetia.message.im.consult.notify.AbstractProcessor;
import com.melsanor.internal.imsdk.utils.ListenerUtils;

/**
 * ClassDescription: 天网IM答疑服务：老师下线通知服务
 */

public class SkynetConsultTeacherOfflineProcessor
        extends
        AbstractProcessor<SkynetConsultManager.SkynetConsultTeacherOfflineListener, SkynetTeacherOfflineNotifyModel> {
    /**
     * Holds the latest tips message and is overwritten on each notification.
     */
    MessageEntity msg = null;

    @Override
    public void handleNotify(SkynetTeacherOfflineNotifyModel model, boolean isNotifyType) {
        String tag = "handleNotify";
        String content = "model=" + (model == null ? "" : model.toString())
                + ", isNotifyResult=" + isNotifyType;
        LogUtils.logInfo(SkynetConsultTeacherOfflineProcessor.class, tag, content);
        if (model == null) {
            return;
        }
        content = "model.getOrderId() = " + model.getOrderId();
        ConsultSessionEntity session = ConsultDBHelper.getConsultSession(
                SkynetConsultManager.getInstance().getAppContext(), ChatType.SKYNET_CONSULT.ordinal(), model.getOrderId());
        // An empty name is kept when no session exists or the session has no teacher name, so the
        // tip then starts directly with the fixed text.
        String teacherName = "";
        if (session != null && !TextUtils.isEmpty(session.getTeacherName())) {
            teacherName = session.getTeacherName();
        }

        // The tip is added whatever isNotifyType is; only the listener callback depends on that
        // flag.
        msg = SkynetConsultManager.getInstance().addTipsMessage(model.getStudentId(),
                model.getOrderId(), model.getCounselor_id(), teacherName + "老师已下线，有任何问题可以给老师留言，谢谢您的配合。");

        content = "teacherName = " + teacherName;
        if (isNotifyType) {
            notifyTeacherOffline(msg);
        }
    }


    private void notifyTeacherOffline(final MessageEntity msg) {
        // mResultListeners comes from AbstractProcessor. Each registered listener receives the
        // same entity, which is passed as a final parameter so the anonymous callback can capture
        // it.
        ListenerUtils.notifyRegisterListener(mResultListeners, new ListenerUtils
                .GetListenerCallBack<SkynetConsultManager.SkynetConsultTeacherOfflineListener>() {
            @Override
            public void callBack(SkynetConsultManager.SkynetConsultTeacherOfflineListener listener) {
                listener.onSkynetConsultTeacherOffline(msg);
            }
        });
    }

    @Override
    public int getNotifyType() {
        // 老师下线通知类型
        return 2821;
    }
}
