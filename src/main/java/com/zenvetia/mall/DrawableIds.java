/*
 * Collects R.drawable ids under fixed names. Each field is read from the R.drawable field of the
 * same name when the class initializes, so callers get exactly that resource id. A renamed
 * drawable needs only its right-hand side changed here, while callers keep the left-hand name.
 */
package com.zenvetia.mall;

/** The R.drawable resources this module's code names, under the names it uses. */
public final class DrawableIds {
    /**
     * The fields are in alphabetical order. Each left name is spelled exactly as its resource,
     * including any odd spelling, so a lookup by resource name finds the same name here.
     */
    public static final int alipay_icon = R.drawable.alipay_icon;
    public static final int avatar_square = R.drawable.avatar_square;
    public static final int back_black = R.drawable.back_black;
    public static final int back_white = R.drawable.back_white;
    public static final int circle_reg_class_detail = R.drawable.circle_reg_class_detail;
    public static final int coupon_mark_expired = R.drawable.coupon_mark_expired;
    public static final int coupon_mark_used = R.drawable.coupon_mark_used;
    public static final int dialog_subject_qr_icon_qr = R.drawable.dialog_subject_qr_icon_qr;
    public static final int group_privilige_sucess_dialog_bg = R.drawable.group_privilige_sucess_dialog_bg;
    public static final int item_subject_list_bcg_button_blue = R.drawable.item_subject_list_bcg_button_blue;
    public static final int item_subject_list_bcg_button_gray = R.drawable.item_subject_list_bcg_button_gray;
    public static final int ko_free_tip = R.drawable.ko_free_tip;
    public static final int ko_no_open_tip = R.drawable.ko_no_open_tip;
    public static final int ko_tab_division_red_bg = R.drawable.ko_tab_division_red_bg;
    public static final int ko_tab_textcolor_black = R.drawable.ko_tab_textcolor_black;
    public static final int ko_wait_for_loading_fail = R.drawable.ko_wait_for_loading_fail;
    public static final int ko_wait_for_loading_sucess = R.drawable.ko_wait_for_loading_sucess;
    /**
     * Long names are kept whole and not shortened; the name on the left must stay equal to the
     * resource name, or callers and resources drift apart.
     */
    public static final int layout_order_confirm_insurance_checked_private_class = R.drawable.layout_order_confirm_insurance_checked_private_class;
    public static final int layout_order_confirm_insurance_notcheck_private_class = R.drawable.layout_order_confirm_insurance_notcheck_private_class;
    public static final int mall_cover_1 = R.drawable.mall_cover_1;
    public static final int mall_cover_2 = R.drawable.mall_cover_2;
    public static final int mall_cover_3 = R.drawable.mall_cover_3;
    public static final int mall_major_text_selected = R.drawable.mall_major_text_selected;
    public static final int payment_selected_icon = R.drawable.payment_selected_icon;
    public static final int payment_unselected_icon = R.drawable.payment_unselected_icon;
    public static final int shape_10_corner_fafafa_with_e5e5e5_stoke = R.drawable.shape_10_corner_fafafa_with_e5e5e5_stoke;
    public static final int shape_15_cornor_005df1 = R.drawable.shape_15_cornor_005df1;
    public static final int shape_3_corner_0566ff = R.drawable.shape_3_corner_0566ff;
    public static final int shape_3_corner_f1f1f1_with_stoke = R.drawable.shape_3_corner_f1f1f1_with_stoke;
    public static final int shape_3_corner_ff2020 = R.drawable.shape_3_corner_ff2020;
    public static final int store_order_status_blue = R.drawable.store_order_status_blue;
    public static final int store_order_status_gray = R.drawable.store_order_status_gray;
    public static final int store_order_status_red = R.drawable.store_order_status_red;
    public static final int wechat_pay_icon = R.drawable.wechat_pay_icon;

    /**
     * Private, so the class cannot be instantiated; it is used only through its static fields.
     */
    private DrawableIds() {
    }
}

