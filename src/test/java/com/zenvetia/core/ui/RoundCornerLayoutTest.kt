/*
 * Builds RoundCornerLayout from attribute sets, draws it on a bitmap canvas whose clipPath is
 * intercepted, and probes the recorded path with 1x1 squares to tell which corners were cut.
 * clipOf expects exactly one clip per draw, so a layout that clips more than once or not at all
 * fails there.
 */
package com.zenvetia.core.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.view.View
import android.view.View.MeasureSpec
import com.zenvetia.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoundCornerLayoutTest {

    /** Draws a 100x100 layout with one child and returns the path its children were clipped to. */
    private fun clipOf(vararg attributes: Pair<Int, String>): Path {
        val set = Robolectric.buildAttributeSet()
        attributes.forEach { set.addAttribute(it.first, it.second) }
        // The layout reads its corner attributes from this set when it is constructed.
        val layout = RoundCornerLayout(RuntimeEnvironment.getApplication(), set.build())
        layout.addView(View(layout.context))
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
        layout.layout(0, 0, 100, 100)
        val clips = mutableListOf<Path>()
        layout.draw(object : Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            override fun clipPath(path: Path): Boolean {
                // A copy is recorded, so the stored shape is the one passed at clip time.
                clips.add(Path(path))
                return super.clipPath(path)
            }
        })
        assertEquals(1, clips.size)
        return clips[0]
    }

    private fun Path.covers(x: Float, y: Float): Boolean {
        val probe = Path()
        probe.addRect(x, y, x + 1, y + 1, Path.Direction.CW)
        // Intersects the 1x1 square with the clip; a non-empty result means that pixel is kept.
        probe.op(this, Path.Op.INTERSECT)
        return !probe.isEmpty
    }

    /** Whether the clip keeps the pixel at the top-left, top-right, bottom-left, bottom-right corner. */
    private fun Path.corners() = listOf(covers(1f, 1f), covers(98f, 1f), covers(1f, 98f), covers(98f, 98f))

    @Test
    fun clipsTheCornersThatItsAttributesRound() {
        val all = clipOf(R.attr.cornerRadius to "20px")
        // With a 20px radius the centre stays inside the clip, while each corner pixel at 1 or 98
        // falls outside its arc.
        assertEquals(true, all.covers(50f, 50f))
        assertEquals(listOf(false, false, false, false), all.corners())

        // topEnabled overrides the single top corners; the bottom ones are set one by one.
        val some = clipOf(R.attr.cornerRadius to "20px", R.attr.topEnabled to "false",
                R.attr.topLeftEnabled to "true", R.attr.bottomRightEnabled to "false")
        // Reading the list: both top corners stay square even though topLeftEnabled is true,
        // bottom-left is still rounded from the radius alone, and bottom-right is square.
        assertEquals(listOf(true, true, false, true), some.corners())

        // Without a radius nothing is clipped.
        assertEquals(listOf(true, true, true, true), clipOf().corners())
    }
}
