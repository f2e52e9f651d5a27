/*
 * Measures and lays out a FlowLayout with three fixed-size children, then checks how they wrap
 * into lines, the height given by each line's tallest child, the width under EXACTLY versus
 * AT_MOST, and the mirrored placement when the default locale is right-to-left.
 */
package com.zenvetia.core.ui

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowLayoutTest {

    /** Width 300 with padding 10; children 100 wide with margins 5, so two fit on a line (2 * 110 <= 280). */
    private fun layOut(): Pair<FlowLayout, List<View>> {
        val flow = FlowLayout(RuntimeEnvironment.getApplication())
        flow.setPadding(10, 10, 10, 10)
        val children = listOf(40, 60, 30).map { height ->
            View(flow.context).also { child ->
                val lp = ViewGroup.MarginLayoutParams(100, height)
                lp.setMargins(5, 5, 5, 5)
                flow.addView(child, lp)
            }
        }
        flow.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        flow.layout(0, 0, flow.measuredWidth, flow.measuredHeight)
        return flow to children
    }

    @Test
    fun wrapsChildrenIntoRowsBelowTheTallestChild() {
        val (flow, children) = layOut()

        // Lines of 70 (60 + margins) and 40 (30 + margins) plus the padding.
        assertEquals(300, flow.measuredWidth)
        // 10 padding + 70 for the first line + 40 for the second + 10 padding = 130.
        assertEquals(130, flow.measuredHeight)
        // 10 padding + 5 margin = 15 on both axes.
        assertEquals(listOf(15, 15), listOf(children[0].left, children[0].top))
        // 15 + 100 width + 5 trailing margin + 5 leading margin = 125.
        assertEquals(listOf(125, 15), listOf(children[1].left, children[1].top))
        // 10 padding + 70 for the first line + 5 margin = 85.
        assertEquals(listOf(15, 85), listOf(children[2].left, children[2].top))
        assertEquals(listOf(100, 30), listOf(children[2].width, children[2].height))

        // Unless the width is exact, it is the widest line plus the padding.
        flow.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // The widest line holds two children of 110 each, so 220 + 20 padding = 240.
        assertEquals(240, flow.measuredWidth)
    }

    @Test
    fun aRightToLeftLocaleAlignsLinesRightWithTheFirstChildRightmost() {
        val saved = Locale.getDefault()
        // The layout is built after the default locale changes, so it lays out right-to-left.
        Locale.setDefault(Locale("ar"))
        try {
            val (_, children) = layOut()

            // Each line ends at the right padding: 300 - 10 - 5 (margin) - 100 = 185.
            assertEquals(listOf(185, 15), listOf(children[0].left, children[0].top))
            // The second child sits one child-plus-margins to the left: 185 - 110 = 75.
            assertEquals(listOf(75, 15), listOf(children[1].left, children[1].top))
            assertEquals(listOf(185, 85), listOf(children[2].left, children[2].top))
        } finally {
            // The default locale is restored so that later tests lay out left-to-right.
            Locale.setDefault(saved)
        }
    }
}
