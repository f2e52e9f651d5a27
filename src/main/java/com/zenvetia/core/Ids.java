package com.zenvetia.core;

/** The R.id resources this module's code names, under the names it uses. */
public final class Ids {
    public static final int btn_empty = R.id.btn_empty;
    public static final int iv_cow = R.id.iv_cow;
    public static final int iv_hand = R.id.iv_hand;
    public static final int iv_like = R.id.iv_like;
    public static final int no_data_img = R.id.no_data_img;
    public static final int no_data_text = R.id.no_data_text;
    public static final int tv_empty_tips = R.id.tv_empty_tips;
    public static final int tv_empty_title = R.id.tv_empty_title;
    public static final int tv_like_count = R.id.tv_like_count;
    public static final int tv_title = R.id.tv_title;

    private Ids() {
    }
}

