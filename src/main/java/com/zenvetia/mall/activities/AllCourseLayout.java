/*
 * Shows the open courses in a list inside a full-screen overlay and slides the list panel up and
 * down. setCourses fills the count label and the list, wires the close controls, and records the
 * panel's current translationY as its collapsed offset. show and hide then animate contentView
 * between that offset and 0 over 350 ms. contentView and initialTranslationY are only assigned in
 * setCourses, so it must run before show or hide. The expanded flag gates both calls, so repeated
 * show calls do nothing while the panel is open.
 */
package com.zenvetia.mall.activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.mall.entity.CourseOpenListEntity;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.StringIds;
import com.zenvetia.mall.ViewIds;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public final class AllCourseLayout extends FrameLayout
{
    /**
     * The panel moved by the animations. It is looked up from listLayout in setCourses and stays
     * null until then.
     */
    private View contentView;
    private boolean expanded = false;
    /**
     * The panel's translationY at the time setCourses ran. It is the hidden position and the start
     * point for show.
     */
    private float initialTranslationY;

    public AllCourseLayout(@NonNull Context context)
    {
        super(context);
    }

    /**
     * Only this constructor inflates the dialog layout. A view built with either of the other two
     * has none of the children that setCourses looks up.
     */
    public AllCourseLayout(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.dialog_activities_all_open_class, this, true);
    }

    public AllCourseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void show()
    {
        if (!expanded)
        {
            // The flag is set before the animation starts, so a second show during the slide is
            // ignored.
            expanded = true;
            setVisibility(View.VISIBLE);

            float currentTranslationY = contentView.getTranslationY();

            // slide in from the collapsed position unless the list is already mid-way
            ValueAnimator animator = ValueAnimator.ofFloat(currentTranslationY == 0 ? initialTranslationY : currentTranslationY, 0);
            animator.setDuration(350);
            animator.addUpdateListener(animation -> {
                float translationY = (float) animation.getAnimatedValue();
                contentView.setTranslationY(translationY);
            });
            animator.start();
        }
    }

    public void hide()
    {
        if (expanded)
        {
            // The animation starts from wherever the panel is now, so a hide that interrupts a
            // show still slides back to the collapsed offset.
            ValueAnimator animator = ValueAnimator.ofFloat(contentView.getTranslationY(), initialTranslationY);
            animator.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // expanded only clears once the slide-out finishes. Until then show is
                    // ignored, and a repeated hide starts another animator toward the same target.
                    expanded = false;
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                }
            });
            animator.setDuration(350);
            animator.addUpdateListener(animation -> {
                float translationY = (float) animation.getAnimatedValue();
                contentView.setTranslationY(translationY);
            });
            animator.start();
        }
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void setCourses(List<CourseOpenListEntity> courses)
    {
        // The caller's list is wrapped in a read-only view for the adapter, and the count label is
        // formatted with its size; five courses give the count string filled with 5.
        List<CourseOpenListEntity> courseList = Collections.unmodifiableList(courses);
        ((TextView) findViewById(ViewIds.courseCount)).setText(getResources().getString(StringIds.mall_activities_course_count, courseList.size()));

        Context context = getContext();

        RecyclerView recyclerView = findViewById(ViewIds.recyclerView);
        contentView = findViewById(ViewIds.listLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new AllCourseAdapter(courseList));

        // Tapping this area hides the panel. The listener reaches the layout only through a
        // WeakReference and does nothing once that reference is cleared.
        findViewById(ViewIds.clickView).setOnClickListener(new WeakClickListener(this));

        // Captures whatever translationY the panel has now as the collapsed position. If
        // setCourses runs after show has finished, this records 0.
        initialTranslationY = contentView.getTranslationY();
        findViewById(ViewIds.close).setOnClickListener(v -> hide());
    }

    private static class WeakClickListener implements OnClickListener
    {
        WeakReference<AllCourseLayout> layoutRef;

        WeakClickListener(AllCourseLayout layout)
        {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onClick(View v)
        {
            // get() is checked before the call, so hide is skipped once the layout has been
            // collected.
            if (layoutRef != null && layoutRef.get() != null)
            {
                layoutRef.get().hide();
            }
        }
    }
}
