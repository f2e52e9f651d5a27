/*
 * Gives the module's code its R.string ids under fixed names. Each field copies the R.string id of
 * the same name when the class loads. A string that is renamed or removed therefore fails
 * compilation here. Callers still resolve the text through a Context, since these are ids and not
 * text.
 */
package com.zenvetia.message;

/** The R.string resources this module's code names, under the names it uses. */
public final class MessageStrings {
    public static final int activity_notify = R.string.activity_notify;
    public static final int class_message = R.string.class_message;
    /**
     * The two format_ ids are resource ids like the rest; any arguments they take are set by the
     * caller that formats them.
     */
    public static final int format_msg_group_identity_calculate_mine = R.string.format_msg_group_identity_calculate_mine;
    public static final int format_msg_group_identity_set_up_mine = R.string.format_msg_group_identity_set_up_mine;
    /**
     * The group_chat_warn_ strings form one set, one per suffix; adding another needs both a
     * resource and a field here.
     */
    public static final int group_chat_warn_exam_exercise = R.string.group_chat_warn_exam_exercise;
    public static final int group_chat_warn_file = R.string.group_chat_warn_file;
    public static final int group_chat_warn_homework = R.string.group_chat_warn_homework;
    public static final int group_chat_warn_mistakes = R.string.group_chat_warn_mistakes;
    public static final int group_chat_warn_recommendation_exercise = R.string.group_chat_warn_recommendation_exercise;
    public static final int group_chat_warn_teacher_notify = R.string.group_chat_warn_teacher_notify;
    public static final int group_class_default_tip = R.string.group_class_default_tip;
    public static final int group_data = R.string.group_data;
    public static final int group_dismiss_when_quit_tip = R.string.group_dismiss_when_quit_tip;
    public static final int group_own_dismiss_group_tip = R.string.group_own_dismiss_group_tip;
    public static final int im_consult_robot_name = R.string.im_consult_robot_name;
    public static final int im_label_assistant = R.string.im_label_assistant;
    public static final int im_label_teacher = R.string.im_label_teacher;
    /**
     * The im_msg_ ids are plain string ids; the text itself lives in the string resources.
     */
    public static final int im_msg_audio = R.string.im_msg_audio;
    public static final int im_msg_blocked = R.string.im_msg_blocked;
    public static final int im_msg_image = R.string.im_msg_image;
    public static final int im_msg_revoked_by = R.string.im_msg_revoked_by;
    public static final int member_kick_when_quit_tip = R.string.member_kick_when_quit_tip;
    public static final int message_is_past_due = R.string.message_is_past_due;
    public static final int message_notify_title = R.string.message_notify_title;
    public static final int mistakes_exercise = R.string.mistakes_exercise;
    public static final int no_support_msg_please_download = R.string.no_support_msg_please_download;
    public static final int quit_group_tips = R.string.quit_group_tips;
    public static final int ranklist_default_content = R.string.ranklist_default_content;
    public static final int register_dialog_cancel = R.string.register_dialog_cancel;
    public static final int skynet_consult_teacher_name = R.string.skynet_consult_teacher_name;
    public static final int system_message = R.string.system_message;
    public static final int tip_dismiss_group = R.string.tip_dismiss_group;
    public static final int tip_group_all_forbid = R.string.tip_group_all_forbid;
    public static final int tip_me_forbid = R.string.tip_me_forbid;
    public static final int tip_out_group = R.string.tip_out_group;
    public static final int tip_single_shield = R.string.tip_single_shield;
    /**
     * The txt_ ids keep the exact resource names, so the field names cannot be shortened without
     * renaming the strings.
     */
    public static final int txt_at_message_tip = R.string.txt_at_message_tip;
    public static final int txt_consulting_in_queue = R.string.txt_consulting_in_queue;
    public static final int txt_creating_headmaster_consult = R.string.txt_creating_headmaster_consult;
    public static final int txt_format_unread_message = R.string.txt_format_unread_message;
    public static final int txt_group_dismiss_success = R.string.txt_group_dismiss_success;
    public static final int txt_label_appointment_detail = R.string.txt_label_appointment_detail;
    public static final int txt_network_not_available = R.string.txt_network_not_available;
    public static final int txt_tip_revoke_message = R.string.txt_tip_revoke_message;

    /**
     * Private constructor: the class only holds static ids.
     */
    private MessageStrings() {
    }
}

