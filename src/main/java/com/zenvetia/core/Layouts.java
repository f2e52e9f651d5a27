package com.zenvetia.core;

/** The R.layout resources this module's code names, under the names it uses. */
public final class Layouts {
    public static final int dialog_select = R.layout.dialog_select;
    public static final int no_data = R.layout.no_data;
    public static final int post_message_empty_view = R.layout.post_message_empty_view;
    public static final int post_message_head_view = R.layout.post_message_head_view;
    public static final int view_like = R.layout.view_like;
    public static final int viewstub_section_send_post_indicator = R.layout.viewstub_section_send_post_indicator;

    private Layouts() {
    }
}

