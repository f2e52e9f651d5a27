/*
 * Holds one consult session's order, consult, teacher and student ids, teacher identity, script,
 * status type and teacher display data. It can be filled from a JSON notification, from a transfer
 * model, from a student consult model, from an Android Parcel, or field by field through setters.
 * Subclasses fill the protected fields from their own protobuf notifications. Sending it through a
 * Parcel relies on writeToParcel and the Parcel constructor handling the same fields in the same
 * order.
 */
package com.zenvetia.message.im.consult.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.message.im.consult.ConsultStatus;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;
import com.melsanor.internal.imsdk.imservice.model.StudentConsultModel;

import org.json.JSONObject;

/**
 * 会话信息
 */
public class ConsultInfoModel extends BaseModel implements Parcelable {

    protected int mService;

    protected int mOrderId;
    protected int mConsultId;
    protected int mTeacherId;
    protected int mTeacherIdentity;
    protected int mStudentId;

    protected String mScript;

    /**
     * @see ConsultStatus
     */
    protected int mType = -1;

    protected String mTeacherName;
    protected String mTeacherPortrait;

    public ConsultInfoModel() {

    }

    public int getConsultId() {
        return mConsultId;
    }

    public int getOrderId() {
        return mOrderId;
    }

    public String getScript() {
        return mScript;
    }

    public int getService() {
        return mService;
    }

    public int getStudentId() {
        return mStudentId;
    }

    public int getTeacherId() {
        return mTeacherId;
    }

    public int getTeacherIdentity() {
        return mTeacherIdentity;
    }

    public String getTeacherName() {
        return mTeacherName;
    }

    public String getTeacherPortrait() {
        return mTeacherPortrait;
    }

    public int getType() {
        return mType;
    }

    public void setConsultId(int consultId) {
        this.mConsultId = consultId;
    }

    public void setOrderId(int orderId) {
        this.mOrderId = orderId;
    }

    public void setScript(String script) {
        this.mScript = script;
    }

    public void setService(int service) {
        this.mService = service;
    }

    public void setStudentId(int studentId) {
        this.mStudentId = studentId;
    }

    public void setTeacherId(int teacherId) {
        this.mTeacherId = teacherId;
    }

    public void setTeacherIdentity(int teacherIdentity) {
        this.mTeacherIdentity = teacherIdentity;
    }

    public void setTeacherName(String teacherName) {
        this.mTeacherName = teacherName;
    }

    public void setTeacherPortrait(String teacherPortrait) {
        this.mTeacherPortrait = teacherPortrait;
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public String toString() {
        // The log text leaves out the service and the teacher name and portrait.
        return "ConsultInfoModel{" +
                "mOrderId=" + mOrderId +
                ", mConsultId=" + mConsultId +
                ", mTeacherId=" + mTeacherId +
                ", mTeacherIdentity=" + mTeacherIdentity +
                ", mStudentId=" + mStudentId +
                ", mScript='" + mScript + '\'' +
                ", mType=" + mType +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only ints and strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format; the Parcel constructor reads them back in
        // exactly this sequence, so adding, removing or reordering a field must be mirrored there,
        // or every later value shifts.
        dest.writeInt(this.mOrderId);
        dest.writeInt(this.mConsultId);
        dest.writeInt(this.mTeacherId);
        dest.writeInt(this.mTeacherIdentity);
        dest.writeInt(this.mStudentId);
        dest.writeString(this.mScript);
        dest.writeInt(this.mType);
        dest.writeString(this.mTeacherName);
        dest.writeString(this.mTeacherPortrait);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; for example, the third int read
     * becomes mTeacherId because it was the third int written.
     */
    protected ConsultInfoModel(Parcel in) {
        this.mOrderId = in.readInt();
        this.mConsultId = in.readInt();
        this.mTeacherId = in.readInt();
        this.mTeacherIdentity = in.readInt();
        this.mStudentId = in.readInt();
        this.mScript = in.readString();
        this.mType = in.readInt();
        this.mTeacherName = in.readString();
        this.mTeacherPortrait = in.readString();
    }

    /**
     * CREATOR always builds a plain ConsultInfoModel, so a subclass instance sent through a Parcel
     * comes back as the base type, without its own fields.
     */
    public static final Creator<ConsultInfoModel> CREATOR = new Creator<ConsultInfoModel>() {
        @Override
        public ConsultInfoModel createFromParcel(Parcel source) {
            return new ConsultInfoModel(source);
        }

        @Override
        public ConsultInfoModel[] newArray(int size) {
            return new ConsultInfoModel[size];
        }
    };



    /**
     * Reads a JSON notification with optInt and optString, so a missing key yields 0 or an empty
     * string instead of failing. For example, {"consultId":5} gives consultId 5, type 0 and script
     * "". The teacher identity comes from the "clientIdentity" key, and the order id and service
     * are not read, so they stay 0.
     */
    public ConsultInfoModel(JSONObject notify) {
        if(notify == null) {
            return;
        }

        mConsultId = notify.optInt("consultId");
        mTeacherId = notify.optInt("teacherId");
        mStudentId = notify.optInt("studentId");
        mTeacherIdentity = notify.optInt("clientIdentity");
        mScript = notify.optString("script");
        mType = notify.optInt("type");
        mTeacherPortrait = notify.optString("teacherHeadImage");
        mTeacherName = notify.optString("teacherName");

    }

    /**
     * Builds the model for the session that follows a transfer. The manager's id, name and
     * portrait fill the teacher fields, the new consult id becomes the consult id, the identity is
     * fixed at 2, and the type is set to the normal status ordinal.
     */
    public ConsultInfoModel(ConsultTransferNotifyModel model) {
        if (model == null) {
            return;
        }

        this.mOrderId = model.getOrderId();
        this.mTeacherId = model.getManagerId();
        this.mStudentId = model.getStudentId();
        this.mConsultId = model.getNewConsultId();
        this.mScript = model.getScript();
        this.mTeacherIdentity = 2;
        this.mType = ConsultStatus.CONSULT_NORMAL.ordinal();
        this.mTeacherName = model.getManagerName();
        this.mTeacherPortrait = model.getManagerPortrait();
    }

    public ConsultInfoModel(StudentConsultModel model) {
        if (model == null) {
            return;
        }

        this.mOrderId = model.getOrderId();
        this.mTeacherId = model.getTeacherId();
        this.mStudentId = model.getStudentId();
        this.mConsultId = model.getConsultId();
        // The student model's consult status becomes the type; the script and teacher name and
        // portrait are not copied and stay null.
        this.mType = model.getConsultStatus();
        this.mTeacherIdentity = model.getTeacherIdentity();
        this.mService = model.getService();
    }
}
