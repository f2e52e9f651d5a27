/*
 * Gives this module's layout resource ids constant names for the screens, dialogs, question
 * fragments and custom views. Each field copies the R.layout id of the same name.
 */
package com.zenvetia.questionbank;

/** The R.layout resources this module's code names, under the names it uses. */
public final class LayoutIds {
    public static final int activity_exam_work = R.layout.activity_exam_work;
    public static final int activity_exam_work_result = R.layout.activity_exam_work_result;
    public static final int dialog_exam_answer_card = R.layout.dialog_exam_answer_card;
    /**
     * ExamAnalysisViewV3 inflates R.layout.exam_analysis_view_v3 directly, so changing this
     * constant does not change what that view inflates.
     */
    public static final int exam_analysis_view_v3 = R.layout.exam_analysis_view_v3;
    public static final int exam_tool_bar_view = R.layout.exam_tool_bar_view;
    public static final int fragment_practice_cloze = R.layout.fragment_practice_cloze;
    public static final int fragment_practice_fill_blank = R.layout.fragment_practice_fill_blank;
    public static final int fragment_practice_judgment_discussion = R.layout.fragment_practice_judgment_discussion;
    public static final int fragment_practice_multi_choice = R.layout.fragment_practice_multi_choice;
    public static final int fragment_practice_single_choice = R.layout.fragment_practice_single_choice;
    public static final int layout_comprehensive_fragment = R.layout.layout_comprehensive_fragment;
    public static final int layout_judge_fragment = R.layout.layout_judge_fragment;
    public static final int layout_many_to_many_child_fragment = R.layout.layout_many_to_many_child_fragment;
    public static final int layout_many_to_many_fragment = R.layout.layout_many_to_many_fragment;
    public static final int layout_writing_fragment = R.layout.layout_writing_fragment;
    public static final int question_type_view = R.layout.question_type_view;

    /**
     * Private so the class is never instantiated and only holds the constants.
     */
    private LayoutIds() {
    }
}
