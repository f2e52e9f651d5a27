/*
 * Plays the like animation: a hand icon shakes while a cow icon rises, grows, and then floats away
 * fading out. Two builder methods create the separate animator groups, and playLikeAnimation
 * combines them into one set once and then reuses it on later plays. A listener passed through
 * setAnimatorListaner is attached only when that set is first built, so it has to be set before
 * the first play.
 */
package com.zenvetia.mall.question

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.databinding.ViewQuestionDetailLikeBinding

class QuestionDetailLikeView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    val inflater = LayoutInflater.from(getContext())
    val binding = ViewQuestionDetailLikeBinding.inflate(inflater, this, true)
    private var animatorListener: Animator.AnimatorListener? = null
    private var animatorSet: AnimatorSet? = null

    /**
     * The rise phase lasts 300 ms and is linear: the cow moves from 84 dp below its place to its
     * place and scales from 0.4 to 1. Its alpha keyframes 1, 1, 0.6 keep it opaque for the first
     * 150 ms, then dim it to 0.6 by 300 ms.
     */
    private fun createShowAnimator(): AnimatorSet {
        val translateAnimator = ObjectAnimator.ofFloat(binding.ivCow, "translationY", DensityUtils.dp2px(context, 84f), 0f)
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.ivCow, "scaleX", 0.4f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.ivCow, "scaleY", 0.4f, 1.0f)
        val alphaAnimator = ObjectAnimator.ofFloat(binding.ivCow, "alpha", 1.0f, 1.0f, 0.6f)
        val startSet = AnimatorSet()
        startSet.play(scaleXAnimator).with(scaleYAnimator).with(translateAnimator).with(alphaAnimator)
        startSet.duration = 300
        startSet.interpolator = LinearInterpolator()

        // The hide phase lasts 400 ms with deceleration and starts from the values the rise phase
        // ended on: scale goes from 1 to 0.9, alpha from 0.6 to 0, and the cow moves 38 dp upward.
        val hideScaleXAnimator = ObjectAnimator.ofFloat(binding.ivCow, "scaleX", 1.0f, 0.9f)
        val hideScaleYAnimator = ObjectAnimator.ofFloat(binding.ivCow, "scaleY", 1.0f, 0.9f)
        val hideAlphaAnimator = ObjectAnimator.ofFloat(binding.ivCow, "alpha", 0.6f, 0.0f)
        val hideTranslateYAnimator = ObjectAnimator.ofFloat(binding.ivCow, "translationY", 0f, -DensityUtils.dp2px(context, 38f))
        val hideSet = AnimatorSet()
        hideSet.play(hideScaleXAnimator).with(hideScaleYAnimator).with(hideAlphaAnimator).with(hideTranslateYAnimator)
        hideSet.duration = 400
        hideSet.interpolator = DecelerateInterpolator()

        val showAnimatorSet = AnimatorSet()
        // The hide phase follows the rise phase, so the cow sequence runs 700 ms in all.
        showAnimatorSet.play(startSet).before(hideSet)
        return showAnimatorSet
    }

     private fun createShakeAnimator(): AnimatorSet {
        val rotationView = ObjectAnimator.ofFloat(binding.ivHand, "rotation", 0f, 10f, 0f)
        // Despite their names, these two animate the hand's horizontal and vertical scale, peaking
        // at 1.2 halfway through the 600 ms.
        val alphaAnimator = ObjectAnimator.ofFloat(binding.ivHand, "scaleX", 1.0f, 1.2f, 1.0f)
        val translateAnimator = ObjectAnimator.ofFloat(binding.ivHand, "scaleY", 1.0f, 1.2f, 1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.play(rotationView).with(alphaAnimator).with(translateAnimator)
        animatorSet.duration = 600
        animatorSet.interpolator = LinearInterpolator()
        return animatorSet
    }

    fun playLikeAnimation() {
        // The set is built lazily and kept, so later taps replay the same set; the listener is
        // added only at this point.
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
            animatorSet!!.play(createShakeAnimator()).with(createShowAnimator())
            animatorSet!!.addListener(animatorListener)
        }
        animatorSet?.start()
        // Visibility is set on every play, because the animators themselves only change alpha,
        // scale, position and rotation.
        binding.ivCow.visibility = View.VISIBLE
    }

    fun setAnimatorListaner(listener: Animator.AnimatorListener) {
        this.animatorListener = listener
    }

    fun bindQuestion(question: QuestionEntity) {
        binding.question = question
    }
}
