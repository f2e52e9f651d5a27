/*
 * Gives the module's code its R.layout ids under fixed names. Each field copies its R.layout id
 * when the class loads, so a removed or renamed layout fails compilation here. ChatAdapter builds
 * every chat row from the item_chat_ layouts below. It first inflates either a side row or a tip.
 * It then inflates one content layout into the row's chat_content_fl frame.
 */
package com.zenvetia.message;

/** The R.layout resources this module's code names, under the names it uses. */
public final class LayoutIds {
    /**
     * Screen layouts; each field must match the layout file's name in R exactly.
     */
    public static final int activity_chat_at_layout = R.layout.activity_chat_at_layout;
    public static final int activity_chat_default_layout = R.layout.activity_chat_default_layout;
    public static final int activity_chat_file_download = R.layout.activity_chat_file_download;
    public static final int activity_group_bulletin = R.layout.activity_group_bulletin;
    public static final int activity_group_detail_layout = R.layout.activity_group_detail_layout;
    public static final int activity_group_file = R.layout.activity_group_file;
    public static final int activity_group_homework = R.layout.activity_group_homework;
    public static final int activity_grourp_notice = R.layout.activity_grourp_notice;
    public static final int activity_like_me_item = R.layout.activity_like_me_item;
    public static final int activity_message_notify_home = R.layout.activity_message_notify_home;
    public static final int activity_single_detail_layout = R.layout.activity_single_detail_layout;
    public static final int activity_sunchat_audio_kb_layout = R.layout.activity_sunchat_audio_kb_layout;
    public static final int dialog_bulletin_layout = R.layout.dialog_bulletin_layout;
    public static final int dialog_edit_group_nick_name = R.layout.dialog_edit_group_nick_name;
    public static final int dialog_to_command_layout = R.layout.dialog_to_command_layout;
    public static final int dialog_wait_connect_layout = R.layout.dialog_wait_connect_layout;
    public static final int fragment_home_message = R.layout.fragment_home_message;
    public static final int fragment_message_notify = R.layout.fragment_message_notify;
    public static final int group_detail_info_layout = R.layout.group_detail_info_layout;
    public static final int group_detail_scrolling_layout = R.layout.group_detail_scrolling_layout;
    public static final int item_chat_at_layout = R.layout.item_chat_at_layout;
    /**
     * ChatAdapter inflates one of these five content layouts into a row's frame. Card serves
     * homework, mistakes and rank-list messages alike, and text serves every other message that is
     * not a tip.
     */
    public static final int item_chat_content_audio = R.layout.item_chat_content_audio;
    public static final int item_chat_content_card = R.layout.item_chat_content_card;
    public static final int item_chat_content_file = R.layout.item_chat_content_file;
    public static final int item_chat_content_image = R.layout.item_chat_content_image;
    public static final int item_chat_content_text = R.layout.item_chat_content_text;
    /**
     * ChatAdapter uses the right row when the sender's IM id equals the user's own, and the left
     * row otherwise; the chosen content layout goes inside either one.
     */
    public static final int item_chat_row_left = R.layout.item_chat_row_left;
    public static final int item_chat_row_right = R.layout.item_chat_row_right;
    /**
     * ChatAdapter inflates this layout by itself, with no side row, for content types 6, 13 and
     * 14.
     */
    public static final int item_chat_tip = R.layout.item_chat_tip;
    public static final int item_faq_card = R.layout.item_faq_card;
    public static final int item_faq_type_layout = R.layout.item_faq_type_layout;
    public static final int item_group_data = R.layout.item_group_data;
    public static final int item_group_detail_member_layout = R.layout.item_group_detail_member_layout;
    public static final int item_group_file = R.layout.item_group_file;
    public static final int item_group_homework_adapter = R.layout.item_group_homework_adapter;
    public static final int item_group_notice = R.layout.item_group_notice;
    public static final int item_group_signin_pic = R.layout.item_group_signin_pic;
    /**
     * List item and header layouts for the session and notification lists; they are ids only, and
     * nothing here inflates them.
     */
    public static final int item_home_message_session = R.layout.item_home_message_session;
    public static final int item_message_notify_list = R.layout.item_message_notify_list;
    public static final int item_notify_list = R.layout.item_notify_list;
    public static final int item_notify_list_consult_large = R.layout.item_notify_list_consult_large;
    public static final int item_notify_list_consult_small = R.layout.item_notify_list_consult_small;
    public static final int layout_activity_consult_appointment_detail = R.layout.layout_activity_consult_appointment_detail;
    public static final int layout_unread_message_popup = R.layout.layout_unread_message_popup;
    public static final int lite_msg_list_header_item = R.layout.lite_msg_list_header_item;
    public static final int popwindow_bulletin_layout = R.layout.popwindow_bulletin_layout;
    public static final int session_header = R.layout.session_header;

    /**
     * Private constructor: only the static ids are meant to be read.
     */
    private LayoutIds() {
    }
}

