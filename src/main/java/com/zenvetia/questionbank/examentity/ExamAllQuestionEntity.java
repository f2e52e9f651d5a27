package com.zenvetia.questionbank.examentity;

import com.zenvetia.core.IKeepEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A paper as loaded for one answer record: its questions and where the student stopped last
 * time (1-based sequence and sub-sequence, 0 for none).
 */
public class ExamAllQuestionEntity implements IKeepEntity {
    public int recordId;
    public int lastPositionSequence;
    public int lastPositionSubSequence;
    public List<ExamQuestionEntity> questionList = new ArrayList<>();
}
