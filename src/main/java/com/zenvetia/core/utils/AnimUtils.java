/*
 * Starts an endless pulse animation on a view.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Small attention animations for views.
 */
public class AnimUtils {
    /** Grows the view a little and back, again and again. */
    public static final int ANIM_SCALE = 1;

    public static void startAnim(View view, Context context, int type) {
        // A null view or any type other than ANIM_SCALE does nothing; the context is not used.
        if (view == null || type != ANIM_SCALE) {
            return;
        }
        // Scales from full size to 110% around the view's center (pivot 0.5 of its own size), so
        // it grows evenly on all sides.
        ScaleAnimation scale = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(600);
        // Runs until the view's animation is cleared or replaced. In reverse mode, each 600 ms run
        // switches between growing and shrinking back.
        scale.setRepeatCount(Animation.INFINITE);
        scale.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scale);
    }
}
