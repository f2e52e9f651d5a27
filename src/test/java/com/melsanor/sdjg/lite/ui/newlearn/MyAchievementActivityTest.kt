/*
 * A Robolectric test of MyAchievementActivity's list, opened through AppDriver with a TabEntity of
 * 3 lessons attended out of 12. It checks that a reused row, bound first to a locked card and then
 * to a gained one, ends without the lock overlay.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.drawable.ArrayDrawable
import com.facebook.drawee.drawable.ForwardingDrawable
import com.facebook.drawee.view.SimpleDraweeView
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.R
import com.zenvetia.core.entity.TabEntity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyAchievementActivityTest {

    @Test
    fun aGainedCardShowsNoLockThoughItsRowLastShowedALockedOne() {
        AppDriver.backend()
        val tab = TabEntity().apply { tabName = "会计学原理"; totalLessonCount = 12; attendLessonCount = 3 }
        val intent = Intent(RuntimeEnvironment.getApplication(), MyAchievementActivity::class.java).putExtra("my_achievement_data", tab)
        val screen = AppDriver.follow(AppDriver.open(MyAchievementActivity::class.java, intent))
        val list = screen.findViewById<RecyclerView>(R.id.achievement_list)
        assertTrue(AppDriver.texts(screen).contains("未解锁"))

        // a row scrolled back from a locked card (the 6th) to a gained one (the 1st)
        val adapter = list.adapter!!
        // The holder is created for position 5's view type and then bound to positions 5 and 0 in
        // turn, as a recycled row would be.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(5))
        adapter.bindViewHolder(row, 5)
        adapter.bindViewHolder(row, 0)

        val card = row.itemView.findViewById<SimpleDraweeView>(R.id.achievement_card)
        // Fresco's hierarchy puts a forwarding drawable over an ArrayDrawable. The last layer is
        // the overlay slot, which must be empty once the gained card is bound.
        val layers = (card.hierarchy.topLevelDrawable as ForwardingDrawable).drawable as ArrayDrawable
        assertNull(layers.getDrawable(layers.numberOfLayers - 1))   // the overlay
    }
}
