package com.zenvetia.bbs;

/** The R.style resources this module's code names, under the names it uses. */
public final class StyleIds {
    public static final int draftDialogStyle = R.style.draftDialogStyle;
    public static final int shareDialogTheme = R.style.shareDialogTheme;

    private StyleIds() {
    }
}

