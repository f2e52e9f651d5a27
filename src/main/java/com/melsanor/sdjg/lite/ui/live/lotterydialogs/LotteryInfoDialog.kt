/*
 * Shows today's lottery rounds and winners in a bottom dialog. bindData copies the entity's lists
 * into fields and may run before the view exists, as in the activity's show chain. onCreateView
 * then builds the adapter and the first list, and updateData rebinds and redraws an already open
 * dialog. Each row is a TotalTodayLotteryListEntity whose first argument is the item type: 0 wraps
 * a lottery entry, 1 a winner, 2 is added after the second entry when there are more than two, and
 * 3 precedes the winners. The adapter's timers are cleared before each rebuild and when the dialog
 * is destroyed.
 */
package com.melsanor.sdjg.lite.ui.live.lotterydialogs

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.entity.LotteryInfoDialogEntity
import com.zenvetia.core.greendao.entity.TodayWinnerListEntity
import com.zenvetia.core.greendao.entity.TotalTodayLotteryInfoEntity
import com.zenvetia.core.greendao.entity.TotalTodayLotteryListEntity
import com.zenvetia.core.utils.DensityUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.VlrLotteryInfoDialogBinding

/**
 * 抽奖信息dialog
 */
class LotteryInfoDialog : DialogFragment() {

    private lateinit var binding: VlrLotteryInfoDialogBinding
    private lateinit var adapter: LotteryInfoDialogAdapter
    /**
     * Replaced only by bindData, and only when the new entity carries a lottery list.
     */
    private val lotteryInfoEntities: MutableList<LotteryInfoDialogEntity> = mutableListOf()
    private val winnerList: MutableList<TodayWinnerListEntity> = mutableListOf()
    /**
     * Full expanded rows, rebuilt by every updateListData.
     */
    private val listItems: MutableList<TotalTodayLotteryListEntity> = mutableListOf()
    lateinit var list: RecyclerView

    private fun initRecyclerView(){
        list = binding.lotteryInfoList
        adapter = LotteryInfoDialogAdapter()

        //设置初始数据
        updateListData()
        // The footer is added once, only if winners exist when the view is created; later updates
        // do not add or remove it.
        if (winnerList.isNotEmpty()){
            adapter.addFooter(LayoutInflater.from(context).inflate(R.layout.lottery_info_dialog_footer, list, false))
        }

        // Forwards the adapter's action to the dialog's callback; with no callback set, nothing
        // happens.
        adapter.setCallback(object : LotteryInfoDialogAdapter.Callback{
            override fun onAction() {
                callback?.onAction()
            }

        })
        list.adapter = adapter

    }

    /**
     * 释放定时器
     */
    private fun releaseTimers(){
        adapter.clearTimers()
    }

    /**
     * adapter数据更新
     */
    fun updateData(newData : TotalTodayLotteryInfoEntity){
        // Rebinds, rebuilds both row lists and redraws the whole adapter.
        bindData(newData)
        updateListData()
        adapter.notifyDataSetChanged()
    }

    /**
     * 更新列表数据,默认规则：若抽奖数据超过2条，则折叠，否则展开
     */
    private fun updateListData(){
        // For 4 entries and 2 winners, the collapsed rows are e0, e1, type 2, type 3, w0, w1 (six
        // rows) and the full rows are e0 to e3, type 3, w0, w1 (seven rows); with exactly one or
        // two entries no type 2 row appears.
        adapter.clearTimers()
        listItems.clear();
        val displayItems : MutableList<TotalTodayLotteryListEntity> = mutableListOf()
        var index = 0
        for (item in lotteryInfoEntities) {
            if (index < 2){
                val listItem = TotalTodayLotteryListEntity(0, item)
                displayItems.add(listItem)
            }
            if (index == 1) {
                if (lotteryInfoEntities.size > 2){
                    val hiddenListItem = TotalTodayLotteryListEntity(2)
                    displayItems.add(hiddenListItem)
                }

            }
            val listItem = TotalTodayLotteryListEntity(0, item)
            listItems.add(listItem)
            index++
        }

        if (winnerList.isNotEmpty()){
            val listItem = TotalTodayLotteryListEntity(3)
            displayItems.add(listItem)
            listItems.add(TotalTodayLotteryListEntity(3))
        }

        for (tmpEntity in winnerList) {
            val tmpListItem = TotalTodayLotteryListEntity(1, winnerListEntity = tmpEntity)
            displayItems.add(tmpListItem)
            listItems.add(TotalTodayLotteryListEntity(1, winnerListEntity = tmpEntity))
        }
        // The full list is used once, when the adapter asks for hidden items, and the flag is
        // cleared, so the next rebuild collapses again unless it is set anew.
        if (adapter.isShowHiddenItem){
            adapter.setListData(listItems)
            adapter.isShowHiddenItem = false
        }else{
            adapter.setListData(displayItems)
        }
    }

    private var callback : Callback? = null

    /**
     * Returns the dialog so it can be chained before bindData and show.
     */
    fun setCallback(callback: Callback) : LotteryInfoDialog {
        this.callback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Allows dismissal by back or outside touch, and applies the bottom half-screen dialog
        // theme.
        isCancelable = true
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottomHalfScreenHeightDialogTheme)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VlrLotteryInfoDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.setDialog(this)
        // Builds the list right after inflating, so data bound earlier by bindData appears on
        // first display.
        initRecyclerView()
        return binding.root
    }

    override fun onDestroy() {
        // Stops the adapter's countdown timers before the fragment is torn down.
        releaseTimers()
        super.onDestroy()
    }


    override fun onStart() {
        super.onStart()
        // Sizing runs in onStart, when the dialog window exists.
        adjustWindowSize()
    }

    private fun adjustWindowSize() {
        val metrics = DisplayMetrics()
        val dialog = dialog ?: return
        dialog.window?.setLayout(metrics.widthPixels, metrics.heightPixels * 0.7.toInt())

        //仅支持底部的弹窗
        dialog.window?.run {
            // These attributes are applied after setLayout, so they decide the final shape:
            // anchored to the bottom, 550 dp high and full width.
            if (attributes != null) {
                val params = attributes
                params.gravity = Gravity.BOTTOM
                params.height = DensityUtils.dpToPx(this@LotteryInfoDialog.context, 550f).toInt()
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes = params
            }
        }
    }

    /**
     * A null lottery list leaves all data unchanged, and a null winner list keeps the previous
     * winners.
     */
    fun bindData(newData: TotalTodayLotteryInfoEntity) :LotteryInfoDialog{
        val lotteryInfos = newData.lotteryInfoDialogEntity
        if (lotteryInfos != null) {
            lotteryInfoEntities.clear()
            lotteryInfoEntities.addAll(lotteryInfos)
            val todayWinners = newData.todayLotteryInfo
            if (todayWinners != null){
                winnerList.clear()
                winnerList.addAll(todayWinners)
            }
        }
        return this
    }
    companion object {
    }

    /**
     * Implemented by the activity to reload today's lottery data when the adapter fires its
     * action.
     */
    interface Callback{
        fun onAction()
    }
}
