package com.zenvetia.bbs

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.sdjg.lite.AppDriver
import org.robolectric.shadows.ShadowDialog

/** Finds the views a user taps in the community's screens, shown or scrolled away. */
object Views {
    /** The first text view that reads the given text, else the first whose text contains it, or null. */
    fun find(view: View, text: String): TextView? =
            find(view) { it == text } ?: find(view) { it.contains(text) }

    private fun find(view: View, matches: (String) -> Boolean): TextView? = when {
        view is TextView && matches(view.text.toString()) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), matches) }.firstOrNull()
        else -> null
    }

    /** The first view of the given type, or null. */
    fun <T : View> first(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { first(view.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    /** Taps the view, or the nearest view around it that reacts to a tap, or the list row it is in. */
    fun tap(view: View) {
        var target: View = view
        while (!target.hasOnClickListeners() && target.parent is View) {
            val parent = target.parent
            if (parent is AdapterView<*>) {
                parent.performItemClick(target, parent.getPositionForView(target), 0)
                return
            }
            target = parent as View
        }
        target.performClick()
    }

    /** A finger's tap on the middle of the view: whatever is drawn on top there gets the touch. */
    fun touch(view: View) {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    /** Where the view shows on the screen. */
    fun bounds(view: View): Rect {
        val at = IntArray(2)
        view.getLocationOnScreen(at)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** Scrolls the list down row by row, as a user does, until a view reads the text; that view, or null. */
    fun scrollTo(list: View, text: String): TextView? {
        val rows = if (list is RecyclerView) list.adapter!!.itemCount else (list as AbsListView).count
        for (row in 0 until rows) {
            if (list is RecyclerView) list.scrollToPosition(row) else (list as AbsListView).setSelection(row)
            AppDriver.settle()
            find(list, text)?.let { return it }
        }
        return null
    }

    /** The content of the dialog shown last. */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView
}
