package com.zenvetia.mall;

/** The R.style resources this module's code names, under the names it uses. */
public final class StyleRes {
    public static final int ConfirmCancelPayDialogStyle = R.style.ConfirmCancelPayDialogStyle;
    public static final int advisorDialogTheme = R.style.advisorDialogTheme;
    public static final int ko_wait_for_loading = R.style.ko_wait_for_loading;
    public static final int shareDialogTheme = R.style.shareDialogTheme;
    public static final int vote_detail_activity_style = R.style.vote_detail_activity_style;

    private StyleRes() {
    }
}

