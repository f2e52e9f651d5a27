/*
 * Builds a consult model from a counselor status notification. The chance id goes into the
 * inherited order id, the student id into the student field, and the counselor id and status into
 * this class's own fields. Every other inherited field keeps its default, so the type stays -1.
 */
package com.zenvetia.message.im.consult.model;

import com.melsanor.internal.imsdk.protobuf.IMSkynet;

public class SkynetTeacherOfflineNotifyModel extends ConsultInfoModel{

    private int counselor_id;

    private int counselor_status;

    public int getCounselor_id() {
        return counselor_id;
    }

    public int getCounselor_status() {
        return counselor_status;
    }

    public void setCounselor_id(int counselor_id) {
        this.counselor_id = counselor_id;
    }

    public void setCounselor_status(int counselor_status) {
        this.counselor_status = counselor_status;
    }

    public SkynetTeacherOfflineNotifyModel(IMSkynet.IMSkynetConsultCounselorStatusNotify notify){
        // A null notification leaves every field at its default, with counselor id and status both
        // 0.
        if(notify == null){
            return;
        }
        this.mOrderId = notify.getChanceId();
        this.mStudentId = notify.getStudentId();
        this.counselor_id = notify.getCounselorId();
        this.counselor_status = notify.getCounselorStatus();
    }
}
