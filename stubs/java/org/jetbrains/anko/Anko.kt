// Stand-in for Anko Commons (org.jetbrains.anko; no longer served by any registry): the view
// property extensions and helpers this project's code calls, doing the same work.
@file:JvmName("AnkoKt")

package org.jetbrains.anko

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Throws UnsupportedOperationException here, where Anko throws its AnkoException.
 */
private fun noGetter(name: String): Nothing = throw UnsupportedOperationException("'$name' property does not have a getter")

var View.backgroundColorResource: Int
    get() = noGetter("View.backgroundColorResource")
    set(colorId) = setBackgroundColor(ContextCompat.getColor(context, colorId))

var View.backgroundResource: Int
    get() = noGetter("View.backgroundResource")
    set(resId) = setBackgroundResource(resId)

var ImageView.imageResource: Int
    get() = noGetter("ImageView.imageResource")
    set(resId) = setImageResource(resId)

/**
 * Reading gives the current text colour in this stub; Anko's getter throws.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(color) = setTextColor(color)

var TextView.textColorResource: Int
    get() = noGetter("TextView.textColorResource")
    set(colorId) = setTextColor(ContextCompat.getColor(context, colorId))

@Suppress("UNCHECKED_CAST")
fun <T : View> View.find(id: Int): T = findViewById<View>(id) as T

@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.find(id: Int): T = findViewById<View>(id) as T
