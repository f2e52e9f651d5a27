/*
 * Gathers R.string ids under fixed names. Each field is read from the R.string field of the same
 * name, so callers format or show the string resource through this class. A renamed resource only
 * needs its right-hand side changed.
 */
package com.zenvetia.mall;

/** The R.string resources this module's code names, under the names it uses. */
public final class StringIds {
    /**
     * The fields are in alphabetical order, and each left name matches its resource name exactly.
     */
    public static final int amount_paid_value = R.string.amount_paid_value;
    public static final int colon = R.string.colon;
    public static final int comment = R.string.comment;
    public static final int examCity = R.string.examCity;
    public static final int free_course_signup_num = R.string.free_course_signup_num;
    public static final int free_course_signup_time = R.string.free_course_signup_time;
    public static final int jiaoshi = R.string.jiaoshi;
    public static final int mail_teacher = R.string.mail_teacher;
    public static final int mall_activities_course_count = R.string.mall_activities_course_count;
    public static final int mall_activities_course_had_ordered = R.string.mall_activities_course_had_ordered;
    public static final int mall_activities_course_order_late = R.string.mall_activities_course_order_late;
    public static final int mall_activities_course_receive_by_teacher = R.string.mall_activities_course_receive_by_teacher;
    public static final int mall_learn_now = R.string.mall_learn_now;
    public static final int mall_origin_price = R.string.mall_origin_price;
    public static final int mall_sale_price = R.string.mall_sale_price;
    public static final int mall_teacher_name = R.string.mall_teacher_name;
    public static final int mall_unlock_now = R.string.mall_unlock_now;
    public static final int no_network_for_lite = R.string.no_network_for_lite;
    public static final int origin_price = R.string.origin_price;
    public static final int rmb = R.string.rmb;
    public static final int time_to_course = R.string.time_to_course;
    public static final int total_amount = R.string.total_amount;
    public static final int view_all = R.string.view_all;

    /**
     * No instances; the class only holds static ids.
     */
    private StringIds() {
    }
}

