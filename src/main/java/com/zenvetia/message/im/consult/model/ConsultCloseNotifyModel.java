/*
 * Builds a consult model from a close-announce protobuf message, copying its order, teacher,
 * student and consult ids, script and service into the inherited ConsultInfoModel fields and
 * keeping the close type in its own field; the type is always set to the normal consult status
 * ordinal.
 */
package com.zenvetia.message.im.consult.model;

import com.zenvetia.message.im.consult.ConsultStatus;
import com.melsanor.internal.imsdk.protobuf.IMConsult;

public class ConsultCloseNotifyModel extends ConsultInfoModel {

    protected int closeType;

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public ConsultCloseNotifyModel(){}

    public ConsultCloseNotifyModel(IMConsult.IMConsultCloseAnnounce notify) {
        // A null message leaves every field at its default: closeType and the ids are 0, and the
        // inherited type stays -1.
        if(notify == null) {
            return;
        }

        this.mOrderId = notify.getOrderId();
        this.mTeacherId = notify.getTeacherId();
        this.mStudentId = notify.getStudentId();
        this.mConsultId = notify.getConsultId();
        this.mType = ConsultStatus.CONSULT_NORMAL.ordinal();
        // The script arrives as protobuf bytes and is decoded as UTF-8 here.
        this.mScript = notify.getScript().toStringUtf8();
        this.mService = notify.getService();

        this.closeType = notify.getCloseType();
    }
}
