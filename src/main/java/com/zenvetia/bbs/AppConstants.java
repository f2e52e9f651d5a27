package com.zenvetia.bbs;

/** The R.raw resources this module's code names, under the names it uses. */
public final class AppConstants {
    public static final int home_page_btn = R.raw.home_page_btn;
    public static final int learn_btn = R.raw.learn_btn;
    public static final int message_btn = R.raw.message_btn;
    public static final int mine_btn = R.raw.mine_btn;
    public static final int touch = R.raw.touch;

    private AppConstants() {
    }
}

