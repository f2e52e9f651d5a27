/*
 * Ties a tab container to a ViewPager inside a CoordinatorLayout. Each time the pager moves, its
 * top edge is compared with the child's height. When the pager crosses that line, the tab
 * container slides in or out over 250 ms, and the pager's scrolling is switched on or off. The
 * container is looked up from the pager's parent and cached, and a two-value state field makes
 * each transition animate only once.
 */
package com.zenvetia.mall.mall

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.zenvetia.mall.ViewIds

class MallTabBehavior(context: Context?, attrs: AttributeSet?): CoordinatorLayout.Behavior<View>(context, attrs) {
    private val shownState = 1
    private val hiddenState = 2
    private var container: View? = null
    /**
     * Starts hidden, so a callback with the pager still below the child's height neither animates
     * nor changes the pager's scrolling.
     */
    private var state = hiddenState

    override fun layoutDependsOn(parent: CoordinatorLayout,
                                 child: View,
                                 dependency: View): Boolean {
        return dependency is ViewPager
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout,
                                        child: View,
                                        dependency: View): Boolean {
        val childHeight = child.height
        val top = dependency.top
        // Looked up lazily through the dependency's parent. If the id is absent, the value stays
        // null, the lookup is retried on the next callback, and the animation updates do nothing.
        if (container == null) {
            val parent = dependency.parent as ViewGroup
            container = findTabContainer(parent)
        }
        // Once the pager reaches the tab bar, slide the tab container in and let the pager scroll;
        // otherwise slide it out and lock the pager.
        if (top <= childHeight) {
            // This guard keeps every scroll callback from restarting the animation; only a switch
            // to the other side starts one.
            if (state != shownState) {
                state = shownState
                // Translation runs from -childHeight to 0. For example, with a child 120 px high
                // the container moves from 120 px above its place down to 0. The dependency must
                // be a MallViewPager for the cast below.
                val animator = ValueAnimator.ofInt(childHeight, 0)
                animator.addUpdateListener { animation ->
                    val translation = animation.animatedValue as Int
                    container?.translationY = -Math.abs(translation).toFloat()
                }
                animator.setDuration(250).start()
                (dependency as MallViewPager).setScrollable(true)
            }
        } else {
            if (state != hiddenState) {
                state = hiddenState
                // The reverse run, from 0 to -childHeight, lifts the container upward by the
                // child's height.
                val animator = ValueAnimator.ofInt(0, childHeight)
                animator.addUpdateListener { animation ->
                    val translation = animation.animatedValue as Int
                    container?.translationY = -Math.abs(translation).toFloat()
                }
                animator.setDuration(250).start()
                (dependency as MallViewPager).setScrollable(false)
            }
        }
        return true
    }

    private fun findTabContainer(parent: ViewGroup): View? {
        return parent.findViewById(ViewIds.tabContainer)
    }
}
