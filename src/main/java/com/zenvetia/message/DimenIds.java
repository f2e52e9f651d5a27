package com.zenvetia.message;

/** The R.dimen resources this module's code names, under the names it uses. */
public final class DimenIds {
    public static final int dimen_15 = R.dimen.dimen_15;

    private DimenIds() {
    }
}

