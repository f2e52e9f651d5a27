/*
 * Wraps one goods record with a type string and a sequence number. getSeq and setSeq read and
 * write the field named sequence, which defaults to 0.
 */
package com.zenvetia.mall.entity;

public class KoGoodsBaseEntity {
    private KoGoodsEntity body;
    private int sequence;
    private String type;

    public KoGoodsEntity getBody() {
        return body;
    }

    public int getSeq() {
        return sequence;
    }

    public String getType() {
        return type;
    }

    public void setBody(KoGoodsEntity body) {
        this.body = body;
    }

    public void setSeq(int sequence) {
        this.sequence = sequence;
    }

    public void setType(String type) {
        this.type = type;
    }
}
