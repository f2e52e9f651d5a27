package com.melsanor.sdjg.lite.ui.live

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import com.melsanor.sdjg.lite.databinding.RushCountListItemBinding

/**
 * 垂直直播间
 */
class VerticalLiveRoomActivity{
    /**
     * Runs on each animation frame. The cast requires the animator to produce Float values, for
     * example one built with ValueAnimator.ofFloat.
     */
    class TranslationUpdateListener(private val layout: RelativeLayout) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val animatedValue = animation.animatedValue
            layout.translationY = animatedValue as Float
        }
    }

    class RushCount{
        /**
         * Implements Function3 so this object can be passed wherever a (text, binding, position)
         * -> Unit item binder is expected.
         */
        object RushCountItemBinder: Function3<String, RushCountListItemBinding, Int, Unit> {
            override fun invoke(p1: String, p2: RushCountListItemBinding, p3: Int) {
                bindItem(p1,p2,p3)
            }

            fun bindItem(text: String, itemBinding: RushCountListItemBinding, position: Int) {
                itemBinding.setText(text)

            }
        }
    }

}
