/*
 * Re-exports the module's view ids as constants, each holding the value of the R.id field with the
 * same name, so code can name a view id through Ids instead of R.
 */
package com.zenvetia.core;

/** The R.id resources this module's code names, under the names it uses. */
public final class Ids {
    /**
     * Each constant keeps the exact name of its R.id field; removing an id from the resources
     * stops this class from compiling, and renaming one needs the matching line here renamed too.
     */
    public static final int actionbarButtonBack = R.id.actionbarButtonBack;
    /**
     * Entries are in case-sensitive ASCII order of their names (upper case, then '_', then lower
     * case), so ivVS comes before iv_cow and tvTitle before tv_empty_tips; a new id goes where
     * that order puts it.
     */
    public static final int actionbarTitle = R.id.actionbarTitle;
    public static final int arrowMark = R.id.arrowMark;
    public static final int base_dialog_message = R.id.base_dialog_message;
    public static final int base_dialog_negative = R.id.base_dialog_negative;
    public static final int base_dialog_positive = R.id.base_dialog_positive;
    public static final int base_dialog_title = R.id.base_dialog_title;
    public static final int blueBar = R.id.blueBar;
    public static final int blueBarUnderView = R.id.blueBarUnderView;
    public static final int blueBull = R.id.blueBull;
    public static final int btn_empty = R.id.btn_empty;
    public static final int image_gallery_index = R.id.image_gallery_index;
    public static final int image_gallery_pager = R.id.image_gallery_pager;
    public static final int ivAvatar = R.id.ivAvatar;
    public static final int ivVS = R.id.ivVS;
    public static final int iv_cow = R.id.iv_cow;
    public static final int iv_hand = R.id.iv_hand;
    public static final int iv_like = R.id.iv_like;
    public static final int layoutBars = R.id.layoutBars;
    public static final int no_data_img = R.id.no_data_img;
    public static final int no_data_text = R.id.no_data_text;
    public static final int no_network_img = R.id.no_network_img;
    public static final int no_network_refresh = R.id.no_network_refresh;
    public static final int no_network_tips = R.id.no_network_tips;
    public static final int optionClickAreaLeft = R.id.optionClickAreaLeft;
    public static final int optionClickAreaRight = R.id.optionClickAreaRight;
    public static final int optionLayout = R.id.optionLayout;
    public static final int optionLeft = R.id.optionLeft;
    public static final int optionRight = R.id.optionRight;
    public static final int redBar = R.id.redBar;
    public static final int redBarUnderView = R.id.redBarUnderView;
    public static final int redBull = R.id.redBull;
    public static final int root = R.id.root;
    public static final int seeResult = R.id.seeResult;
    public static final int seeResultLayout = R.id.seeResultLayout;
    public static final int selectResult = R.id.selectResult;
    public static final int selectResultSingle = R.id.selectResultSingle;
    public static final int selectResultSingleUnder = R.id.selectResultSingleUnder;
    public static final int selectResultSingleUnderParent = R.id.selectResultSingleUnderParent;
    public static final int selectedOptionLayout = R.id.selectedOptionLayout;
    public static final int selectedOptionLayoutSingle = R.id.selectedOptionLayoutSingle;
    public static final int shareView = R.id.shareView;
    public static final int titleLayout = R.id.titleLayout;
    public static final int tvName = R.id.tvName;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tv_empty_tips = R.id.tv_empty_tips;
    public static final int tv_empty_title = R.id.tv_empty_title;
    public static final int tv_like_count = R.id.tv_like_count;
    public static final int tv_title = R.id.tv_title;
    public static final int unSelectOptionLayout = R.id.unSelectOptionLayout;

    /**
     * Private so no instance is made; the class only carries constants.
     */
    private Ids() {
    }
}

