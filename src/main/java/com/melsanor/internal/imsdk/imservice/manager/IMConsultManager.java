/*
 * Sends the consult requests (state lookup, close, leave the queue) through the inherited request
 * method. Each request goes with its own number and a ReplyReader that turns the IMConsultRsp
 * reply into a model. The four kinds of consult announcement are passed to listeners, each kind
 * kept in its own weakly referenced list. A reply whose result code is not 0 is read as null by
 * the state reader and as a false SucceedModel by the other requests.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.imservice.listeners.ObjectResponseCallBack;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;
import com.melsanor.internal.imsdk.imservice.model.StudentConsultModel;
import com.melsanor.internal.imsdk.imservice.model.SucceedModel;
import com.melsanor.internal.imsdk.protobuf.IMConsult;
import com.melsanor.internal.imsdk.utils.ListenerUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Consult requests (state, close, leave the queue) and the consult announcements.
 */
public class IMConsultManager extends IMManager {
    /**
     * Sent with every request from this manager, next to a per-request number from 2050 to 2052.
     */
    private static final int SID = 9;
    private static final IMConsultManager inst = new IMConsultManager();

    public interface TeacherOfflineListener {
        void onTeacherOffline(IMConsult.IMConsultTeacherOfflineInform offline);
    }

    public interface ConsultCreateListener {
        void onCreateConsult(IMConsult.IMConsultCreateAnnounce createAnnounce);
    }

    public interface ConsultCloseListener {
        void onConsultClose(IMConsult.IMConsultCloseAnnounce closeAnnounce);
    }

    public interface ConsultTransferListener {
        void onConsultTransfer(IMConsult.IMConsultDeliverAnnounce deliverAnnounce);
    }

    /**
     * Each list holds weak references, so registering a listener does not keep that object alive.
     */
    private final List<WeakReference<TeacherOfflineListener>> mOfflineListeners = new ArrayList<>();
    private final List<WeakReference<ConsultCreateListener>> mCreateListeners = new ArrayList<>();
    private final List<WeakReference<ConsultCloseListener>> mCloseListeners = new ArrayList<>();
    private final List<WeakReference<ConsultTransferListener>> mTransferListeners = new ArrayList<>();

    public static IMConsultManager instance() {
        return inst;
    }

    public void registerTeacherOfflineListener(TeacherOfflineListener l) {
        ListenerUtils.registerListener(mOfflineListeners, l);
    }

    public void registerConsultCreateListener(ConsultCreateListener l) {
        ListenerUtils.registerListener(mCreateListeners, l);
    }

    public void registerConsultCloseListener(ConsultCloseListener l) {
        ListenerUtils.registerListener(mCloseListeners, l);
    }

    public void registerConsultTransferListener(ConsultTransferListener l) {
        ListenerUtils.registerListener(mTransferListeners, l);
    }

    /**
     * Passes the same inform object to every registered TeacherOfflineListener through
     * ListenerUtils. The other three notify methods do the same with their own list and listener
     * method.
     */
    public void notifyTeacherOffline(final IMConsult.IMConsultTeacherOfflineInform n) {
        ListenerUtils.notifyRegisterListener(mOfflineListeners, new ListenerUtils.GetListenerCallBack<TeacherOfflineListener>() {
            public void callBack(TeacherOfflineListener l) {
                l.onTeacherOffline(n);
            }
        });
    }

    public void notifyConsultCreated(final IMConsult.IMConsultCreateAnnounce n) {
        ListenerUtils.notifyRegisterListener(mCreateListeners, new ListenerUtils.GetListenerCallBack<ConsultCreateListener>() {
            public void callBack(ConsultCreateListener l) {
                l.onCreateConsult(n);
            }
        });
    }

    public void notifyConsultClosed(final IMConsult.IMConsultCloseAnnounce n) {
        ListenerUtils.notifyRegisterListener(mCloseListeners, new ListenerUtils.GetListenerCallBack<ConsultCloseListener>() {
            public void callBack(ConsultCloseListener l) {
                l.onConsultClose(n);
            }
        });
    }

    public void notifyConsultTransfer(final IMConsult.IMConsultDeliverAnnounce n) {
        ListenerUtils.notifyRegisterListener(mTransferListeners, new ListenerUtils.GetListenerCallBack<ConsultTransferListener>() {
            public void callBack(ConsultTransferListener l) {
                l.onConsultTransfer(n);
            }
        });
    }

    /**
     * Parses the reply and returns it only when its result code is 0; any other code gives null.
     * Bytes that do not parse make parseFrom throw an IOException.
     */
    private static IMConsult.IMConsultRsp read(CodedInputStream input) throws IOException {
        IMConsult.IMConsultRsp rsp = IMConsult.IMConsultRsp.parseFrom(input);
        return rsp.getResultCode() == 0 ? rsp : null;
    }

    /**
     * Shared reader for requests whose reply only reports success: result code 0 gives
     * SucceedModel(true), any other code SucceedModel(false). It never returns null.
     */
    private static final ReplyReader SUCCEED = new ReplyReader() {
        public BaseModel read(CodedInputStream input) throws IOException {
            return new SucceedModel(IMConsultManager.read(input) != null);
        }
    };

    /**
     * The reader copies the reply's order, teacher, student and consult ids, its status, teacher
     * identity and service into a StudentConsultModel. It returns null for a nonzero result code.
     */
    public void getConsultState(int studentId, long orderId, int service, ObjectResponseCallBack cb) {
        request(IMConsult.IMConsultReq.newBuilder().setStudentId(studentId).setOrderId((int) orderId).setService(service).build(), SID, 2050,
                new ReplyReader() {
                    public BaseModel read(CodedInputStream input) throws IOException {
                        IMConsult.IMConsultRsp rsp = IMConsultManager.read(input);
                        if (rsp == null) {
                            return null;
                        }
                        StudentConsultModel model = new StudentConsultModel();
                        model.setOrderId(rsp.getOrderId());
                        model.setTeacherId(rsp.getTeacherId());
                        model.setStudentId(rsp.getStudentId());
                        model.setConsultId(rsp.getConsultId());
                        model.setConsultStatus(rsp.getConsultStatus());
                        model.setTeacherIdentity(rsp.getTeacherIdentity());
                        model.setService(rsp.getService());
                        return model;
                    }
                }, cb);
    }

    /**
     * The reply to a close only reports success, so it is read by SUCCEED.
     */
    public void closeConsult(int studentId, int teacherId, int orderId, int consultId, int closeType, ObjectResponseCallBack cb) {
        request(IMConsult.IMConsultReq.newBuilder().setStudentId(studentId).setTeacherId(teacherId).setOrderId(orderId)
                .setConsultId(consultId).setCloseType(closeType).build(), SID, 2051, SUCCEED, cb);
    }

    /**
     * Only the student, order and service are set; the teacher and consult ids are left out of
     * this request.
     */
    public void cancelQueue(int studentId, int orderId, int service, ObjectResponseCallBack cb) {
        request(IMConsult.IMConsultReq.newBuilder().setStudentId(studentId).setOrderId(orderId).setService(service).build(), SID, 2052, SUCCEED, cb);
    }

    /**
     * Nothing is cleared here, so registered listeners survive a reset.
     */
    @Override
    public void reset() {
    }

    @Override
    public void doOnStart() {
    }
}
