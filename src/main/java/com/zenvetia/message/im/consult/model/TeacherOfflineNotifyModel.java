/*
 * Builds a consult model from a teacher-offline inform message. It copies the order, student and
 * teacher ids and the service into inherited fields, and keeps the queue time and robot consult id
 * in its own fields. The consult id, script and type are not set, so the type stays -1.
 */
package com.zenvetia.message.im.consult.model;

import com.melsanor.internal.imsdk.protobuf.IMConsult;

public class TeacherOfflineNotifyModel extends ConsultInfoModel {

    /**
     * 过队列时间
     */
    private int mQueueTs;

    /**
     * 机器人会话id
     */
    private int robotConsultId;

    public int getQueueTs() {
        return mQueueTs;
    }

    public int getRobotConsultId() {
        return robotConsultId;
    }

    public void setQueueTs(int queueTs) {
        this.mQueueTs = queueTs;
    }

    public void setRobotConsultId(int robotConsultId) {
        this.robotConsultId = robotConsultId;
    }

    public TeacherOfflineNotifyModel(IMConsult.IMConsultTeacherOfflineInform notify) {
        // A null message leaves every field at 0 except the type, which stays -1.
        if(notify == null){
            return;
        }
        this.mOrderId = notify.getOrderId();
        this.mStudentId = notify.getStudentId();
        this.mTeacherId = notify.getTeacherId();
        this.mQueueTs = notify.getQueueTs();
        this.mService = notify.getService();
        this.robotConsultId = notify.getRobotConsultId();
    }

}
