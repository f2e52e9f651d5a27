package com.zenvetia.questionbank.examentity;

import com.zenvetia.core.IKeepEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a paper, as the backend sends it, with the student's answer kept on it while
 * the exam runs. correct: 0 not answered, 1 right, 2 wrong, 3 partly right, 4 answer cleared (a
 * multi-choice or composite question touched and emptied), 5 answered in exam mode (graded on
 * submit). A composite question (comprehensive, cloze, many-to-many, judge-essay) holds its parts
 * in subQuestion.
 */
public class ExamQuestionEntity implements IKeepEntity {
    public int questionId;
    /** 1-based place in the paper (or in its parent question). */
    public int sequence;
    public String questionType;
    public String questionContent;
    /** The knowledge node the question belongs to (a number). */
    public String mainNodeId;
    public float score;
    /** The right answer as text (option titles, blanks joined by ",", or the model essay). */
    public String answer;
    public String analysis;
    public List<ExamOptionEntity> optionList = new ArrayList<>();
    public List<ExamQuestionEntity> subQuestion = new ArrayList<>();
    /** Key points an essay is graded on; none means any answer earns full marks. */
    public List<String> scorePointList = new ArrayList<>();

    public int correct;
    public String studentAnswer;
    public float judgeScore;
    /** Seconds spent answering. */
    public int answerTime;
    /** Who graded an essay ("AI" for the backend), empty for the student's own check. */
    public String judge;
}
