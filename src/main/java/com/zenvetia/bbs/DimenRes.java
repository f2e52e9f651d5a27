package com.zenvetia.bbs;

/** The R.dimen resources this module's code names, under the names it uses. */
public final class DimenRes {
    public static final int dimen0 = R.dimen.dimen0;
    public static final int dimen23 = R.dimen.dimen23;
    public static final int dimen30 = R.dimen.dimen30;
    public static final int dimen35 = R.dimen.dimen35;
    public static final int dimen5 = R.dimen.dimen5;
    public static final int dimen79 = R.dimen.dimen79;
    public static final int dimen88 = R.dimen.dimen88;

    private DimenRes() {
    }
}

