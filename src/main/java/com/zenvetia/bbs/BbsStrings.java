/*
 * Each field copies the matching R.string id under the same name, so BbsStrings.comment and
 * R.string.comment are the same int.
 */
package com.zenvetia.bbs;

/** The R.string resources this module's code names, under the names it uses. */
public final class BbsStrings {
    /**
     * These are resource ids, not text; they turn into strings through getString or setText(int)
     * on a Context or view.
     */
    public static final int bbs_new_msg_note = R.string.bbs_new_msg_note;
    public static final int cancel_follow_dialog_tips = R.string.cancel_follow_dialog_tips;
    public static final int comment = R.string.comment;
    public static final int delete_history = R.string.delete_history;
    public static final int homebbs_subject_chatnum = R.string.homebbs_subject_chatnum;
    public static final int mine_grade_code = R.string.mine_grade_code;
    public static final int network_unavailable = R.string.network_unavailable;
    /**
     * The fields below are plain int copies; renaming or removing a string resource breaks the
     * line that names it at build time.
     */
    public static final int post_comment_collapsing = R.string.post_comment_collapsing;
    public static final int post_comment_empty_tips = R.string.post_comment_empty_tips;
    public static final int post_comment_expand = R.string.post_comment_expand;
    public static final int post_comment_title = R.string.post_comment_title;
    public static final int post_comment_u = R.string.post_comment_u;
    public static final int post_like_empty_tips = R.string.post_like_empty_tips;
    public static final int post_like_title = R.string.post_like_title;
    public static final int post_like_u = R.string.post_like_u;
    public static final int post_message_failed_tips = R.string.post_message_failed_tips;
    public static final int refuse_chat_tips = R.string.refuse_chat_tips;
    public static final int senior_female = R.string.senior_female;
    public static final int senior_male = R.string.senior_male;
    public static final int txt_im_offline_tip = R.string.txt_im_offline_tip;
    public static final int txt_no_consults_tips = R.string.txt_no_consults_tips;
    public static final int upload_image_size_warn = R.string.upload_image_size_warn;
    /**
     * Adding a string that the module's code needs means adding both the resource and a line here
     * with the same name.
     */
    public static final int whole_history = R.string.whole_history;

    /**
     * The private constructor means the class only carries constants and is never instantiated.
     */
    private BbsStrings() {
    }
}

