package com.zenvetia.bbs;

/** The R.font resources this module's code names, under the names it uses. */
public final class FontIds {
    public static final int helvetica_lt_condensed = R.font.helvetica_lt_condensed;

    private FontIds() {
    }
}

