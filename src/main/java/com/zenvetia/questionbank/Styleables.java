/*
 * Gives the custom views' styleable arrays and attribute indexes constant names.
 */
package com.zenvetia.questionbank;

/** The R.styleable resources this module's code names, under the names it uses. */
public final class Styleables {
    /**
     * The int[] fields are the attribute sets passed to obtainStyledAttributes. The int fields are
     * indexes into the matching TypedArray.
     */
    public static final int[] MaxHeightRelativeLayout = R.styleable.MaxHeightRelativeLayout;
    public static final int MaxHeightRelativeLayout_android_maxHeight = R.styleable.MaxHeightRelativeLayout_android_maxHeight;
    public static final int[] SplitView = R.styleable.SplitView;
    public static final int SplitView_minSplitBottom = R.styleable.SplitView_minSplitBottom;
    public static final int SplitView_minSplitTop = R.styleable.SplitView_minSplitTop;
    public static final int SplitView_splitRatio = R.styleable.SplitView_splitRatio;

    private Styleables() {
    }
}

