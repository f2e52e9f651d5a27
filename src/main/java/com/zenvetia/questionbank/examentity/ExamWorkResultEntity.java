package com.zenvetia.questionbank.examentity;

import com.zenvetia.core.IKeepEntity;
import com.zenvetia.questionbank.ExamCardEntity;

import java.util.List;

/**
 * The result of a submitted record. modeType 2 is an exam (scored), otherwise practice.
 */
public class ExamWorkResultEntity implements IKeepEntity {
    public int recordId;
    public int modeType;
    public double totalScore;
    public double paperScore;
    /** Right answers in percent of all questions. */
    public int rightRate;
    public int rightQuestionNumber;
    public List<ExamCardEntity> studentAnswerInfo;
}
