package com.zenvetia.message;

/** The R.style resources this module's code names, under the names it uses. */
public final class StyleIds {
    public static final int BulletinDialogTheme = R.style.BulletinDialogTheme;
    public static final int advisorDialogTheme = R.style.advisorDialogTheme;

    private StyleIds() {
    }
}

