/*
 * An empty-state panel that inflates its layout into itself and exposes setters for the title, tip
 * text, image visibility and a post-button callback. All constructors lead to the three-argument
 * one. It runs inflateContent before bindButtonClick because contentView is lateinit and must be
 * set before the button lookup. Each setter looks up its child by id on every call.
 */
package com.zenvetia.core.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenvetia.core.Ids
import com.zenvetia.core.Layouts

class PostMessageEmptyView : RelativeLayout {
    private lateinit var contentView: View
    private var postButtonListener: PostButtonListener? = null

    constructor(context: Context) : this(context, null, 0) {}

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0) {}

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        inflateContent()
        bindButtonClick()
    }

    private fun bindButtonClick() {
        val emptyBtn: LinearLayout = contentView.findViewById(Ids.btn_empty)
        emptyBtn.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Clicks before a listener is set do nothing.
                postButtonListener?.onPostClick()
            }

        })
    }

    fun setContent(content: String) {
        val view: TextView = contentView.findViewById(Ids.tv_empty_tips)
        view.text = content
    }

    fun setImageVisible(visible: Boolean) {
        val like: ImageView = contentView.findViewById(Ids.iv_like)
        if (visible) {
            like.visibility = View.VISIBLE
        } else {
            // GONE also frees the image's space in the layout.
            like.visibility = View.GONE
        }
    }

    fun setPostButtonListener(listener: PostButtonListener) {
        postButtonListener = listener
    }

    interface PostButtonListener {
        fun onPostClick()
    }

    fun setTitle(title: String) {
        val view: TextView = contentView.findViewById(Ids.tv_empty_title)
        view.text = title
    }

    private fun inflateContent() {
        // With attachToRoot set to true, inflate returns the root passed in, so contentView is
        // this view itself.
        val containerView: View = LayoutInflater.from(context).inflate(Layouts.post_message_empty_view, this, true)
        containerView.run {
            contentView = this
        }
    }

}
