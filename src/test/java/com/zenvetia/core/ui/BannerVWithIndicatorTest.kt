/*
 * Tests BannerVWithIndicator's looping pager. With more than one item the adapter adds a padding
 * page at each end, so n items give n + 2 pages, page 1 shows the first item, and settling on a
 * padding page jumps to the real page it repeats. The indicator's moving dot shifts one step per
 * item. showBanner builds the banner, binds the indicator and records each onPageSelected position
 * in selected, and settle stands in for the frames Robolectric does not draw.
 */
package com.zenvetia.core.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerVWithIndicatorTest {

    /**
     * Shows each item as a TextView, so shownText can read which item is on screen.
     */
    private class TextAdapter(private val items: List<String>) : BannerV.BaseBannerAdapter<BannerV.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BannerV.ViewHolder(TextView(parent.context))
        override fun getDataCount() = items.size
        override fun bindViewHolder(viewHolder: BannerV.ViewHolder, position: Int) {
            (viewHolder.itemView as TextView).text = items[position]
        }
    }

    private val selected = mutableListOf<Int>()
    private lateinit var banner: BannerVWithIndicator
    private lateinit var pager: ViewPager
    private lateinit var indicator: BannerSimpleIndicator

    private fun showBanner(items: List<String>) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        banner = BannerVWithIndicator(activity)
        activity.setContentView(banner, FrameLayout.LayoutParams(300, 100))
        // The banner's first child is the ViewPager it wraps.
        pager = banner.getChildAt(0) as ViewPager
        indicator = BannerSimpleIndicator(activity)
        banner.bindIndicator(indicator)
        banner.addPageListener(object : BannerV.EmptyPageListener() {
            override fun onPageSelected(position: Int) { selected.add(position) }
        })
        banner.setAdapter(TextAdapter(items))
        idleFor(0)
    }

    @Test
    fun threeItemsStartOnTheFirstAndLoopThroughThePaddingPages() {
        showBanner(listOf("a", "b", "c"))
        val dot = indicator.getChildAt(1)
        // One step is the dot's width plus the start margin of the second dot in the row, which is
        // how far the moving dot travels per item.
        val step = dot.measuredWidth + ((indicator.getChildAt(0) as LinearLayout).getChildAt(1)
                .layoutParams as ViewGroup.MarginLayoutParams).marginStart

        // Three items give five pages: a padding page at each end.
        assertEquals(5, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        assertEquals("a", shownText())
        assertEquals(3, (indicator.getChildAt(0) as LinearLayout).childCount)

        banner.startAutoScroll()
        idleFor(3000)
        settle()
        assertEquals(2, pager.currentItem)
        // The first auto-scroll moves to item 1, so the dot moves one step.
        assertEquals(step.toFloat(), dot.translationX, 0f)

        idleFor(3000)
        settle()
        assertEquals(3, pager.currentItem)
        assertEquals(2f * step, dot.translationX, 0f)

        // The trailing padding page repeats the first item; once idle there the pager jumps to page 1.
        idleFor(3000)
        settle()
        assertEquals(1, pager.currentItem)
        assertEquals(0f, dot.translationX, 0f)
        // Positions are reported as item indices: the trailing padding page and the jump back to
        // page 1 each report 0.
        assertEquals(listOf(0, 1, 2, 0, 0), selected)

        // Going back from the first item lands on the leading padding page, which jumps to the last.
        banner.stopAutoScroll()
        // A smooth scroll to the leading padding page; after settle the pager is on page 3,
        // showing "c", and 2 is reported twice.
        pager.setCurrentItem(0, true)
        settle()
        assertEquals(3, pager.currentItem)
        assertEquals("c", shownText())
        assertEquals(listOf(0, 1, 2, 0, 0, 2, 2), selected)
        assertEquals(2f * step, dot.translationX, 0f)
    }

    @Test
    fun aSingleItemHasOnePageAndDoesNotLoop() {
        showBanner(listOf("a"))
        banner.startAutoScroll()
        idleFor(3000)
        settle()

        // One item gets a single page, does not scroll, reports no selection and draws no dots.
        assertEquals(1, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        assertEquals(emptyList<Int>(), selected)
        assertEquals(0, indicator.childCount)
    }

    private fun shownText(): String {
        for (i in 0 until pager.childCount) {
            val child = pager.getChildAt(i)
            // The child whose left edge equals the pager's scroll position is the one in view.
            if (child.left == pager.scrollX) return (child as TextView).text.toString()
        }
        return ""
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Robolectric draws no frames, so each frame's computeScroll is called here to finish a smooth scroll. */
    private fun settle() = repeat(60) {
        pager.computeScroll()
        idleFor(16)
    }
}
