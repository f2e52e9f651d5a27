/*
 * Checks that LikeView shows a like count with its caption, and that startLike plays one animation
 * run with one vibration. The test counts the animator's start and end calls, reads the vibration
 * from Robolectric's shadow vibrator, and moves the main looper on by a second so the run ends. It
 * then reads the hand's and the cow's final transforms.
 */
package com.zenvetia.core.ui.customView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.Vibrator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LikeViewTest {

    @Test
    fun likePlaysTheHandAndCowOnceWithAVibrationAndShowsTheCount() {
        val context = RuntimeEnvironment.getApplication()
        val likeView = LikeView(context, null)
        val events = mutableListOf<String>()
        // The listener is set before startLike, so both the start and the end of the run are
        // recorded.
        likeView.setAnimatorListaner(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) { events.add("start") }
            override fun onAnimationEnd(animation: Animator) { events.add("end") }
        })
        likeView.setLikeCount(12)
        assertEquals("12 人觉得特牛", likeView.tvLikeCount.text.toString())

        likeView.startLike()
        val vibrator = shadowOf(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // Android's pattern form: wait 100 ms, vibrate 400, pause 400, vibrate 100.
        assertArrayEquals(longArrayOf(100, 400, 400, 100), vibrator.pattern)
        // A repeat index of -1 means the pattern plays once and does not loop.
        assertEquals(-1, vibrator.repeat)

        // Once played, the hand is back at rest and the cow ends faded out, 38dp above its place, at 0.9 of its size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // Exactly one start and one end, so the run neither restarted nor was cut short.
        assertEquals(listOf("start", "end"), events)
        assertEquals(listOf(0f, 1f), listOf(likeView.ivHand.rotation, likeView.ivHand.scaleX))
        assertEquals(0f, likeView.ivCow.alpha, 0f)
        // The offset is given in dp, so it is scaled to pixels by the density: at density 2 this
        // is -76 px.
        assertEquals(-38 * context.resources.displayMetrics.density, likeView.ivCow.translationY, 0.01f)
        assertEquals(0.9f, likeView.ivCow.scaleX, 0.001f)
    }
}
