/*
 * Slides a white list of ClassTypeEntity rows over the hosting activity's content and slides it
 * away again. The list constructor inflates the layout, fills the RecyclerView and records its
 * starting translationY. show() adds this view to the activity's content frame and animates the
 * list to translationY 0. hide() animates it back to the recorded value and removes the view when
 * done. Tapping the click view calls hide(), and showing guards both calls so the view is added
 * once per cycle.
 */
package com.zenvetia.mall.mall.detail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.entity.ClassTypeEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.mall.detail.adapter.ClassTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public final class SeeAllClassTypeLayout extends FrameLayout {

    /**
     * The translationY the inflated list had before any animation; it serves as the hidden
     * position.
     */
    private float initialTranslationY;

    private RecyclerView recyclerView;

    private View anchorView;

    /**
     * Only this constructor inflates the layout and sets recyclerView and anchorView. show and
     * hide need both, so a view from the attribute constructors cannot be shown.
     */
    public SeeAllClassTypeLayout(@NonNull Context context, List<ClassTypeEntity> list, View anchorView) {
        super(context);
        initUI(list);

        this.anchorView = anchorView;
    }

    public SeeAllClassTypeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SeeAllClassTypeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stays true until the hide animation ends, so show calls made while hiding return early.
     */
    private boolean showing = false;

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        Context context = getContext();
        if (context instanceof BaseActivity) {
            //add layout to content
            BaseActivity activity = (BaseActivity) context;
            ViewGroup contentRootView = (ViewGroup) activity.getWindow().getDecorView();
            final ViewGroup contentView = contentRootView.findViewById(android.R.id.content);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            // Leaves a strip of the anchor's height uncovered at the bottom. The height is read
            // now, so the anchor must already be laid out.
            lp.bottomMargin = anchorView.getHeight();

            contentView.addView(this, lp);

            float y = recyclerView.getTranslationY();
            // Starts from the current translation unless it is 0, in which case it starts from the
            // recorded hidden position. With an initial value of 800, the list slides from 800 up
            // to 0.
            ValueAnimator animator = ValueAnimator.ofFloat(y == 0 ? initialTranslationY : y, 0);
            animator.setDuration(350);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    recyclerView.setTranslationY(value);
                }
            });
            animator.start();
        }
    }

    public void hide() {
        // Does nothing when not showing. Because showing is cleared only in onAnimationEnd, after
        // the view is removed, show cannot re-add it mid-animation.
        if (showing) {
            ValueAnimator animator = ValueAnimator.ofFloat(recyclerView.getTranslationY(), initialTranslationY);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Context context = getContext();
                    if (context instanceof BaseActivity) {
                        // remove layout from content
                        BaseActivity activity = (BaseActivity) context;
                        ViewGroup contentRootView = (ViewGroup) activity.getWindow().getDecorView();
                        final ViewGroup contentView = contentRootView.findViewById(android.R.id.content);
                        // Removes the view from the same content frame that show added it to.
                        contentView.removeView(SeeAllClassTypeLayout.this);
                    }
                    showing = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setDuration(350);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    recyclerView.setTranslationY(value);
                }
            });
            animator.start();
        }
    }

    private void initUI(List<ClassTypeEntity> list) {
        Context context = getContext();

        LayoutInflater.from(context).inflate(LayoutIds.dialog_mall_detail_class_type, this, true);
        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ClassTypeAdapter classTypeAdapter = new ClassTypeAdapter(context, list);
        classTypeAdapter.enableTopMargin();
        recyclerView.setAdapter(classTypeAdapter);

        findViewById(ViewIds.clickView).setOnClickListener(new WeakClickListener(this));

        // Read right after inflation, before any animation, so it holds the value set by the
        // layout.
        initialTranslationY = recyclerView.getTranslationY();
    }

    /**
     * Holds the layout through a WeakReference, so the click view's listener does not keep the
     * layout strongly reachable; once the layout is collected, taps do nothing.
     */
    private static class WeakClickListener implements View.OnClickListener {

        WeakReference<SeeAllClassTypeLayout> layoutRef;

        WeakClickListener(SeeAllClassTypeLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onClick(View v) {
            if (layoutRef != null && layoutRef.get() != null) {
                layoutRef.get().hide();
            }
        }
    }

}
