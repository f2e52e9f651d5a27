package com.zenvetia.core;

/** The R.string resources this module's code names, under the names it uses. */
public final class AppStrings {
    public static final int no_network_for_lite = R.string.no_network_for_lite;
    public static final int post_comment_title = R.string.post_comment_title;
    public static final int post_like_title = R.string.post_like_title;

    private AppStrings() {
    }
}

