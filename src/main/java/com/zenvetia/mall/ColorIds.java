/*
 * Gathers R.color ids under fixed names. Each field equals the R.color field of the same name, so
 * changing a colour resource's name touches only the right-hand side here.
 */
package com.zenvetia.mall;

/** The R.color resources this module's code names, under the names it uses. */
public final class ColorIds {
    public static final int _1a191b = R.color._1a191b;
    public static final int color_gray_cccccc = R.color.color_gray_cccccc;
    public static final int color_value_005df1 = R.color.color_value_005df1;
    public static final int color_value_191919 = R.color.color_value_191919;
    public static final int color_value_bdbdbd = R.color.color_value_bdbdbd;
    public static final int color_value_c5c5c5 = R.color.color_value_c5c5c5;
    public static final int color_value_efefef = R.color.color_value_efefef;
    public static final int color_white_f9f9f9 = R.color.color_white_f9f9f9;

    /**
     * No instances; the class only holds static ids.
     */
    private ColorIds() {
    }
}

