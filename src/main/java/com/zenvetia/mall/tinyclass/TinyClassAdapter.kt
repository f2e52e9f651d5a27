/*
 * Feeds a RecyclerView with tiny-class rows taken from a list that the caller owns. Each holder
 * binds one entity, strikes through its original price and builds a title from the promote price
 * with an enlarged numeric part. It also sets a click listener that logs the click, records the id
 * and opens the course page through the router with an encrypted id.
 */
package com.zenvetia.mall.tinyclass

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.net.security.AESEncryption
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.ClickListenerWrapper
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.databinding.ItemTinyclassBinding
import com.zenvetia.mall.order.AppPayPrivateClassViewModel
import java.util.ArrayList

class TinyClassAdapter(context: Context, classList: ArrayList<TinyClassEntity>) : BaseRecyclerAdapter<TinyClassAdapter.ViewHolder>() {

    var context: Context = context
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The list is held by reference, so changes the caller makes later appear once the adapter is
     * notified.
     */
    private var classList: ArrayList<TinyClassEntity> = classList
    private val pageName = "Ec_nameList_page"

    override fun _getItemCount(): Int {
        // An empty list yields no rows.
        return if (ListUtils.isEmpty(classList)) {
            0
        } else classList.size
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTinyclassBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        // A null holder binds nothing.
        holder?.bindClass(classList[position])
    }

    inner class ViewHolder(val binding: ItemTinyclassBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindClass(tinyClass: TinyClassEntity) {
            binding.tinyClass = tinyClass
            // Applies the bound values now, so no deferred binding pass runs after the title text
            // is set by hand below.
            binding.executePendingBindings()
            // Strike through the original price
            binding.priceView.paint.flags = binding.priceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            val text = "￥" + tinyClass.promotePrice + "/惊爆价"
            val spannableString = SpannableString(text)
            val sizeSpan = AbsoluteSizeSpan(20, true)
            // The span skips the leading currency sign and the four-character suffix, so only the
            // price grows to 20dp. For promotePrice 99.0 the text is 9 characters long and the
            // span covers indices 1 to 5, which is "99.0".
            spannableString.setSpan(sizeSpan, 1, text.length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.titleView.text = spannableString
            binding.root.setOnClickListener(ClickListenerWrapper(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Read from the binding at click time, so a recycled holder reports the entity
                    // it holds now, not the one bound when the listener was created.
                    var id = binding.tinyClass?.id.toString()
                    StatisticsUtils.onEvent(context, "click_ec_litstodetail", pageName, id)
                    AppPayPrivateClassViewModel.setPrivateClassId(id)
                    try {
                        id = AESEncryption.encrypt(id, AESEncryption.PORTAL_RAW_KEY)
                    } catch (ignore: java.lang.Exception) {
                        // Falls back to the plain id
                    }
                    val url = "https://courses.example/p/xbb/free/privateclass/course-info.html?privateClassId=" + id
                    ARouter.getInstance().build("/app/ZenvetiaWebActivity")
                        .withString("url", url)
                        .withInt("isShowTitle", 2)
                        .navigation()
                }
            }))
        }
    }
}
