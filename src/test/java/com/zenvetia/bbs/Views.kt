package com.zenvetia.bbs

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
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

    /** The content of the dialog shown last. */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView
}
