package com.zenvetia.core;

/** The R.layout resources this module's code names, under the names it uses. */
public final class Layouts {
    public static final int activity_image_gallery = R.layout.activity_image_gallery;
    public static final int dialog_base = R.layout.dialog_base;
    public static final int dialog_select = R.layout.dialog_select;
    public static final int dialog_zenvetia_loading = R.layout.dialog_zenvetia_loading;
    public static final int layout_custom_actionbar = R.layout.layout_custom_actionbar;
    public static final int no_data = R.layout.no_data;
    public static final int no_network = R.layout.no_network;
    public static final int post_message_empty_view = R.layout.post_message_empty_view;
    public static final int post_message_head_view = R.layout.post_message_head_view;
    public static final int view_like = R.layout.view_like;
    public static final int viewstub_section_send_post_indicator = R.layout.viewstub_section_send_post_indicator;

    private Layouts() {
    }
}

