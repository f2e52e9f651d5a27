package com.zenvetia.mall

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.melsanor.sdjg.lite.AppDriver

/** The mall tests' finger: taps a shown word as a user does, then lets the app run. */
object MallDriver {
    /** The first shown view under root whose text is the given word. */
    fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString().trim() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * Taps the word under root (a screen's or a dialog's window): the view that takes the tap is
     * the word's own view or the nearest one around it that listens, or the list row it is in.
     * Returns the screen on top afterwards.
     */
    fun tap(screen: Activity, text: String, root: View = screen.window.decorView): Activity {
        var view = find(root, text) ?: throw AssertionError("no \"$text\" among ${AppDriver.texts(screen)}")
        while (!view.isClickable) {
            val parent = view.parent
            if (parent is AdapterView<*>) {
                parent.performItemClick(view, parent.getPositionForView(view), 0)
                return AppDriver.follow(screen)
            }
            view = parent as? View ?: break
        }
        view.performClick()
        return AppDriver.follow(screen)
    }

    /**
     * A finger on the middle of the view as it is drawn: the touch goes to its window, which hands
     * it to whatever lies there. Returns the screen on top afterwards.
     */
    fun touch(screen: Activity, view: View): Activity {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        return AppDriver.follow(screen)
    }
}
