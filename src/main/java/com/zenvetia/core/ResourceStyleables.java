package com.zenvetia.core;

/** The R.styleable resources this module's code names, under the names it uses. */
public final class ResourceStyleables {
    public static final int[] BannerSimpleIndicator = R.styleable.BannerSimpleIndicator;
    public static final int BannerSimpleIndicator_indicator_anim = R.styleable.BannerSimpleIndicator_indicator_anim;
    public static final int BannerSimpleIndicator_indicator_margin = R.styleable.BannerSimpleIndicator_indicator_margin;
    public static final int BannerSimpleIndicator_indicator_normal = R.styleable.BannerSimpleIndicator_indicator_normal;
    public static final int BannerSimpleIndicator_indicator_select = R.styleable.BannerSimpleIndicator_indicator_select;
    public static final int[] BannerV = R.styleable.BannerV;
    public static final int BannerV_autoScrollTime = R.styleable.BannerV_autoScrollTime;
    public static final int BannerV_useInRecyclerView = R.styleable.BannerV_useInRecyclerView;
    public static final int[] FontTextView = R.styleable.FontTextView;
    public static final int[] GradientTextColor = R.styleable.GradientTextColor;
    public static final int GradientTextColor_endColor = R.styleable.GradientTextColor_endColor;
    public static final int GradientTextColor_startColor = R.styleable.GradientTextColor_startColor;
    public static final int GradientTextColor_text = R.styleable.GradientTextColor_text;
    public static final int[] NoDataView = R.styleable.NoDataView;
    public static final int NoDataView_no_data_img = R.styleable.NoDataView_no_data_img;
    public static final int NoDataView_no_data_text = R.styleable.NoDataView_no_data_text;
    public static final int[] RoundCornerLayout = R.styleable.RoundCornerLayout;
    public static final int RoundCornerLayout_bottomEnabled = R.styleable.RoundCornerLayout_bottomEnabled;
    public static final int RoundCornerLayout_bottomLeftEnabled = R.styleable.RoundCornerLayout_bottomLeftEnabled;
    public static final int RoundCornerLayout_bottomRightEnabled = R.styleable.RoundCornerLayout_bottomRightEnabled;
    public static final int RoundCornerLayout_cornerRadius = R.styleable.RoundCornerLayout_cornerRadius;
    public static final int RoundCornerLayout_topEnabled = R.styleable.RoundCornerLayout_topEnabled;
    public static final int RoundCornerLayout_topLeftEnabled = R.styleable.RoundCornerLayout_topLeftEnabled;
    public static final int RoundCornerLayout_topRightEnabled = R.styleable.RoundCornerLayout_topRightEnabled;
    public static final int[] bg_textView = R.styleable.bg_textView;
    public static final int bg_textView_bgMargin = R.styleable.bg_textView_bgMargin;
    public static final int bg_textView_bgResource = R.styleable.bg_textView_bgResource;
    public static final int bg_textView_bgTextColor = R.styleable.bg_textView_bgTextColor;
    public static final int bg_textView_bgTextSize = R.styleable.bg_textView_bgTextSize;
    public static final int bg_textView_bgWidth = R.styleable.bg_textView_bgWidth;
    public static final int bg_textView_textCount = R.styleable.bg_textView_textCount;
    public static final int[] line_textView = R.styleable.line_textView;
    public static final int line_textView_lineColor = R.styleable.line_textView_lineColor;
    public static final int line_textView_lineHigh = R.styleable.line_textView_lineHigh;

    private ResourceStyleables() {
    }
}

