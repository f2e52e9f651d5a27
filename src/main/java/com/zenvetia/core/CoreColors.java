package com.zenvetia.core;

/** The R.color resources this module's code names, under the names it uses. */
public final class CoreColors {
    public static final int color_gray_e5e5e5 = R.color.color_gray_e5e5e5;

    private CoreColors() {
    }
}

