package com.zenvetia.bbs;

/** The R.anim resources this module's code names, under the names it uses. */
public final class AnimIds {
    public static final int none = R.anim.none;
    public static final int slide_down_out = R.anim.slide_down_out;

    private AnimIds() {
    }
}

