/*
 * Adds to a chat message the consult data that IMConsultData carries: order and consult ids,
 * source, the two identities, service and result. Each is an int that stays 0 until its setter
 * runs. The class is a plain holder with one getter and one setter per field and no checks, so any
 * int is kept as given.
 */
package com.melsanor.internal.imsdk.imservice.model;

/**
 * A consult chat message: a chat message with its order and consult.
 */
public class BaseConsultMsgModel extends BaseMessageModel {
    private int orderId;
    private int consultId;
    /**
     * Unlike the other seven fields, this one has no field of the same name in IMConsultData.
     */
    private int chanceId;
    private int fromSource;
    private int fromIdentity;
    private int toIdentity;
    /**
     * IMConsultData carries service as field 15 and result as field 16, and result is separate
     * from its resultCode (17).
     */
    private int service;
    private int result;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getConsultId() {
        return consultId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public int getChanceId() {
        return chanceId;
    }

    public void setChanceId(int chanceId) {
        this.chanceId = chanceId;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public int getFromIdentity() {
        return fromIdentity;
    }

    public void setFromIdentity(int fromIdentity) {
        this.fromIdentity = fromIdentity;
    }

    public int getToIdentity() {
        return toIdentity;
    }

    public void setToIdentity(int toIdentity) {
        this.toIdentity = toIdentity;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
