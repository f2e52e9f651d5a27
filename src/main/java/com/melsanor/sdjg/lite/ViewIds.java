/*
 * Re-exports 48 view id resources from this package's R.id under identical names, as int
 * constants. Each value is copied from R.id when the class initializes, so ViewIds.x holds the
 * same id as R.id.x. A name here with no matching id in the module's resources stops the module
 * from compiling, so removing an id from a layout means deleting its entry here.
 */
package com.melsanor.sdjg.lite;

/** The R.id resources this module's code names, under the names it uses. */
public final class ViewIds {
    /**
     * Entries are kept in alphabetical order by name; adding new ones in their sorted place keeps
     * each id listed once and easy to find.
     */
    public static final int btn_back_homepage = R.id.btn_back_homepage;
    public static final int btn_subject_tip_change = R.id.btn_subject_tip_change;
    public static final int btn_subject_tip_tip = R.id.btn_subject_tip_tip;
    public static final int close_btn = R.id.close_btn;
    public static final int countdown_view = R.id.countdown_view;
    public static final int currentLengthTv = R.id.currentLengthTv;
    public static final int dialog_red_envelope_cancel = R.id.dialog_red_envelope_cancel;
    public static final int dialog_red_envelope_open = R.id.dialog_red_envelope_open;
    public static final int editText = R.id.editText;
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_identify_full_screen = R.id.iv_identify_full_screen;
    public static final int iv_identify_join = R.id.iv_identify_join;
    /**
     * These are resource ids, not views; code still has to look each view up with its id in an
     * inflated layout.
     */
    public static final int major_recycler_view = R.id.major_recycler_view;
    public static final int mark = R.id.mark;
    public static final int name = R.id.name;
    /**
     * The eight red_envelope_ ids run from here to red_envelope_value.
     */
    public static final int red_envelope_back = R.id.red_envelope_back;
    public static final int red_envelope_border = R.id.red_envelope_border;
    public static final int red_envelope_desc = R.id.red_envelope_desc;
    public static final int red_envelope_exit = R.id.red_envelope_exit;
    public static final int red_envelope_final_value = R.id.red_envelope_final_value;
    public static final int red_envelope_final_value_unit = R.id.red_envelope_final_value_unit;
    public static final int red_envelope_pay = R.id.red_envelope_pay;
    public static final int red_envelope_value = R.id.red_envelope_value;
    /**
     * The eleven red_payment_ ids follow, from red_payment_bottom_content_llyt to
     * red_payment_scroll.
     */
    public static final int red_payment_bottom_content_llyt = R.id.red_payment_bottom_content_llyt;
    public static final int red_payment_cancel = R.id.red_payment_cancel;
    public static final int red_payment_content = R.id.red_payment_content;
    public static final int red_payment_countdown = R.id.red_payment_countdown;
    public static final int red_payment_course_list = R.id.red_payment_course_list;
    public static final int red_payment_double_money = R.id.red_payment_double_money;
    public static final int red_payment_middle_content_llyt = R.id.red_payment_middle_content_llyt;
    public static final int red_payment_money_submit = R.id.red_payment_money_submit;
    public static final int red_payment_origin_money = R.id.red_payment_origin_money;
    public static final int red_payment_red_content_relt = R.id.red_payment_red_content_relt;
    public static final int red_payment_scroll = R.id.red_payment_scroll;
    /**
     * red_title_money and red_top_clyt sort after the red_payment_ block and belong to neither
     * prefix group.
     */
    public static final int red_title_money = R.id.red_title_money;
    public static final int red_top_clyt = R.id.red_top_clyt;
    public static final int rv_content_home_learn = R.id.rv_content_home_learn;
    public static final int scroll_view = R.id.scroll_view;
    public static final int sd_license = R.id.sd_license;
    public static final int submit = R.id.submit;
    public static final int tl_back = R.id.tl_back;
    public static final int to_the_mall = R.id.to_the_mall;
    public static final int total_money = R.id.total_money;
    public static final int tv_consultant_name = R.id.tv_consultant_name;
    public static final int tv_introduction = R.id.tv_introduction;
    public static final int tv_message_content_fullscreen = R.id.tv_message_content_fullscreen;
    public static final int whole_layout = R.id.whole_layout;

    /**
     * Private and empty: the class only holds constants and is never instantiated.
     */
    private ViewIds() {
    }
}

