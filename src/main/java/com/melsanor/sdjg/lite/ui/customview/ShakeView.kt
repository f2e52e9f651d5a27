/*
 * Compound view that inflates a title and content text layout and can play a short back-and-forth
 * rotation shake. The rotation animator is built lazily on the first startAnimation call and
 * reused on later calls, and its end listener reports back to the caller.
 */
package com.melsanor.sdjg.lite.ui.customview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.melsanor.sdjg.lite.R

class ShakeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    private lateinit var titleView: TextView
    private lateinit var contentView: TextView

    private var animSet: ObjectAnimator? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.shake_view_layout, this, true)
        titleView = findViewById(R.id.shake_title)
        contentView = findViewById(R.id.shake_content)
    }

    fun setContent(str: String) {
        this.contentView.text = str
    }

    fun setTitle(str: String) {
        this.titleView.text = str
    }

    /**
     * The listener is attached only when the animator is first created, so the callback given on
     * that first call is the one invoked at the end of every later run.
     */
    fun startAnimation(callback: ((ShakeView) -> Unit)?) {
        if (animSet == null) {
            animSet = createAnimator()
            animSet!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    callback?.invoke(this@ShakeView)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }
        animSet?.start()
    }

    private fun createAnimator(): ObjectAnimator {
        //参数依次是控件，动画属性，关键帧值
        val anim =
            ObjectAnimator.ofFloat(this, "rotation", 0f, -20f, 0f, 13f, 0f);
        //指定旋转的中心点,不指定旋转的中心点默认为View的中心
        pivotX = (width / 2).toFloat();
        // The pivot comes from the view's size at the moment the animator is first built, not from
        // its size at each later start.
        pivotY = (height / 2).toFloat();
        anim.duration = 500;//指定旋转的动画执行的时间
        anim.startDelay = 100;//指定动画延迟执行的时间
        return anim
    }
}
