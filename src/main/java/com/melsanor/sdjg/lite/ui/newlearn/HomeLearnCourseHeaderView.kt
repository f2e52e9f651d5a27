/*
 * FrameLayout that inflates layout_home_learn_course when it is constructed and adds the result as
 * a child. It has only a Context constructor, so it is built in code.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.melsanor.sdjg.lite.R

class HomeLearnCourseHeaderView : FrameLayout {

    lateinit var mContext: Context

    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
        inflateContent()
    }

    private var contentView: View? = null

    /**
     * 初始化子视图
     */
    private fun inflateContent() {
        if (mContext != null) {
            // Inflated with no root, then added with FrameLayout's default layout params.
            contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_learn_course, null)
            addView(contentView)
        }
    }
}
