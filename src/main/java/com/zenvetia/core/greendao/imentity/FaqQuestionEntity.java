package com.zenvetia.core.greendao.imentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A question of the consult FAQ of an order.
 */
@Entity
public class FaqQuestionEntity {
    @Id
    private long questionId;
    private int orderId;
    private int parentId;
    private String question;
    private String answer;

    public FaqQuestionEntity() {
    }

    public FaqQuestionEntity(long questionId, int orderId, int parentId, String question, String answer) {
        this.questionId = questionId;
        this.orderId = orderId;
        this.parentId = parentId;
        this.question = question;
        this.answer = answer;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
