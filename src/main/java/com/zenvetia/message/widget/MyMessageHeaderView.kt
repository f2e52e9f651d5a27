/*
 * A message-list header that inflates a layout holding three header items and an offline tip with
 * a divider. Clicks on the items are passed to one registered OnHeaderClickListener. The count
 * setters update an item's count, then fill its text and time from a NotifyEntity that is queried
 * from the greenDAO session by a type number. findCachedView stores each findViewById result in a
 * lazily created map, so later lookups reuse it. The offline tip starts hidden, and showOfflineTip
 * and hideOfflineTip switch the text and the divider together.
 */
package com.zenvetia.message.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvetia.core.greendao.dao.DaoUtil
import com.zenvetia.core.greendao.dao.NotifyEntity
import com.zenvetia.core.utils.MessageNavigator
import com.zenvetia.message.LayoutIds
import com.zenvetia.message.ViewIds

/**
 * Every constructor ends in the three-argument one, so mCtx is always set and initView always
 * runs.
 */
@Suppress("DEPRECATION")
class MyMessageHeaderView : FrameLayout {

    // Not named mContext: the framework View class has a protected field of that name.
    private val mCtx: Context
    /**
     * Maps a view id to the view found for it; findCachedView creates the map on its first call.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Holds at most one listener and stays null until setSystemClickedListener runs, so clicks
     * before then do nothing.
     */
    private var listener: OnHeaderClickListener? = null

    constructor(context: Context): this(context, null){}
    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int):super(context, attributeSet, defStyleAttr){
        this.mCtx = context
        initView()
    }

    private fun initView(){
        // Passing attachToRoot true makes the inflated views children of this FrameLayout, which
        // findViewById in findCachedView relies on.
        LayoutInflater.from(mCtx).inflate(LayoutIds.session_header, this, true)
        // The tip and its divider start hidden, matching hideOfflineTip.
        val offlineTV = findCachedView(ViewIds.offline_tv) as TextView
        offlineTV.visibility = View.GONE
        val divider = findCachedView(ViewIds.offline_divider)
        divider.visibility = View.GONE
        setClickListeners()
    }

    interface OnHeaderClickListener{
        fun onSystemClicked()
        fun onLikeMeClicked()
        fun onCommentClicked()
    }

    private fun setClickListeners(){
        (findCachedView(ViewIds.header_system) as LiteMsgListHeaderItem).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The ?. call makes a click with no registered listener do nothing.
                this@MyMessageHeaderView.listener?.onSystemClicked()
            }
        })
        (findCachedView(ViewIds.header_comment) as LiteMsgListHeaderItem).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                this@MyMessageHeaderView.listener?.onCommentClicked()
            }
        })
        (findCachedView(ViewIds.header_likeme) as LiteMsgListHeaderItem).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                this@MyMessageHeaderView.listener?.onLikeMeClicked()
            }
        })
    }

    /**
     * Despite its name, this sets the listener for all three items and replaces any earlier one.
     */
    fun setSystemClickedListener(listener: OnHeaderClickListener){
        this.listener = listener
    }

    fun showOfflineTip(tip: String){
        val offlineTV = findCachedView(ViewIds.offline_tv) as TextView
        offlineTV.visibility = View.VISIBLE
        offlineTV.text = tip
        val divider = findCachedView(ViewIds.offline_divider)
        divider.visibility = View.VISIBLE
    }

    fun hideOfflineTip(){
        val offlineTV = findCachedView(ViewIds.offline_tv) as TextView
        offlineTV.visibility = View.GONE
        val divider = findCachedView(ViewIds.offline_divider)
        divider.visibility = View.GONE
    }

    /**
     * Only the text view is checked; the divider follows it because showOfflineTip and
     * hideOfflineTip set both.
     */
    fun isOfflineVisible():Boolean{
        val offlineTV = findCachedView(ViewIds.offline_tv) as TextView
        return offlineTV.visibility == View.VISIBLE
    }

    /**
     * The count is set first, then text and time come from the stored entity of type 4. The
     * database query runs on every call.
     */
    fun setLikeMeCount(count: Int){
        (findCachedView(ViewIds.header_likeme) as LiteMsgListHeaderItem).setShowCount(count)
        val notifyEntity = loadNotifyEntity(4)
        bindHeaderItem(notifyEntity, findCachedView(ViewIds.header_likeme) as LiteMsgListHeaderItem)
    }

    fun setCommentCount(count: Int){
        (findCachedView(ViewIds.header_comment) as LiteMsgListHeaderItem).setShowCount(count)
        val notifyEntity = loadNotifyEntity(5)
        bindHeaderItem(notifyEntity, findCachedView(ViewIds.header_comment) as LiteMsgListHeaderItem)
    }

    fun loadNotifyEntity(type: Int): NotifyEntity?{
        // Uses View.context, which is the same context the constructor passed to super and stored
        // in mCtx.
        val daoSession = DaoUtil.getDaoSession(context)
        return MessageNavigator.queryNotifyEntity(daoSession, type)
    }

    fun bindHeaderItem(notifyEntity: NotifyEntity?, headerView: LiteMsgListHeaderItem){
        // With no stored entity, the item is cleared to empty text and time 0L.
        if(null == notifyEntity){
            headerView.setShowText("")
            headerView.setShowTime(0L)
        }else{
            val showText = notifyEntity.remark
            val timeStamp = notifyEntity.lastMessageSendTime
            headerView.setShowText(showText)
            headerView.setShowTime(timeStamp)
        }
    }

    /**
     * The first call for an id runs findViewById and stores the result; later calls return the
     * stored view. An id missing from the layout stores null, so the next call searches again, and
     * view!! throws NullPointerException.
     */
    fun findCachedView(id: Int):View{
        var viewCache = this.viewCache
        if (viewCache == null) {
            viewCache = HashMap()
            this.viewCache = viewCache
        }
        var view = viewCache[id]
        if (null == view) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view!!
    }
}
