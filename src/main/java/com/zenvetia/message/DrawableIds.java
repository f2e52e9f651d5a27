/*
 * Gives the module's code its R.drawable ids under fixed names. Each field copies the R.drawable
 * id of the same name when the class loads. A drawable that is renamed or removed therefore fails
 * compilation at this one spot, not at each use. The names keep R's spelling exactly, because
 * every field must name an existing resource.
 */
package com.zenvetia.message;

/** The R.drawable resources this module's code names, under the names it uses. */
public final class DrawableIds {
    /**
     * The audio animations and the audio icons further down come in pairs told apart by a _me or
     * from_me ending; both ids of a pair must exist in R.drawable.
     */
    public static final int anim_chat_play_audio = R.drawable.anim_chat_play_audio;
    public static final int anim_chat_play_audio_me = R.drawable.anim_chat_play_audio_me;
    public static final int back_black = R.drawable.back_black;
    /**
     * Three chat bubble backgrounds, one each for the me, other and owner endings; each must be
     * defined as a drawable resource.
     */
    public static final int bg_chat_bubble_me = R.drawable.bg_chat_bubble_me;
    public static final int bg_chat_bubble_other = R.drawable.bg_chat_bubble_other;
    public static final int bg_chat_bubble_owner = R.drawable.bg_chat_bubble_owner;
    public static final int bg_faq_type_normal = R.drawable.bg_faq_type_normal;
    public static final int bg_faq_type_selected = R.drawable.bg_faq_type_selected;
    /**
     * Three download state images share the chat_file_down_ prefix; down_loading_done is a
     * separate resource name.
     */
    public static final int chat_file_down_pause = R.drawable.chat_file_down_pause;
    public static final int chat_file_down_resume = R.drawable.chat_file_down_resume;
    public static final int chat_file_down_wait = R.drawable.chat_file_down_wait;
    public static final int down_loading_done = R.drawable.down_loading_done;
    public static final int ic_audio_from_me = R.drawable.ic_audio_from_me;
    public static final int ic_audio_from_other = R.drawable.ic_audio_from_other;
    public static final int ic_group_detail_new = R.drawable.ic_group_detail_new;
    public static final int ic_group_homework = R.drawable.ic_group_homework;
    public static final int ic_group_member_more = R.drawable.ic_group_member_more;
    public static final int ic_robot_avatar = R.drawable.ic_robot_avatar;
    public static final int icon_group_data_estimate = R.drawable.icon_group_data_estimate;
    public static final int icon_group_data_estimate_all = R.drawable.icon_group_data_estimate_all;
    public static final int icon_group_data_lesson = R.drawable.icon_group_data_lesson;
    public static final int icon_group_data_talk = R.drawable.icon_group_data_talk;
    public static final int icon_group_signin_checked = R.drawable.icon_group_signin_checked;
    public static final int icon_image_emoji_blank_placeholder = R.drawable.icon_image_emoji_blank_placeholder;
    public static final int icon_wx_consult = R.drawable.icon_wx_consult;
    public static final int im_button_avatar_default = R.drawable.im_button_avatar_default;
    public static final int image_logo_praise = R.drawable.image_logo_praise;
    /**
     * The iv_group_file_ ids form one set, one per file kind named in the suffix, plus a generic
     * file entry.
     */
    public static final int iv_group_file_excel = R.drawable.iv_group_file_excel;
    public static final int iv_group_file_file = R.drawable.iv_group_file_file;
    public static final int iv_group_file_mp3 = R.drawable.iv_group_file_mp3;
    public static final int iv_group_file_mp4 = R.drawable.iv_group_file_mp4;
    public static final int iv_group_file_pdf = R.drawable.iv_group_file_pdf;
    public static final int iv_group_file_pic = R.drawable.iv_group_file_pic;
    public static final int iv_group_file_ppt = R.drawable.iv_group_file_ppt;
    public static final int iv_group_file_rar = R.drawable.iv_group_file_rar;
    public static final int iv_group_file_txt = R.drawable.iv_group_file_txt;
    public static final int iv_group_file_word = R.drawable.iv_group_file_word;
    public static final int iv_group_file_zip = R.drawable.iv_group_file_zip;
    public static final int like_my_reply = R.drawable.like_my_reply;
    public static final int like_post_default_img = R.drawable.like_post_default_img;
    public static final int mistakes_card_bottom_icon = R.drawable.mistakes_card_bottom_icon;
    /**
     * The rank-list icons keep R's exact names, including their spelling, since a field whose name
     * differs from the resource would not compile.
     */
    public static final int ranklist_icon_activity = R.drawable.ranklist_icon_activity;
    public static final int ranklist_icon_esimated_score = R.drawable.ranklist_icon_esimated_score;
    public static final int ranklist_icon_estimated_increament = R.drawable.ranklist_icon_estimated_increament;
    public static final int ranklist_icon_group_data = R.drawable.ranklist_icon_group_data;
    public static final int ranklits_icon_study_hours = R.drawable.ranklits_icon_study_hours;
    public static final int search_icon = R.drawable.search_icon;
    public static final int teacher = R.drawable.teacher;
    public static final int zenvetia_vip = R.drawable.zenvetia_vip;

    /**
     * Private constructor: the class holds only static ids and is never instantiated.
     */
    private DrawableIds() {
    }
}

