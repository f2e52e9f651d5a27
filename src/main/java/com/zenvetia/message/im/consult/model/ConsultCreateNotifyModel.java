/*
 * Copies a protobuf consult-create announcement into the shared consult info fields, and marks the
 * consult as CONSULT_NORMAL by storing that ordinal.
 */
package com.zenvetia.message.im.consult.model;

import com.zenvetia.message.im.consult.ConsultStatus;
import com.melsanor.internal.imsdk.protobuf.IMConsult;

/**
 * A consult that a teacher has taken up (notify type 2059).
 */
public class ConsultCreateNotifyModel extends ConsultInfoModel {

    public ConsultCreateNotifyModel() {
    }

    public ConsultCreateNotifyModel(IMConsult.IMConsultCreateAnnounce notify) {
        // A null announcement leaves every field at its default, the same as the no-argument
        // constructor.
        if (notify == null) {
            return;
        }
        this.mOrderId = notify.getOrderId();
        this.mTeacherId = notify.getTeacherId();
        this.mStudentId = notify.getStudentId();
        this.mConsultId = notify.getConsultId();
        this.mType = ConsultStatus.CONSULT_NORMAL.ordinal();
        // The script arrives as bytes and is decoded as UTF-8.
        this.mScript = notify.getScript().toStringUtf8();
        this.mService = notify.getService();
        this.mTeacherIdentity = notify.getTeacherIdentity();
        this.mTeacherName = notify.getTeacherName();
        this.mTeacherPortrait = notify.getTeacherPortrait();
    }
}
