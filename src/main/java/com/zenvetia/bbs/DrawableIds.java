/*
 * Each field copies the R.drawable id with the same name. Code in this module can then name
 * drawables through DrawableIds, and the values stay identical to R.drawable. The fields are ints
 * resolved through setImageResource, setBackgroundResource or ContextCompat.getDrawable, not
 * Drawable objects.
 */
package com.zenvetia.bbs;

/** The R.drawable resources this module's code names, under the names it uses. */
public final class DrawableIds {
    /**
     * The order of the fields is alphabetical by resource name and has no effect; lookups are by
     * name only.
     */
    public static final int avatar_square = R.drawable.avatar_square;
    public static final int back_black = R.drawable.back_black;
    public static final int collapsing_icon = R.drawable.collapsing_icon;
    public static final int expand_icon = R.drawable.expand_icon;
    public static final int fragment_section_post_detail_drawable_emoji = R.drawable.fragment_section_post_detail_drawable_emoji;
    public static final int fragment_section_post_detail_drawable_keyboard = R.drawable.fragment_section_post_detail_drawable_keyboard;
    /**
     * fragment_video_draw_liked and fragment_video_draw_notlike are two separate resources, so
     * code that switches between them names both fields.
     */
    public static final int fragment_video_draw_liked = R.drawable.fragment_video_draw_liked;
    public static final int fragment_video_draw_notlike = R.drawable.fragment_video_draw_notlike;
    public static final int homepage_headerview_out_look = R.drawable.homepage_headerview_out_look;
    public static final int homepage_headerview_school_mate = R.drawable.homepage_headerview_school_mate;
    public static final int icon_common_warning = R.drawable.icon_common_warning;
    public static final int icon_copy = R.drawable.icon_copy;
    public static final int icon_msg = R.drawable.icon_msg;
    public static final int icon_timeline = R.drawable.icon_timeline;
    public static final int icon_wechat = R.drawable.icon_wechat;
    public static final int icon_weibo = R.drawable.icon_weibo;
    public static final int include_section_post_editlayout_iv_emoji_new = R.drawable.include_section_post_editlayout_iv_emoji_new;
    public static final int include_section_post_editlayout_iv_praise_1_new = R.drawable.include_section_post_editlayout_iv_praise_1_new;
    public static final int include_section_post_editlayout_iv_praise_new = R.drawable.include_section_post_editlayout_iv_praise_new;
    public static final int item_search_history_icon_delete = R.drawable.item_search_history_icon_delete;
    /**
     * The three grade backgrounds (high, low, mid) are separate ids; code that picks one by grade
     * must name each field itself, since nothing here maps a grade to a drawable.
     */
    public static final int item_section_info_post_user_background_grade_high = R.drawable.item_section_info_post_user_background_grade_high;
    public static final int item_section_info_post_user_background_grade_low = R.drawable.item_section_info_post_user_background_grade_low;
    public static final int item_section_info_post_user_background_grade_mid = R.drawable.item_section_info_post_user_background_grade_mid;
    public static final int iv_live_home_live = R.drawable.iv_live_home_live;
    public static final int iv_live_home_live2 = R.drawable.iv_live_home_live2;
    public static final int iv_live_home_live_h5 = R.drawable.iv_live_home_live_h5;
    public static final int logo_drawable_placeholder_650_321 = R.drawable.logo_drawable_placeholder_650_321;
    public static final int moreview_search_history_icon_down = R.drawable.moreview_search_history_icon_down;
    /**
     * The thumb-up drawables come in several variants (clicking, clicking_new, clicking_new1,
     * unclick, unclick_new). Each is its own resource id, so choosing a matched pair means picking
     * both names explicitly.
     */
    public static final int post_more_thumb_up_clicking = R.drawable.post_more_thumb_up_clicking;
    public static final int post_more_thumb_up_clicking_new = R.drawable.post_more_thumb_up_clicking_new;
    public static final int post_more_thumb_up_clicking_new1 = R.drawable.post_more_thumb_up_clicking_new1;
    public static final int post_more_thumb_up_unclick = R.drawable.post_more_thumb_up_unclick;
    public static final int post_more_thumb_up_unclick_new = R.drawable.post_more_thumb_up_unclick_new;
    public static final int question_avatar = R.drawable.question_avatar;
    public static final int shape_3_corner_0566ff = R.drawable.shape_3_corner_0566ff;
    public static final int shape_3_corner_ff2020 = R.drawable.shape_3_corner_ff2020;
    public static final int shape_cornor_10dp_f8f8f8 = R.drawable.shape_cornor_10dp_f8f8f8;
    /**
     * The four tab drawables are independent fields; nothing here ties them to tab positions.
     */
    public static final int tab_four_normal = R.drawable.tab_four_normal;
    public static final int tab_one_normal = R.drawable.tab_one_normal;
    public static final int tab_three_normal = R.drawable.tab_three_normal;
    public static final int tab_two_normal = R.drawable.tab_two_normal;
    public static final int teacher = R.drawable.teacher;
    public static final int user_profile_class_more = R.drawable.user_profile_class_more;
    public static final int user_profile_dash_line = R.drawable.user_profile_dash_line;
    /**
     * The female and male drawables are separate ids, so code choosing by sex reads one field or
     * the other.
     */
    public static final int user_sex_female = R.drawable.user_sex_female;
    public static final int user_sex_male = R.drawable.user_sex_male;
    public static final int view_home_bbs_label_notselect = R.drawable.view_home_bbs_label_notselect;
    public static final int view_home_bbs_label_selected = R.drawable.view_home_bbs_label_selected;
    public static final int view_homepage_header_drawable_ask = R.drawable.view_homepage_header_drawable_ask;
    public static final int view_homepage_header_drawable_quizz_enter = R.drawable.view_homepage_header_drawable_quizz_enter;
    public static final int view_homepage_header_drawable_vip = R.drawable.view_homepage_header_drawable_vip;
    public static final int viewstub_section_post_editlayout_drawable_addimage = R.drawable.viewstub_section_post_editlayout_drawable_addimage;
    /**
     * A resource renamed or removed in the drawable folder breaks the matching line here at build
     * time, because the copy names the R field directly.
     */
    public static final int zenvetia_has_problem_pic = R.drawable.zenvetia_has_problem_pic;
    public static final int zenvetia_vip = R.drawable.zenvetia_vip;

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private DrawableIds() {
    }
}

