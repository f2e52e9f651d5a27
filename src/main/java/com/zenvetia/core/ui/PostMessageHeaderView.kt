/*
 * Header view that inflates its layout into itself once, when it is constructed, and then switches
 * between a like header and a comment header. setHeaderType sets the title text and shows or hides
 * the like icon. It relies on contentView, which initView sets from the constructor.
 */
package com.zenvetia.core.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenvetia.core.AppStrings
import com.zenvetia.core.Ids
import com.zenvetia.core.Layouts

class PostMessageHeaderView : RelativeLayout {
    private lateinit var contentView: View

    /**
     * There is no AttributeSet constructor, so this view is built in code rather than inflated
     * from XML.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        contentView = LayoutInflater.from(context).inflate(Layouts.post_message_head_view, this, true)
    }

    // Type 1 shows the like header, any other type the comment header
    fun setHeaderType(type: Int) {
        if (type == 1) {
            contentView.findViewById<TextView>(Ids.tv_title).text = context.getString(AppStrings.post_like_title)
            contentView.findViewById<ImageView>(Ids.iv_like).visibility = View.VISIBLE
        } else {
            contentView.findViewById<TextView>(Ids.tv_title).text = context.getString(AppStrings.post_comment_title)
            contentView.findViewById<ImageView>(Ids.iv_like).visibility = View.GONE
        }
    }
}
