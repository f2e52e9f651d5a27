/*
 * Holds where a student's consult on one order stands: order, teacher, student and consult ids,
 * the consult status, the teacher's identity and the service, all ints that start at 0. Its seven
 * fields share names and int types with IMConsultRsp's fields 3 to 9, so one reply can fill every
 * setter.
 */
package com.melsanor.internal.imsdk.imservice.model;

/**
 * The state of the student's consult on an order.
 */
public class StudentConsultModel extends BaseModel {
    private int orderId;
    private int teacherId;
    private int studentId;
    private int consultId;
    /**
     * IMConsultRsp carries this as field 7; its values come as given and are not checked here.
     */
    private int consultStatus;
    private int teacherIdentity;
    private int service;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getConsultId() {
        return consultId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public int getConsultStatus() {
        return consultStatus;
    }

    public void setConsultStatus(int consultStatus) {
        this.consultStatus = consultStatus;
    }

    public int getTeacherIdentity() {
        return teacherIdentity;
    }

    public void setTeacherIdentity(int teacherIdentity) {
        this.teacherIdentity = teacherIdentity;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }
}
