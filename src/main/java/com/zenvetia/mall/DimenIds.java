package com.zenvetia.mall;

/** The R.dimen resources this module's code names, under the names it uses. */
public final class DimenIds {
    public static final int dimen21 = R.dimen.dimen21;

    private DimenIds() {
    }
}

