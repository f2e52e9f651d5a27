/*
 * A horizontally scrolling strip that shows a viewer-count label and a fixed set of avatar images
 * from an inflated layout. When it is created inside a FragmentActivity, it observes that
 * activity's lifecycle. On destroy it removes its children, drops the bound views and sets a flag
 * that makes later setter calls do nothing. The avatar URL list is padded so that each image child
 * gets one entry.
 */
package com.melsanor.sdjg.lite.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.greendao.entity.ImageUrlEntity;
import com.melsanor.sdjg.lite.R;

import java.util.ArrayList;
import java.util.List;

public final class VerticalLiveHeadPortraitArea extends HorizontalScrollView implements LifecycleObserver {

    TextView viewsCount;

    FrameLayout imageArea;

    private boolean destroyed = false;

    public VerticalLiveHeadPortraitArea(@NonNull Context context) {
        this(context, null);
    }

    public VerticalLiveHeadPortraitArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLiveHeadPortraitArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In any other context the view never hears of destroy, so its destroyed flag stays false.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            activity.getLifecycle().addObserver(this);
        }
        LayoutInflater.from(context).inflate(R.layout.layout_vertical_head_portrait, this, true);
        // Binding fills viewsCount and imageArea from the layout just inflated, so it must come
        // after the inflate call.
        ButterKnife.bind(this, this);
    }

    public void setViewsCount(String viewsCountText) {
        if (!destroyed) {
            viewsCount.setText(viewsCountText);
        }
    }

    private void loadAvatarUrls(List<String> avatarUrls) {
        // The loop runs over the child count, so the list must hold at least that many URLs; any
        // extra URLs are ignored.
        for (int j = 0; j < imageArea.getChildCount(); j++) {
            String avatarUrl = avatarUrls.get(j);
            SimpleDraweeView avatarView = (SimpleDraweeView) imageArea.getChildAt(j);
            avatarView.setImageURI(avatarUrl);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(){
        // The flag is set before the views are nulled, so setters called after destroy return
        // before touching them.
        destroyed = true;
        removeAllViews();
        this.viewsCount = null;
        this.imageArea = null;
    }

    public void setAvatars(@NonNull List<ImageUrlEntity> avatars) {
        if (destroyed) {
            return;
        }
        List<String> avatarUrls = new ArrayList<>(avatars.size());
        for (ImageUrlEntity entity : avatars) {
            avatarUrls.add(entity.getAvatar());
        }
        // Layout中最多有几个头像视图，就需要外界通过setAvatars方法设置几个头像，如果不足，我们会自动填充空串
        int fillSize = imageArea.getChildCount() - avatarUrls.size();
        while (fillSize > 0) {
            avatarUrls.add("");
            fillSize--;
        }
        loadAvatarUrls(avatarUrls);
    }
}
