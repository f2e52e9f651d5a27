/*
 * Stores each FAQ question under its own id, with its order, text, answer and follow-up question
 * ids. SubQuestionIdConverter sits between the entity and the table. On write it turns the
 * List<Integer> into one text column, and on read it turns that text back into a list, so callers
 * only ever see the list.
 */
package com.zenvetia.core.greendao.imentity;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * A question of the consult FAQ of an order: its text and answer, and the ids of the questions
 * that follow it (stored comma-separated).
 */
@Entity
public class FaqQuestionEntity {
    /**
     * The question id is the key, so one question is one row and can carry only one orderId.
     */
    @Id
    private long questionId;
    private int orderId;
    private String questionName;
    private String answer;
    @Convert(converter = SubQuestionIdConverter.class, columnType = String.class)
    private List<Integer> subQuestionId;

    public FaqQuestionEntity() {
    }

    public FaqQuestionEntity(long questionId, int orderId, String questionName, String answer, List<Integer> subQuestionId) {
        this.questionId = questionId;
        this.orderId = orderId;
        this.questionName = questionName;
        this.answer = answer;
        this.subQuestionId = subQuestionId;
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

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<Integer> getSubQuestionId() {
        return subQuestionId;
    }

    public void setSubQuestionId(List<Integer> subQuestionId) {
        this.subQuestionId = subQuestionId;
    }

    public static class SubQuestionIdConverter implements PropertyConverter<List<Integer>, String> {
        @Override
        public List<Integer> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null || databaseValue.isEmpty()) {
                return null;
            }
            List<Integer> ids = new ArrayList<>();
            for (String id : databaseValue.split(",")) {
                ids.add(Integer.valueOf(id));
            }
            return ids;
        }

        @Override
        public String convertToDatabaseValue(List<Integer> entityProperty) {
            // An empty list is written as null, so it comes back as null after a round trip. [3,
            // 7] becomes "3,7". Elements must not be null: a null one is appended as "null", and
            // reading that back throws NumberFormatException.
            if (entityProperty == null || entityProperty.isEmpty()) {
                return null;
            }
            StringBuilder ids = new StringBuilder();
            for (Integer id : entityProperty) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(id);
            }
            return ids.toString();
        }
    }
}
