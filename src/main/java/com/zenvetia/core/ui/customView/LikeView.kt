/*
 * A compound view that inflates a like layout into itself and plays a like effect. The hand image
 * pulses while the cow image rises, fades and drifts up, and the device vibrates. The combined
 * animator set is built on the first startLike and reused after that. Before each start, the
 * listener given to setAnimatorListaner is attached. setLikeCount writes the count into the text
 * view with a fixed suffix.
 */
package com.zenvetia.core.ui.customView

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenvetia.core.Ids
import com.zenvetia.core.Layouts
import com.zenvetia.core.utils.DensityUtils

/**
 *自定义点赞view
 */
class LikeView(private val context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {

    /**
     * These initializers run before init inflates the layout, so the lookups find no child. init
     * reassigns all three views after inflating.
     */
    var tvLikeCount = findViewById<TextView>(Ids.tv_like_count)
    var ivCow = findViewById<ImageView>(Ids.iv_cow)
    var ivHand = findViewById<ImageView>(Ids.iv_hand)
    val inflater: LayoutInflater = LayoutInflater.from(context)
    private var animatorSet: AnimatorSet? = null
    private var animatorListener: Animator.AnimatorListener? = null
    /**
     * Vibrator patterns alternate off and on durations in milliseconds, starting with off.
     */
    val pattern: LongArray = longArrayOf(100, 400, 400, 100)
    /**
     * Calling vibrate needs the VIBRATE permission.
     */
    val mVibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    init {
        val root: View = inflater.inflate(Layouts.view_like, this, true)
        ivCow = root.findViewById(Ids.iv_cow)
        tvLikeCount = root.findViewById(Ids.tv_like_count)
        ivHand = root.findViewById(Ids.iv_hand)
    }

    fun startLike() {
        // The set is built once, so later starts replay the same animators on the same views.
        if (animatorSet == null) {
            animatorSet = AnimatorSet();
            // The hand and cow animations start together. The whole set lasts 700 ms, the length
            // of the cow sequence.
            animatorSet?.play(createHandAnimator())?.with(createCowAnimator())
        }
        // The current listener replaces any earlier one on the same set.
        animatorSet?.removeAllListeners()
        animatorListener?.let { animatorSet?.addListener(it) }
        animatorSet?.start()
        // Nothing here hides the cow again; its alpha animation ends at 0 instead.
        ivCow.visibility = View.VISIBLE
        // A repeat index of -1 plays the pattern once.
        mVibrator.vibrate(pattern,-1)
    }

    fun setAnimatorListaner(listener: Animator.AnimatorListener) {
        this.animatorListener = listener
    }

    /**
     *组合牛动画 展开动画，缩放动画，退出动画
     */
    private fun createCowAnimator(): AnimatorSet {
        val animGroup1: AnimatorSet;
        val animGroup2: AnimatorSet;
        val animatorSet: AnimatorSet;
        animGroup1 = AnimatorSet();
        val scaleX1: ObjectAnimator = ObjectAnimator.ofFloat(ivCow, "scaleX", 0.4f, 1.0f);
        val scaleY1: ObjectAnimator = ObjectAnimator.ofFloat(ivCow, "scaleY", 0.4f, 1.0f);
        // The three keyframes are spaced evenly over 300 ms, so the alpha holds at 1 until 150 ms
        // and then falls to 0.6.
        val alpha1: ObjectAnimator = ObjectAnimator.ofFloat(ivCow, "alpha", 1.0f, 1.0f, 0.6f);
        // The cow starts 84 dp below its resting place and rises to it.
        val transY: ObjectAnimator = ObjectAnimator.ofFloat(ivCow, "translationY", DensityUtils.dpToPx(context, 84f), 0f);
        animGroup1.play(scaleX1).with(scaleY1).with(transY).with(alpha1);
        animGroup1.duration = 300;
        animGroup1.setInterpolator(LinearInterpolator());

        animGroup2 = AnimatorSet();
        val scaleX2: ObjectAnimator = ObjectAnimator.ofFloat(ivCow, "scaleX", 1f, 0.9f);
        val scaleY2: ObjectAnimator = ObjectAnimator.ofFloat(ivCow, "scaleY", 1f, 0.9f);
        val alpha2: ObjectAnimator = ObjectAnimator.ofFloat(ivCow, "alpha", 0.6f, 0f);
        val transY2:ObjectAnimator = ObjectAnimator.ofFloat(ivCow, "translationY",  0f, -DensityUtils.dpToPx(context,38f));
        animGroup2.play(scaleX2).with(scaleY2).with(alpha2).with(transY2);
        animGroup2.duration = 400;
        animGroup2.setInterpolator(DecelerateInterpolator());

        animatorSet = AnimatorSet();
        // Growth and rise (300 ms) come first, then shrink, fade and a further 38 dp rise (400
        // ms).
        animatorSet.play(animGroup1).before(animGroup2);
        return animatorSet;

    }

    /**
     * 创建手跳动动画
     */
    private fun createHandAnimator(): AnimatorSet {
        // Rotation and scale peak halfway through the 600 ms, at 10 degrees and 1.2x, then return
        // to rest.
        val handAnimator: ObjectAnimator = ObjectAnimator.ofFloat(ivHand, "rotation", 0f,10f,0f);
        val handAnimatorX: ObjectAnimator = ObjectAnimator.ofFloat(ivHand, "scaleX", 1f, 1.2f,1f);
        val handAnimatorY: ObjectAnimator = ObjectAnimator.ofFloat(ivHand, "scaleY", 1f, 1.2f,1f);
        val animatorSet: AnimatorSet = AnimatorSet();
        animatorSet.play(handAnimator).with(handAnimatorX).with(handAnimatorY);
        animatorSet.duration = 600;
        animatorSet.setInterpolator(LinearInterpolator());
        return animatorSet;
    }

    fun setLikeCount(count:Int){
        // The count is shown as given, with no formatting.
        tvLikeCount.text = "$count 人觉得特牛"
    }
}
