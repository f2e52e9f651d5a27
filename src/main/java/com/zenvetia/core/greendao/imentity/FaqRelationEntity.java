/*
 * Keeps, per order id, the raw comma-separated question id text. Unlike FaqQuestionEntity it has
 * no converter, so readers split the string themselves.
 */
package com.zenvetia.core.greendao.imentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The FAQ questions an order shows, as a comma separated id list.
 */
@Entity
public class FaqRelationEntity {
    /**
     * A long key, whereas FaqQuestionEntity stores orderId as an int.
     */
    @Id
    private long orderId;
    private String questionIds;

    public FaqRelationEntity() {
    }

    public FaqRelationEntity(long orderId, String questionIds) {
        this.orderId = orderId;
        this.questionIds = questionIds;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }
}
