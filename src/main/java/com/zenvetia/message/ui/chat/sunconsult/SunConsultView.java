package com.zenvetia.message.ui.chat.sunconsult;

import com.zenvetia.core.greendao.imentity.FaqQuestionEntity;

import java.util.List;

/**
 * A consult screen that answers FAQ questions: the sub-questions of a picked question (null when
 * it has none), then the question itself.
 */
public interface SunConsultView {
    void showSubQuestions(List<FaqQuestionEntity> subQuestions);

    void showFaqQuestion(FaqQuestionEntity question, boolean fromCard);
}
