/*
 * Carries the data of a deliver announcement, in which a student's consult moves from an old
 * consult id to a new one tied to a manager. It is filled either from the protobuf message or
 * through setters. ConsultInfoModel's transfer constructor reads the order, student, new consult
 * id, script and manager fields from it to build the next session's model. The deliver type, duty
 * id and old consult id stay here and are not carried into that model.
 */
package com.zenvetia.message.im.consult.model;

import com.melsanor.internal.imsdk.imservice.model.BaseModel;
import com.melsanor.internal.imsdk.protobuf.IMConsult;

/**
 * 会话切换要处理的数据结构
 * Deliver
 */
public class ConsultTransferNotifyModel extends BaseModel {

    private int mOrderId;
    private int mStudentId;

    private String mScript;
    private int mType;

    /**
     * Both ids are kept so a handler can relate the previous session to the new one; only the new
     * id is copied into ConsultInfoModel.
     */
    private int mOldConsultId;
    private int mNewConsultId;

    private int mManagerId;
    private String mManagerName;
    private String mManagerPortrait;

    private int mDutyId;

    /**
     * Lets callers build an instance through the setters instead of from a protobuf message.
     */
    public ConsultTransferNotifyModel() {
    }

    public int getDutyId() {
        return mDutyId;
    }

    public int getManagerId() {
        return mManagerId;
    }

    public String getManagerName() {
        return mManagerName;
    }

    public String getManagerPortrait() {
        return mManagerPortrait;
    }

    public int getNewConsultId() {
        return mNewConsultId;
    }

    public int getOldConsultId() {
        return mOldConsultId;
    }

    public int getOrderId() {
        return mOrderId;
    }

    public String getScript() {
        return mScript;
    }

    public int getStudentId() {
        return mStudentId;
    }

    public int getType() {
        return mType;
    }

    public void setDutyId(int dutyId) {
        this.mDutyId = dutyId;
    }

    public void setManagerId(int managerId) {
        this.mManagerId = managerId;
    }

    public void setManagerName(String managerName) {
        this.mManagerName = managerName;
    }

    public void setManagerPortrait(String managerPortrait) {
        this.mManagerPortrait = managerPortrait;
    }

    public void setNewConsultId(int newConsultId) {
        this.mNewConsultId = newConsultId;
    }

    public void setOldConsultId(int oldConsultId) {
        this.mOldConsultId = oldConsultId;
    }

    public void setOrderId(int orderId) {
        this.mOrderId = orderId;
    }

    public void setScript(String script) {
        this.mScript = script;
    }

    public void setStudentId(int studentId) {
        this.mStudentId = studentId;
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public String toString() {
        // Lists every field. The dispatcher logs model.toString() on each dispatch, so this text
        // appears in those log lines.
        return "ConsultTransferNotifyModel{" +
                "mScript='" + mScript + '\'' +
                ", mOldConsultId=" + mOldConsultId +
                ", mNewConsultId=" + mNewConsultId +
                ", mManagerId=" + mManagerId +
                ", mType=" + mType +
                ", mOrderId=" + mOrderId +
                ", mStudentId=" + mStudentId +
                ", mDutyId=" + mDutyId +
                ", mManagerName='" + mManagerName + '\'' +
                ", mManagerPortrait='" + mManagerPortrait + '\'' +
                '}';
    }

    public ConsultTransferNotifyModel(IMConsult.IMConsultDeliverAnnounce notify) {
        // A null message leaves all ints at 0 and all strings null.
        if (notify == null) {
            return;
        }
        this.mOrderId = notify.getOrderId();
        this.mStudentId = notify.getStudentId();
        // The script is protobuf bytes decoded as UTF-8, while the manager name and portrait
        // already arrive as strings.
        this.mScript = notify.getScript().toStringUtf8();
        // The deliver type from the message is stored as mType.
        this.mType = notify.getDeliverType();
        this.mDutyId = notify.getDutyId();

        this.mManagerId = notify.getManagerId();
        this.mNewConsultId = notify.getNewConsultId();
        this.mOldConsultId = notify.getOldConsultId();

        this.mManagerName = notify.getManagerName();
        this.mManagerPortrait = notify.getManagerPortrait();
    }
}
