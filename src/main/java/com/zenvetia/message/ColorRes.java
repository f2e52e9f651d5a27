/*
 * Gives the module's code its R.color ids under fixed names. Each field copies its R.color id when
 * the class loads, so a resource that is renamed or removed fails compilation here.
 */
package com.zenvetia.message;

/** The R.color resources this module's code names, under the names it uses. */
public final class ColorRes {
    public static final int color_black_333333 = R.color.color_black_333333;
    public static final int color_f2f2f2 = R.color.color_f2f2f2;
    public static final int color_gray_888888 = R.color.color_gray_888888;
    public static final int color_gray_999999 = R.color.color_gray_999999;
    public static final int color_gray_d5d5d5 = R.color.color_gray_d5d5d5;
    public static final int color_red_ce0000 = R.color.color_red_ce0000;
    public static final int color_white_f6f6f6 = R.color.color_white_f6f6f6;

    private ColorRes() {
    }
}

