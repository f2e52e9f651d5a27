/*
 * Builds and shows a share sheet anchored to the bottom of the screen, whose channels come from
 * bit flags gathered by a nested Builder. The Builder collects content and flags through chained
 * calls, and build wraps it in a dialog that reads it in onCreate. There, buildShareItems turns
 * each set bit into a ShareItem carrying the same content. The items go to a ZenvetiaShareAdapter
 * in a grid sized by the channel count. A ShareViewModel holds the click listener and a
 * shouldDismiss flag, and a change of that flag to true closes the dialog.
 */
package com.zenvetia.bbs.share

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button

import androidx.databinding.Observable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.bbs.DrawableIds
import com.zenvetia.bbs.StyleIds
import com.zenvetia.bbs.ViewIds
import com.zenvetia.bbs.databinding.DialogZenvetiaShareBinding
import com.zenvetia.core.greendao.entity.PostDetailEntity
import com.zenvetia.core.utils.MlinkUtils

import org.json.JSONException
import org.json.JSONObject

class ZenvetiaShareDialog(private val builder: Builder, theme: Int = StyleIds.shareDialogTheme) : Dialog(builder.context, theme) {
    /**
     * Returns null until onCreate has run, because the view model is created there and not in the
     * constructor.
     */
    fun getViewModel(): ShareViewModel? {
        return viewModel
    }

    lateinit var binding: DialogZenvetiaShareBinding
    private var viewModel: ShareViewModel? = null
    /**
     * Filled only by buildShareItems and then handed to the adapter as its item list, so the
     * dialog and the adapter hold the same list.
     */
    private val shareItems = ArrayList<ZenvetiaShareAdapter.ShareItem>()
    private var adapter: ZenvetiaShareAdapter? = null

    /**
     * Each channel uses its own bit, so flags combine with or; all five together make 0x001F.
     */
    companion object {
        // Bit flags of the share channels
        const val CHANNEL_MESSAGE: Int = 0x0001
    const val CHANNEL_WECHAT: Int = 0x0002
    const val CHANNEL_TIMELINE: Int = 0x0004
    const val CHANNEL_WEIBO: Int = 0x0008
    const val CHANNEL_COPY: Int = 0x0010
    }

    /**
     * Checks the bits in a fixed order (message, WeChat, timeline, Weibo, copy), and that is the
     * order the grid shows them. The five blocks differ only in icon, label and shareType. Items
     * are appended without clearing, so a second call would add every enabled channel again. Bits
     * above 0x0010 produce nothing; for flags 0x0012 it adds the WeChat item and then the copy
     * item.
     */
    fun buildShareItems() {
        val channels = builder.flags
        // In Kotlin the infix and binds tighter than >, so this tests (channels and
        // CHANNEL_MESSAGE) > 0.
        if (channels and CHANNEL_MESSAGE > 0) {
            val item = ZenvetiaShareAdapter.ShareItem()
            item.iconRes = DrawableIds.icon_msg
            item.name = "私聊和群"
            item.shareType = CHANNEL_MESSAGE

            item.title = builder.title
            item.description = builder.description
            item.msgType = builder.msgType
            item.iconUrl = builder.iconUrl
            item.bitmap = builder.bitmap
            item.msgParam = builder.msgParam
            item.webPage = builder.webPage

            shareItems.add(item)
        }
        if (channels and CHANNEL_WECHAT > 0) {
            val item = ZenvetiaShareAdapter.ShareItem()
            item.iconRes = DrawableIds.icon_wechat
            item.name = "微信"
            item.shareType = CHANNEL_WECHAT

            item.title = builder.title
            item.description = builder.description
            item.msgType = builder.msgType
            item.iconUrl = builder.iconUrl
            item.bitmap = builder.bitmap
            item.msgParam = builder.msgParam
            item.webPage = builder.webPage

            shareItems.add(item)
        }
        if (channels and CHANNEL_TIMELINE > 0) {
            val item = ZenvetiaShareAdapter.ShareItem()
            item.iconRes = DrawableIds.icon_timeline
            item.name = "朋友圈"
            item.shareType = CHANNEL_TIMELINE

            item.title = builder.title
            item.description = builder.description
            item.msgType = builder.msgType
            item.iconUrl = builder.iconUrl
            item.bitmap = builder.bitmap
            item.msgParam = builder.msgParam
            item.webPage = builder.webPage

            shareItems.add(item)
        }
        if (channels and CHANNEL_WEIBO > 0) {
            val item = ZenvetiaShareAdapter.ShareItem()
            item.iconRes = DrawableIds.icon_weibo
            item.name = "微博"
            item.shareType = CHANNEL_WEIBO

            item.title = builder.title
            item.description = builder.description
            item.msgType = builder.msgType
            item.iconUrl = builder.iconUrl
            item.bitmap = builder.bitmap
            item.msgParam = builder.msgParam
            item.webPage = builder.webPage

            shareItems.add(item)
        }
        if (channels and CHANNEL_COPY > 0) {
            val item = ZenvetiaShareAdapter.ShareItem()
            item.iconRes = DrawableIds.icon_copy
            item.name = "复制链接"
            item.shareType = CHANNEL_COPY

            item.title = builder.title
            item.description = builder.description
            item.msgType = builder.msgType
            item.iconUrl = builder.iconUrl
            item.bitmap = builder.bitmap
            item.msgParam = builder.msgParam
            item.webPage = builder.webPage

            shareItems.add(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is created here and given the Builder's listener before the layout is
        // set, since the layout binds to vmodel.
        binding = DialogZenvetiaShareBinding.inflate(layoutInflater)
        viewModel = ShareViewModel(builder.context)
        viewModel!!.shareClickListener = builder.shareClickListener
        binding.vmodel = viewModel
        setContentView(binding.root)

        super.onCreate(savedInstanceState)

        // Anchors the window to the bottom edge and stretches it to full width; only the width
        // attribute is changed.
        val layoutParams = window?.attributes
        window?.setGravity(Gravity.BOTTOM)
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams

        // The adapter is attached while it has no items, so the grid stays empty until the list is
        // assigned below.
        adapter = ZenvetiaShareAdapter(context, viewModel!!)
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.adapter = adapter

        val btnCancel = findViewById<Button>(ViewIds.btnCancel)
        btnCancel.setOnClickListener { dismiss() }

        buildShareItems()
        // With no bits set there is nothing to show. The dismiss is posted to the root view so it
        // runs after onCreate finishes rather than during it, and the grid setup below is skipped.
        if (shareItems.isEmpty()) {
            binding.root.post { dismiss() }
            return
        }
        if (viewModel == null) return
        // Up to four channels get one column each, and four is also flagged through
        // isFourChannels. More than four wrap at three columns, so all five give a row of three
        // and a row of two, while two channels give two columns.
        viewModel!!.isFourChannels.set(shareItems.size == 4)
        val spanCount = if (shareItems.size <= 4) shareItems.size else 3
        val layoutManager = GridLayoutManager(context, spanCount)
        recyclerView.layoutManager = layoutManager
        adapter!!.items = shareItems
        adapter!!.notifyDataSetChanged()

        // Any change to shouldDismiss triggers this callback, but only a change to true closes the
        // dialog; setting it to false does nothing here.
        viewModel!!.shouldDismiss.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (viewModel!!.shouldDismiss.get()) dismiss()
            }
        })
    }

    /**
     * Collects content and channel flags through calls that each return this; the properties can
     * be read from outside but only changed through these methods. build creates the dialog
     * without showing it, and the dialog reads the Builder only in onCreate, so setters called
     * after build and before that still take effect.
     */
    class Builder(val context: Context) {
        var title = ""
            private set
        var description: String = ""
            private set
        var msgType: Int = 0
            private set
        var msgParam: JSONObject? = null
            private set
        var iconUrl: String = ""
            private set
        var bitmap: Bitmap? = null
            private set
        var webPage: String = ""
            private set

        var flags = 0
            private set

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * A null description is stored as an empty string, so items never carry null text.
         */
        fun setDescription(description: String?): Builder {
            this.description = description ?: ""
            return this
        }

        fun setIconUrl(iconUrl: String): Builder {
            this.iconUrl = iconUrl
            return this
        }

        fun setWebPage(webPage: String): Builder {
            this.webPage = webPage
            return this
        }

        /**
         * Setting a bit that is already set changes nothing, so repeated with calls do no harm.
         */
        fun withCopy(): Builder {
            if (flags and CHANNEL_COPY == 0) {
                flags = flags or CHANNEL_COPY
            }
            return this
        }

        fun withWechat(): Builder {
            if (flags and CHANNEL_WECHAT == 0) {
                flags = flags or CHANNEL_WECHAT
            }
            return this
        }

        fun withTimeline(): Builder {
            if (flags and CHANNEL_TIMELINE == 0) {
                flags = flags or CHANNEL_TIMELINE
            }
            return this
        }

        fun withWeibo(): Builder {
            if (flags and CHANNEL_WEIBO == 0) {
                flags = flags or CHANNEL_WEIBO
            }
            return this
        }

        /**
         * Sets all five bits, giving flags 0x001F, and stores the message parameters and type
         * through withMessage.
         */
        fun withAllChannels(msgParam: JSONObject, msgType: Int): Builder {
            withWechat().withTimeline().withWeibo()
            withMessage(msgParam, msgType)
            return withCopy()
        }

        /**
         * Each call replaces the stored parameters and type, so the last call wins.
         */
        fun withMessage(msgParam: JSONObject, msgType: Int): Builder {
            if (flags and CHANNEL_MESSAGE == 0) {
                flags = flags or CHANNEL_MESSAGE
            }
            this.msgParam = msgParam
            this.msgType = msgType
            return this
        }

        /**
         * Replaces the whole flag set instead of adding to it, so channels enabled earlier are
         * lost unless included in flags. Passing 0 leaves the dialog with no items, and it
         * dismisses itself.
         */
        fun withFlagsAndMessage(flags: Int, msgParam: JSONObject, msgType: Int): Builder {
            this.flags = flags
            this.msgParam = msgParam
            this.msgType = msgType
            return this
        }

        var shareClickListener: ShareClickListener? = null
            private set

        fun setOnShareClickListener(onShareClick: ShareClickListener): Builder {
            shareClickListener = onShareClick
            return this
        }

        fun build(): ZenvetiaShareDialog {
            return ZenvetiaShareDialog(this)
        }

        /**
         * Fills every content field from a post and turns on all channels. Each put is wrapped
         * separately, so a failure on postId still lets userId be added, and only the failed key
         * is missing from msgParam.
         */
        fun fromPost(entity: PostDetailEntity, onShareClick: ShareClickListener): Builder {
            val msgParam = JSONObject()
            try {
                msgParam.put("postId", entity.postMasterId)
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }

            try {
                msgParam.put("userId", entity.userId)
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }

            setTitle(entity.postSubject)
            setDescription(entity.content)
            setWebPage(MlinkUtils.getPostUrl(context, entity))
            // 5 is the message type used for a shared post
            withAllChannels(msgParam, 5)

            // Only the first link's URL becomes the icon; with a null or empty link list, iconUrl
            // keeps its earlier value, which is empty by default.
            if (entity.postLinkList != null && !entity.postLinkList.isEmpty()) {
                val link = entity.postLinkList[0]
                setIconUrl(link.linkUrl)
            }
            setOnShareClickListener(onShareClick)
            return this
        }
    }

    /**
     * The Builder's instance is handed to the ShareViewModel in onCreate; the dialog itself never
     * calls it.
     */
    interface ShareClickListener {
        fun onShare(channel: Int)
    }
}
