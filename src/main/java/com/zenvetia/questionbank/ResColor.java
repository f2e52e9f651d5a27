/*
 * Gives this module's colour resource ids constant names. Each field copies the R.color id of the
 * same name.
 */
package com.zenvetia.questionbank;

/** The R.color resources this module's code names, under the names it uses. */
public final class ResColor {
    public static final int color_value_191919 = R.color.color_value_191919;
    public static final int color_value_3b3d4c = R.color.color_value_3b3d4c;
    public static final int color_value_3c5f96 = R.color.color_value_3c5f96;
    public static final int color_value_ff7767 = R.color.color_value_ff7767;
    public static final int color_value_ffffff = R.color.color_value_ffffff;
    public static final int color_value_t50_ffffff = R.color.color_value_t50_ffffff;
    public static final int color_white = R.color.color_white;
    public static final int exam_work_tiku_bg = R.color.exam_work_tiku_bg;
    public static final int exam_work_tiku_bg_night = R.color.exam_work_tiku_bg_night;
    public static final int white = R.color.white;

    /**
     * Private so the class is never instantiated and only holds the ids.
     */
    private ResColor() {
    }
}

