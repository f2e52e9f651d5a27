package com.zenvetia.core;

/** The R.drawable resources this module's code names, under the names it uses. */
public final class DrawableIds {
    public static final int label_tv_bg = R.drawable.label_tv_bg;
    public static final int shape_15_corner_005df1 = R.drawable.shape_15_corner_005df1;
    public static final int zenvetia_empty_pic = R.drawable.zenvetia_empty_pic;

    private DrawableIds() {
    }
}

