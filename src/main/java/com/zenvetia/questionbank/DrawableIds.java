/*
 * Gives this module's drawable resource ids constant names that the rest of the code uses, such as
 * the guide image that GuideHelper shows. Each field copies the R.drawable id of the same name and
 * holds no other state.
 */
package com.zenvetia.questionbank;

/** The R.drawable resources this module's code names, under the names it uses. */
public final class DrawableIds {
    public static final int back_black = R.drawable.back_black;
    public static final int back_white = R.drawable.back_white;
    public static final int circle_3c5f96 = R.drawable.circle_3c5f96;
    public static final int circle_4381ff = R.drawable.circle_4381ff;
    public static final int exam_card_right_answer = R.drawable.exam_card_right_answer;
    public static final int exam_card_right_answer_night = R.drawable.exam_card_right_answer_night;
    public static final int exam_card_right_error = R.drawable.exam_card_right_error;
    public static final int exam_card_right_error_night = R.drawable.exam_card_right_error_night;
    public static final int exam_half_right_icon = R.drawable.exam_half_right_icon;
    public static final int exam_half_right_icon_night = R.drawable.exam_half_right_icon_night;
    public static final int exam_question_guide = R.drawable.exam_question_guide;

    /**
     * The private constructor means the class is never instantiated and only serves as a holder of
     * the constants.
     */
    private DrawableIds() {
    }
}

