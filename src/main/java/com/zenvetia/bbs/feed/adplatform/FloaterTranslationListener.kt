/*
 * Moves the floater image sideways by writing each animated value, in pixels, to its translationX.
 */
package com.zenvetia.bbs.feed.adplatform

import android.animation.ValueAnimator
import android.widget.ImageView

internal class FloaterTranslationListener(private val view: ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.translationX = animation.animatedValue as Float
    }
}
