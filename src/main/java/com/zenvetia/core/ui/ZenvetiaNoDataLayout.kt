/*
 * Empty-state view that shows an image and a message. When constructed, it reads the optional
 * no_data_text and no_data_img attributes and inflates its layout. It falls back to a default
 * drawable and a built-in message when either attribute is missing. The setters can replace the
 * image or the text later.
 */
package com.zenvetia.core.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenvetia.core.DrawableIds
import com.zenvetia.core.Ids
import com.zenvetia.core.Layouts
import com.zenvetia.core.ResourceStyleables

class ZenvetiaNoDataLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var noDataImg: ImageView
    private lateinit var noDataText: TextView

    init {
        initAttributes(context, attrs, defStyleAttr)
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) {
        var styledAttributes: TypedArray? = null
        var text: String? = null
        var imgRes = 0
        if (attributeSet != null) {
            // Attributes are read only when the view comes from XML; a view built in code keeps
            // text null and imgRes 0, which trigger the fallbacks below.
            styledAttributes = context.obtainStyledAttributes(attributeSet, ResourceStyleables.NoDataView, defStyleAttr, 0)
            text = styledAttributes.getString(ResourceStyleables.NoDataView_no_data_text)
            imgRes = styledAttributes.getResourceId(ResourceStyleables.NoDataView_no_data_img, 0)
        }
        // The TypedArray is recycled once its values are copied out; the null-check covers the
        // code-built case, where none was obtained.
        styledAttributes?.recycle()
        LayoutInflater.from(context).inflate(Layouts.no_data, this, true)
        noDataImg = findViewById<View>(Ids.no_data_img) as ImageView
        noDataText = findViewById<View>(Ids.no_data_text) as TextView
        // A value of 0 means no image was given, because getResourceId returns the passed default
        // of 0 in that case.
        if (imgRes == 0) {
            imgRes = DrawableIds.zenvetia_empty_pic
        }
        noDataImg.setImageResource(imgRes);

        // An empty text attribute counts as absent as well.
        if (text.isNullOrEmpty()) {
            text = "该页面暂无数据"
        }
        noDataText.text = text
    }

    fun setNoDataImg(res: Int) {
        noDataImg.setImageResource(res)
    }

    fun setNoDataText(res: Int) {
        noDataText.setText(res)
    }

    fun setNoDataText(text: String?) {
        noDataText.text = text
    }

}
