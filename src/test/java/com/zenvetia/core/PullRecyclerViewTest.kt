/*
 * Checks PullRecyclerView's pull-to-refresh header and its page-scroll listener on a 300x400 view
 * inside a Robolectric activity. The main looper is advanced by hand with idleFor, so posted
 * layout passes, animations and callbacks run only when a test allows them to.
 */
package com.zenvetia.core

import android.app.Activity
import android.app.Application
import android.graphics.drawable.AnimationDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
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
class PullRecyclerViewTest {

    private fun show(): PullRecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PullRecyclerView(activity)
        activity.setContentView(view, FrameLayout.LayoutParams(300, 400))
        // Runs the layout work posted by setContentView, so the view is measured before a test
        // uses it.
        idleFor(0)
        return view
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun refreshCallsTheListenerAndRunsTheHeaderFramesUntilFinished() {
        val view = show()
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.pull_view)
        // The header's refresh frames are the AnimationDrawable set as the background of the
        // header image.
        val frames = (refreshLayout.refreshHeader as PullHeaderView)
                .findViewById<ImageView>(R.id.pull_to_refresh_image).background as AnimationDrawable
        var refreshes = 0
        view.setOnRefreshListener { refreshes++ }

        refreshLayout.autoRefresh()
        // One second is enough for the header to reach Refreshing and call the listener once.
        idleFor(1000)
        assertEquals(1, refreshes)
        assertEquals(RefreshState.Refreshing, refreshLayout.state)
        assertEquals(true, frames.isRunning)

        view.finishRefresh()
        // Two seconds cover the closing animation back to None, after which the frames must have
        // stopped.
        idleFor(2000)
        assertEquals(RefreshState.None, refreshLayout.state)
        assertEquals(false, frames.isRunning)
    }

    @Test
    fun pageListenerGetsTheOffsetSummedFromCachedHeights() {
        val view = show()
        val heights = listOf(100, 200, 150, 300, 100, 400)
        view.setAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun getItemCount() = heights.size
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Each item's height is set through its layout params at bind time, so the heights
                // the view records come from this list.
                holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heights[position])
            }
        })
        idleFor(0)
        val pages = mutableListOf<List<Int>>()
        view.setPageListener(object : PullRecyclerView.OnPageScrollListener {
            override fun onPageScrolled(recyclerView: PullRecyclerView, position: Int, childCount: Int, itemCount: Int, offset: Int) {
                pages.add(listOf(position, itemCount, offset))
            }
        })

        // Each step but the last shows a new first item 50 px under the top; the last moves the same
        // first item on. The offset equals the scroll so far.
        for (dy in listOf(50, 100, 200, 20)) {
            view.getRecyclerView().scrollBy(0, dy)
            idleFor(0)
        }

        // Traced scroll: after 50 px item 0 is first and 50 px past its top; after 150 px item 0
        // (100) is off screen and item 1 is 50 px up, giving 100 + 50; after 350 px items 0 and 1
        // (300) are gone, giving 350; after 370 px item 2 is still first, giving 370.
        assertEquals(listOf(listOf(0, 6, 50), listOf(1, 6, 150), listOf(2, 6, 350), listOf(2, 6, 370)), pages)
        // Position 3 was never first, so its top counts as 0 under the heights above it.
        assertEquals(450, view.getOffsetForPosition(3))
    }
}
