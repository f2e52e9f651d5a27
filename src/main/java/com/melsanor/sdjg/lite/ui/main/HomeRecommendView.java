/*
 * A recommendation card that inflates its own layout into this FrameLayout when any constructor
 * runs. Tapping the card calls the public clickListener if one is set. Tapping the close icon
 * records a statistics action and hides only the inner content area, while the frame itself stays
 * in the hierarchy.
 */
package com.melsanor.sdjg.lite.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.utils.StatisticsUtils;
import com.melsanor.sdjg.lite.R;

public class HomeRecommendView extends FrameLayout {
    private RelativeLayout liveRecommendLayout;
    private Context context;
    private ImageView closeButton; // 点击后隐藏这块区域
    private RelativeLayout contentLayout;
    /**
     * Public and nullable; a tap on the card before it is set is ignored.
     */
    public RecommendClickListener clickListener;

    /**
     * The shorter constructors pass a null attrs and style 0 on to the full constructor, so setup
     * always runs once.
     */
    public HomeRecommendView(@NonNull Context context) {
        this(context, null);
    }

    public HomeRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Views must be looked up before bindListeners, which attaches to liveRecommendLayout and
        // closeButton.
        initViews();
        bindListeners();
    }

    /**
     * 视图初始化
     */
    private void initViews() {
        // Inflated without a parent and then added, so the layout root's own layout parameters are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_recommend, null);
        addView(view);
        SimpleDraweeView sivAvaterHomeRecommend = view.findViewById(R.id.siv_avater_home_recommend);
        ImageView ivNameHomeRecommend = view.findViewById(R.id.tv_name_home_recommend);
        TextView tvContentHomeRecommend = view.findViewById(R.id.tv_content_home_recommend);
        ImageView ivViewHomeRecommend = view.findViewById(R.id.iv_view_home_recommend);
        liveRecommendLayout = view.findViewById(R.id.rl_home_live_recommend);
        closeButton = view.findViewById(R.id.iv_close_home_recommend);
        contentLayout = view.findViewById(R.id.rl_content_home_live);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        liveRecommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on each tap, so a listener set or cleared later takes effect on the next
                // tap.
                if (clickListener != null) {
                    clickListener.onRecommendClick();
                }
            }
        });
        closeButton.setOnClickListener(view -> {
            StatisticsUtils.recordAction(getContext(),"click_sug_close","home_page");
            // Hides only contentLayout; nothing in this class shows it again.
            contentLayout.setVisibility(GONE);
        });
    }



    /**
     * 推荐条目点击监听器
     */
    public interface RecommendClickListener {
        void onRecommendClick();
    }
}
