/*
 * Gives this module's view ids constant names for the exam and result layouts. Each field copies
 * the R.id value of the same name.
 */
package com.zenvetia.questionbank;

/** The R.id resources this module's code names, under the names it uses. */
public final class ViewIds {
    public static final int exam_scroll = R.id.exam_scroll;
    public static final int exam_tool_bar = R.id.exam_tool_bar;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_head = R.id.iv_head;
    public static final int iv_question_guide = R.id.iv_question_guide;
    public static final int iv_setting_guide = R.id.iv_setting_guide;
    public static final int ll_bottom = R.id.ll_bottom;
    public static final int ll_middle = R.id.ll_middle;
    public static final int ll_top = R.id.ll_top;
    public static final int nest = R.id.nest;
    public static final int no_data = R.id.no_data;
    public static final int rl_backcard_max_height = R.id.rl_backcard_max_height;
    public static final int rl_header = R.id.rl_header;
    public static final int rv_answer_card = R.id.rv_answer_card;
    public static final int rv_result_list = R.id.rv_result_list;
    public static final int tv_error = R.id.tv_error;
    public static final int tv_half_error = R.id.tv_half_error;
    public static final int tv_right = R.id.tv_right;
    public static final int tv_right_label = R.id.tv_right_label;
    public static final int tv_right_unit = R.id.tv_right_unit;
    public static final int tv_tips = R.id.tv_tips;

    /**
     * Private so the class is never instantiated and only holds the ids.
     */
    private ViewIds() {
    }
}

