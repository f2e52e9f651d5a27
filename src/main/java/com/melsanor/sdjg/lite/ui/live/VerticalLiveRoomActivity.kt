/*
 * Runs a vertical live-broadcast room: a TXLivePlayer plays the stream, and VLiveRoomLiveVModel
 * joins the room's chat group, whose commands drive the message list, the rush-purchase card, the
 * lottery dialogs and a scrolling barrage. initView sets the start order: view models and
 * observers first, then the message list, then the room data load, then the player. Each later
 * step reads state that an earlier step set. Switching rooms, whether from the list screen's
 * result or from the view model's switch signal, goes through restartPlay. It resets the view
 * models, restarts the stream and clears chat and barrage state. The chat callback, the send
 * callbacks and the animation listeners share the messages list, the barrage queue and
 * canShowBarrage as plain fields.
 */
package com.melsanor.sdjg.lite.ui.live

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.ext.LiveDataUtils
import com.zenvetia.core.greendao.entity.TotalTodayLotteryInfoEntity
import com.zenvetia.core.greendao.entity.VLiveroomKOEntity
import com.zenvetia.core.greendao.entity.VlrGotLotteryResultIMEntity
import com.zenvetia.core.greendao.entity.VlrStartLotteryIMEntity
import com.zenvetia.core.ui.base.BaseBindingRecyclerAdapter
import com.zenvetia.core.ui.customView.NoScrollByTouchList
import com.zenvetia.core.ui.customView.SlowScrollLayoutManager
import com.zenvetia.core.ui.customView.timer.TextCountdownTextView
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.core.utils.pay.RedEnvelopeViewModel
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.mall.ko.detail.KoClassDetailActivity
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.RushCountListItemBinding
import com.melsanor.sdjg.lite.databinding.VerticalLiveRoomCardBinding
import com.melsanor.sdjg.lite.ui.base.BaseBindingActivity
import com.melsanor.sdjg.lite.ui.customview.VerticalLiveRoomKODialog
import com.melsanor.sdjg.lite.ui.customview.VerticalLiveStatusDialog
import com.melsanor.sdjg.lite.ui.customview.VlrPayDialog
import com.melsanor.sdjg.lite.ui.customview.VlrRushDialog
import com.melsanor.sdjg.lite.ui.live.lotterydialogs.LotteryDialog
import com.melsanor.sdjg.lite.ui.live.lotterydialogs.LotteryInfoDialog
import com.melsanor.sdjg.lite.ui.live.lotterydialogs.LotteryResultEntity
import com.melsanor.sdjg.lite.ui.live.lotterydialogs.WinnerUserEntity
import com.melsanor.sdjg.lite.ui.live.vmodel.RushBuyCourseVModel
import com.melsanor.sdjg.lite.ui.live.vmodel.VLiveRoomLiveVModel
import com.melsanor.sdjg.lite.ui.live.vmodel.VLiveRoomLotteryVModel
import com.melsanor.sdjg.lite.ui.live.vmodel.VerticalLiveRoomViewModel
import com.melsanor.sdjg.lite.ui.live.vmodel.VerticalLiveVModelFactory
import com.melsanor.sdjg.lite.ui.liveroom.ILiveRoomListener
import com.melsanor.sdjg.lite.ui.liveroom.LiveRoom
import com.melsanor.sdjg.lite.ui.roomutil.adapter.MessageAdapterFullScreen
import com.melsanor.sdjg.lite.ui.roomutil.entity.TextChatMsg
import com.melsanor.sdjg.lite.ui.roomutil.im.IMMessageMgr
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayer
import kotlinx.android.synthetic.main.vertical_live_room_card.*
import java.util.ArrayList

/**
 * 垂直直播间
 */
@Route(path = "/app/verticalliveroomactivity")
class VerticalLiveRoomActivity : BaseBindingActivity<VerticalLiveRoomCardBinding>(), LotteryDialog.LotteryDialogListener {



    /**
     * Obtained through VerticalLiveVModelFactory; its lessonId and liveUrl are read by every load,
     * report, play and restart, so they must be set before any of those run.
     */
    lateinit var roomViewModel: VerticalLiveRoomViewModel

    /**
     * Constructed directly with the application context in initViewModels, so each call makes a
     * new instance; it owns the chat login and sending plus the scroll flags scrollable,
     * userTouched and atBottom that the message list consults.
     */
    lateinit var liveVModel: VLiveRoomLiveVModel

    lateinit var rushBuyCourseVModel: RushBuyCourseVModel

    /**
     * Constructed directly like liveVModel; its LiveData fields feed every observer in
     * observeLotteryViewModel.
     */
    lateinit var lotteryVModel: VLiveRoomLotteryVModel

    lateinit var payVModel: RedEnvelopeViewModel

    /**
     * Created in initPlayer; stopped by onCloseLiveRoomClick, restartPlay and onDestroy.
     */
    lateinit var livePlayer: TXLivePlayer

    override val layoutId = R.layout.vertical_live_room_card

    private lateinit var countdownTextView: TextCountdownTextView

    /**
     * Written only by animateBottomLayout's end listener; onKOLessonsClick opens the dialog only
     * while this is false.
     */
    private var koShown = false

    /**
     * Holds only the START_LOTTERY dialog, so the isWinner observer can dismiss it before a result
     * dialog appears.
     */
    private var lotteryDialog: LotteryDialog? = null

    private lateinit var rushLeftCountList: NoScrollByTouchList

    /**
     * Built either by the second isShowRushBuyCourseView observer or by the liveFlashSaleBought
     * branch, both times over rushBuyCourseVModel.remainsList.
     */
    private lateinit var rushLeftCountListAdapter: BaseBindingRecyclerAdapter<String, RushCountListItemBinding>

    /**
     * The single list behind messageAdapter; every append is followed by updateAdapter, and scroll
     * targets use messages.size - 1.
     */
    private val messages: ArrayList<TextChatMsg> = ArrayList()

    /**
     * Its head is the barrage being shown or next to show; showBarrage's first leg removes it, and
     * the chain's end shows whatever is then at index 0.
     */
    private val barrageQueue: ArrayList<String> = ArrayList()

    /**
     * False from the start of a barrage chain until its final leg ends; restartPlay also forces it
     * back to true.
     */
    private var canShowBarrage = true

    lateinit var messageAdapter: MessageAdapterFullScreen

    /**
     * ofInt with a single value moves nothing and acts as a 500 ms timer: start shows the front
     * cover, and end or cancel hides it again.
     */
    private val animatorLazy: ValueAnimator by lazy {
        ValueAnimator.ofInt(0).apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationCancel(animation: Animator?) {
                    this@VerticalLiveRoomActivity.roomViewModel.frontCoverVisible.set(false)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    this@VerticalLiveRoomActivity.roomViewModel.frontCoverVisible.set(false)
                }

                override fun onAnimationStart(animation: Animator?) {
                    this@VerticalLiveRoomActivity.roomViewModel.frontCoverVisible.set(true)
                }
            })
        }
    }


    /**
     * Consumes only the IME send action, which sends the text, hides the keyboard and logs the
     * click; any other action returns false so default handling proceeds.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendFullScreenMessage()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            StatisticsUtils.onEvent(this@VerticalLiveRoomActivity, "click_reply_send", "live_broadcast_page")
            true
        } else {
            false
        }
    }

    override fun initView() {
        keepScreenOn()
        initComponents()
        initMessageList()
        // Reads roomViewModel.lessonId, which observeRoomData inside initComponents has already
        // copied from the intent.
        loadRoomData()
        // Must follow initMessageList, because sendJoinMessage, the first step of initPlayer, uses
        // messageAdapter, a lateinit field set there.
        initPlayer()
        registerPayReceiver()

        EventTracker.track(this, "lite_app_pr_attend")
    }

    /**
     * The local join line is posted before the player exists; the player is bound to
     * video_view_full_screen and started before the listeners are attached.
     */
    private fun initPlayer() {
        sendJoinMessage()
        livePlayer = TXLivePlayer(applicationContext)
        livePlayer.setPlayerView(video_view_full_screen)
        startPlay()
        bindPlayerListeners()
    }

    private fun initComponents() {
        observeKeyboardLayout()
        initViewModels()
        observeRoomData()
        observeLotteryViewModel()
        observeRushBuy()
        observePayViewModel()
    }

    /**
     * roomViewModel, rushBuyCourseVModel and payVModel come from ViewModelProviders scoped to this
     * activity; the other two are plain objects.
     */
    private fun initViewModels() {
        roomViewModel = ViewModelProviders.of(this,
                VerticalLiveVModelFactory.obtain()).get(VerticalLiveRoomViewModel::class.java)
        liveVModel = VLiveRoomLiveVModel(applicationContext)
        lotteryVModel = VLiveRoomLotteryVModel(applicationContext)
        rushBuyCourseVModel = ViewModelProviders.of(this).get(RushBuyCourseVModel::class.java)
        payVModel = ViewModelProviders.of(this).get(RedEnvelopeViewModel::class.java)
    }

    /**
     * Finds the status dialog by the shared tag and does nothing when none is attached;
     * dismissAllowingStateLoss lets it close even after state is saved.
     */
    private fun hideStatusDialog() {
        supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_LIVE_ROOM_STATUS_DIALOG)?.let {
            val dialog = it as VerticalLiveStatusDialog
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Requests the room detail, then runs the same resets restartPlay uses and reports entry.
     */
    private fun loadRoomData() {
        roomViewModel.loadLiveDetail(roomViewModel.lessonId)
        resetViewModels()
        reportLiveAction(ACTION_ENTER)
    }

    /**
     * Sends user id, lesson id, current wall-clock milliseconds and the action constant, widened
     * to Long, to reportWatchTime.
     */
    private fun reportLiveAction(type: Int) {
        roomViewModel.reportWatchTime(UserUtils.getUserId(this@VerticalLiveRoomActivity),
                roomViewModel.lessonId, System.currentTimeMillis(), type.toLong())
    }

    /**
     * Forwards every play event code to handleLiveState; network status bundles are dropped.
     */
    private fun createPlayListener(): ITXLivePlayListener {
        return object : ITXLivePlayListener {
            override fun onPlayEvent(event: Int, bundle: Bundle) {
                handleLiveState(event)
            }

            override fun onNetStatus(bundle: Bundle) {

            }
        }
    }

    /**
     * The chosen room comes back through onActivityResult, since openLiveRoomList starts the list
     * for a result.
     */
    fun onChooseLiveRoomClick(view: View) {
        openLiveRoomList()
        StatisticsUtils.onEvent(this, "click_more_sort", "live_broadcast_page")
    }

    private fun openLiveRoomList() {
        roomViewModel.let { viewModel -> VerticalLiveRoomListActivity.launch(this, viewModel.lessonId) }
    }

    /**
     * Stops the stream before finishing; onDestroy stops it once more.
     */
    fun onCloseLiveRoomClick(view: View) {
        StatisticsUtils.onEvent(this, "click_close", "live_broadcast_page")
        stopPlayer()
        finish()
    }

    /**
     * Opens the dialog only when it is not already raised and the list's total is present and not
     * the string "0"; the click is logged in every case.
     */
    fun onKOLessonsClick(view: View) {
        val total = LiveDataUtils.getValue(roomViewModel.liveRoomKOList)?.total
        if (!koShown && total != null && total != "0") {
            showKoDialog()
        }
        StatisticsUtils.onEvent(this, "click_recommend_class", "live_broadcast_page")
    }

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Loads the thumb drawable through a Fresco res URI built from its resource id, so an animated
     * image plays automatically.
     */
    private fun initMessageList() {
        val uri = Uri.Builder().scheme("res").path(R.drawable.v_liveroom_thumb.toString()).build()
        val controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(uri)
        controllerBuilder.setAutoPlayAnimations(true)
        binding.vlrTextMemberPrice.controller = (controllerBuilder as PipelineDraweeControllerBuilder).build()

        rv_message_full_screen.layoutManager = LinearLayoutManager(this@VerticalLiveRoomActivity, LinearLayoutManager.VERTICAL, false)

        // A touch only switches off auto-scroll when the list can scroll, so touching a short list
        // leaves auto-scroll on.
        rv_message_full_screen.setOnUserTouchListener {
            if (liveVModel.scrollable) {
                liveVModel.userTouched = true
            }
        }

        rv_message_full_screen.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleCount = linearLayoutManager.childCount
                val totalCount = linearLayoutManager.itemCount
                // Scrollable means more items than laid-out children; for example, 12 messages
                // with 8 children on screen gives true.
                liveVModel.scrollable = totalCount > visibleCount
                LiveDataUtils.log("rv_message_full_screen visibleCount: $visibleCount")
                LiveDataUtils.log("rv_message_full_screen totalCount: $totalCount")
                LiveDataUtils.log("rv_message_full_screen lastVisibleCount: " + linearLayoutManager.findLastCompletelyVisibleItemPosition())
                // With 12 items, the list is at the bottom only when index 11 is completely
                // visible; a half-shown last row counts as not at bottom and leaves the
                // new-message hint as it is.
                val isBottom = linearLayoutManager.findLastCompletelyVisibleItemPosition() == totalCount - 1


                if (isBottom) {
                    if (tv_msg_bottom.visibility == View.VISIBLE) {
                        tv_msg_bottom.visibility = View.GONE
                    }
                }
                liveVModel.atBottom = isBottom
            }
        })

        messageAdapter = MessageAdapterFullScreen()
        rv_message_full_screen.adapter = messageAdapter

        // Both views live inside the rush-purchase card include; the countdown list scrolls
        // through SlowScrollLayoutManager.
        countdownTextView = binding.rushbuyCard.countDownText
        rushLeftCountList = binding.rushbuyCard.rushCardList
        rushLeftCountList.layoutManager = SlowScrollLayoutManager(this).apply { this.setSpeedFactor(5f) }

    }

    /**
     * The clicked view's id only chooses which event is logged; both paths reload today's
     * lotteries, and the todayLotteryInfoEntity observer shows the result.
     */
    fun clickTodayLotteryInfo(@Suppress("UNUSED_PARAMETER") view: View) {
        if (view.id == R.id.rl_card_contdown_new) {
            StatisticsUtils.onEvent(this, "click_end_time", "live_broadcast_page")
        } else {
            StatisticsUtils.onEvent(this, "click_lottery_bag", "live_broadcast_page")
        }
        lotteryVModel.loadTodayLotteryList(roomViewModel.lessonId)
    }

    private fun observeLotteryViewModel() {
        // Creates the info dialog when none is attached under its tag; otherwise it updates the
        // open one in place, so repeated loads never stack dialogs.
        lotteryVModel.todayLotteryInfoEntity.observe(this@VerticalLiveRoomActivity, Observer { entity ->
            val fragmentLotteryInfo = supportFragmentManager.findFragmentByTag("LotteryInfoDialog")
            if (fragmentLotteryInfo == null) {
                showLotteryInfoDialog(entity!!)
            } else {
                (fragmentLotteryInfo as LotteryInfoDialog).updateData(entity!!)
            }

        })
        lotteryVModel.inSale.observe(this@VerticalLiveRoomActivity, Observer { needStartLoadView ->
            if (needStartLoadView) {
                // 拉取直播间售卖课程状态
                rushBuyCourseVModel.fetchRushBuyCourseData(roomViewModel.lessonId, UserUtils.getUserId(this@VerticalLiveRoomActivity))
            }
        })

        lotteryVModel.timeTextBoxCountDownTickText.observe(this@VerticalLiveRoomActivity, Observer { binding.vlrCountdownCardBox.text = it })

        // A total of 0 hides the countdown card; any other value shows it and starts the draw
        // countdown with that value.
        lotteryVModel.lotteryTotalTime.observe(this@VerticalLiveRoomActivity, Observer {
            if (it != null && it == 0L) {
                binding.vlrCountdownCard.visibility = GONE
            } else {
                binding.vlrCountdownCard.visibility = VISIBLE
                lotteryVModel.startDrawCountDown(it!!)
            }
        })

        // True shows the card with its left_count_down text replaced by a fixed label; false or
        // null hides it.
        lotteryVModel.isOpenPrizeResult.observe(this@VerticalLiveRoomActivity, Observer {
            if (it == true) {
                binding.vlrCountdownCard.visibility = VISIBLE

                val textView: TextView = binding.vlrCountdownCard.findViewById(R.id.left_count_down)
                textView.text = "开奖中"

            } else {
                binding.vlrCountdownCard.visibility = GONE
            }
        })

        // The activity, which implements LotteryDialog.LotteryDialogListener, is passed as both
        // arguments; only this start dialog is kept in lotteryDialog.
        lotteryVModel.isShowStartLottery.observe(this@VerticalLiveRoomActivity, Observer {
            if (it == true) {
                StatisticsUtils.onEvent(this, "lottery_popup_show", "live_broadcast_page")
                lotteryDialog = LotteryDialog(this, this, "START_LOTTERY")
                lotteryDialog?.show()
            }
        })

        // The pending start dialog is dismissed first. True opens the success dialog with the
        // prize introduction, false opens the fail dialog with the winner list when non-empty, and
        // null does only the dismissal.
        lotteryVModel.isWinner.observe(this@VerticalLiveRoomActivity, Observer {
            lotteryDialog?.dismiss()
            if (it == true) {
                StatisticsUtils.onEvent(this, "lottery_in_show", "live_broadcast_page")
                var dialog = LotteryDialog(this, this, "SUCCESS_LOTTERY")
                dialog.show()

                val lotteryResultEntity: LotteryResultEntity? = LiveDataUtils.getValue(lotteryVModel.lotteryResultEntity)
                dialog.setPrizeIntroduction(lotteryResultEntity?.prizeIntroduction)

            } else if (it == false) {

                StatisticsUtils.onEvent(this, "lottery_out_show", "live_broadcast_page")

                val dialog = LotteryDialog(this, this, "FAIL_LOTTERY")
                dialog.show()

                val lotteryResultEntity = LiveDataUtils.getValue(lotteryVModel.lotteryResultEntity)
                val winnerUserList: List<WinnerUserEntity>? = lotteryResultEntity?.winnerUserList
                if (!ListUtils.isEmpty(winnerUserList)) {
                    dialog.setWinnerUserList(winnerUserList)
                }
            }
        })

        // Posts a fixed line through the chat without clearing the input field; on success the
        // send callback echoes it into the message list.
        lotteryVModel.showBarrage.observe(this@VerticalLiveRoomActivity, Observer {
            if (it == true) {
                val sendMessage = "我正在参与抽奖，祈祷能够中奖呀~"
                val callback = this@VerticalLiveRoomActivity.createSendCallback(sendMessage, false)
                liveVModel.sendText(sendMessage, callback)
            }
        })

        // Writes every draw tick into the left_count_down view found from the activity root, the
        // same id isOpenPrizeResult labels inside the card.
        lotteryVModel.drawLotteryCountDownTickText.observe(this@VerticalLiveRoomActivity, Observer {
            val text: TextView = findViewById(R.id.left_count_down)
            text.text = it
        })
    }

    /**
     * Joins the current round, passing an empty string when no round id is held.
     */
    override fun refreshLotteryInfo() {
        lotteryVModel.joinLottery(LiveDataUtils.getValue(lotteryVModel.lessonRoundId) ?: "")
    }

    /**
     * The tag here must match the lookup in the todayLotteryInfoEntity observer; the callback
     * reloads today's list, which then reaches the open dialog through updateData.
     */
    private fun showLotteryInfoDialog(entity: TotalTodayLotteryInfoEntity) {
        LotteryInfoDialog().setCallback(object : LotteryInfoDialog.Callback {
            override fun onAction() {
                lotteryVModel.loadTodayLotteryList(roomViewModel.lessonId)
            }

        }).bindData(entity).show(supportFragmentManager, "LotteryInfoDialog")
    }

    /**
     * Cancelling a running timer fires its cancel and end listeners, hiding the cover, before
     * start shows it again, so each tap restarts the 500 ms window; the tap is also reported as
     * ACTION_THUMB_UP.
     */
    fun onThumbUpClick(view: View) {
        val animator = animatorLazy
        if (animator.isRunning) {
            animator.cancel()
        }
        animator.start()
        reportLiveAction(ACTION_THUMB_UP)
        StatisticsUtils.onEvent(this, "click_phrase", "live_broadcast_page")
    }

    fun onIMIconClick(view: View) {
        roomViewModel.consultSessionsSent()
        StatisticsUtils.onEvent(this, "click_advice", "live_broadcast_page")
    }

    /**
     * wxPay and aliPay are captured by the observer lambda, so they persist across emissions; each
     * emission sets a flag when payBankList holds the matching method code.
     */
    private fun observePayViewModel() {
        var wxPay = false
        var aliPay = false
        payVModel.paymentData.observe(this@VerticalLiveRoomActivity, Observer { payment ->
            if (payment != null) {
                payment.payBankList?.let {
                    it.forEach {
                        if (it?.payMethodCode == "FM_WEIXIN") {
                            wxPay = true
                        } else if (it?.payMethodCode == "FM_ALIPAY") {
                            aliPay = true
                        }
                    }
                }
            }
            // With no rush extra, no pay dialog opens; a null payment still reaches this point
            // with whatever flags earlier emissions set.
            val rushBuyEntity = rushBuyCourseVModel.getRushExtra() ?: return@Observer
            rushBuyEntity?.depositAmount?.let {
                VlrPayDialog
                        .newInstance(it)
                        .setCallback(object : VlrPayDialog.PayCallback {
                            // Pays the same depositAmount the dialog showed, using the method the
                            // user picked.
                            override fun onPaymentSelected(payMethodCode: String) {
                                rushBuyEntity?.depositAmount?.let {
                                    payVModel.startPayment(it, payMethodCode, this@VerticalLiveRoomActivity)
                                }
                            }
                        })
                        .setFlags(wxPay, aliPay)
                        .show(supportFragmentManager, "VlrPayDialog")
            }
        })
    }

    /**
     * Registered before the second observer on the same LiveData, so visibility, slide and
     * countdown are handled first on every change.
     */
    private fun observeRushBuy() {
        rushBuyCourseVModel.isShowRushBuyCourseView.observe(this@VerticalLiveRoomActivity,
                Observer {
                    binding.rushbuyCard.root.visibility = if (it) VISIBLE else GONE
                    slideRushCard(it)
                    if (it == true) {
                        // The remaining time is parsed to Long, or 0 when absent, and ticks every
                        // 1000 ms; finishing pushes false into the same LiveData, which re-enters
                        // this observer's else branch and cancels the countdown.
                        countdownTextView.setCountdown(
                                LiveDataUtils.getValue(rushBuyCourseVModel.rushCountdownTextTime)?.toLong() ?: 0,
                                1000, "auto_calculate")
                        countdownTextView.setCountdownListener(object : TextCountdownTextView.CountdownListener {
                            override fun onFinish() {
                                LiveDataUtils.update(rushBuyCourseVModel.isShowRushBuyCourseView, false)
                            }
                        })
                        countdownTextView.start()
                    } else {
                        countdownTextView.cancel()
                    }
                }
        )

        // Forwards each order number into payVModel.orderNumberData.
        rushBuyCourseVModel.orderNo.observe(this@VerticalLiveRoomActivity, Observer {
            LiveDataUtils.update(payVModel.orderNumberData, it)
        })

        // On true, rebuilds the countdown adapter over remainsList and logs the show; every false,
        // including those from resetViewModels, countdown finish and payment success, logs the
        // close event.
        rushBuyCourseVModel.isShowRushBuyCourseView.observe(this@VerticalLiveRoomActivity, Observer {
            if (it == true) {
                rushLeftCountListAdapter = BaseBindingRecyclerAdapter(
                        rushBuyCourseVModel.remainsList,
                        R.layout.rush_count_list_item,
                        RushCount.RushCountItemBinder)
                rushLeftCountList.adapter = rushLeftCountListAdapter
                StatisticsUtils.onEventWithValue(this, "rush_buying_show",
                        "live_broadcast_page", roomViewModel.lessonId)

            } else {
                StatisticsUtils.onEventWithValue(this, "click_buying_close",
                        "live_broadcast_page", roomViewModel.lessonId)
            }
        })
    }

    /**
     * The intent extras are copied before any observer is attached, so later loads see the right
     * lesson and URL; a missing extra becomes an empty string.
     */
    private fun observeRoomData() {
        roomViewModel.let { vmodel ->
            vmodel.liveUrl = intent.getStringExtra("liveUrl") ?: ""
            vmodel.lessonId = intent.getStringExtra("liveLessonId") ?: ""

            // On the switch signal, loads and plays the new room; the status dialog is hidden even
            // when liveEnterEntity is null and nothing restarts.
            vmodel.isTimeToSwitchLiveRoom.observe(this@VerticalLiveRoomActivity, Observer {
                if (it == true) {
                    loadRoomDetailAndPlay()
                    hideStatusDialog()
                }
            })

            // Each non-null detail logs into the chat group with its account type, group id and
            // user signature, loads consult sessions, refreshes the head area and replays the
            // plane animation.
            vmodel.liveDetailEntity.observe(
                    this@VerticalLiveRoomActivity,
                    Observer { it ->
                        it?.let { verticalLiveroomDetailEntity ->
                            liveVModel.login(
                                    verticalLiveroomDetailEntity.accountType,
                                    verticalLiveroomDetailEntity.tencentGroupId,
                                    verticalLiveroomDetailEntity.userSig,
                                    video_view_full_screen)
                            roomViewModel.loadConsultSessions()
                            binding.verticalLiveRoomHeadPortraitArea.setViewsCount(verticalLiveroomDetailEntity.onlineUserCount)
                            binding.verticalLiveRoomHeadPortraitArea.setAvatars(verticalLiveroomDetailEntity.onlineUserImageUrls ?: emptyList())
                            playPlaneAnimation()
                        }
                    })
            vmodel.liveStatus.observe(
                    this@VerticalLiveRoomActivity,
                    Observer { it ->
                        showStatusDialog(it)
                    })
            vmodel.isShowingIMIcon.observe(this@VerticalLiveRoomActivity, Observer {
                iv_consult.visibility = if (it == true) VISIBLE else GONE
            })
        }
    }

    /**
     * LiveStreamHelper.getPlayType derives the play type from the URL itself.
     */
    private fun startPlay() {
        roomViewModel.let {
            val playUrl: String = it.liveUrl
            val playType = LiveStreamHelper.getPlayType(playUrl)
            livePlayer.startPlay(playUrl, playType)
        }
    }

    private fun bindPlayerListeners() {
        livePlayer.setPlayListener(createPlayListener())
        liveVModel.setListener(createImListener())
    }

    /**
     * Dispatches on cmd; msg is read only for lessonStatus, and userInfo carries the fields the
     * flash-sale, prize and student-refresh commands use.
     */
    private fun createImListener(): ILiveRoomListener {
        return object : ILiveRoomListener {
            override fun onRecvRoomTextMsg(roomId: String, noUseUserID: String, userName: String, headPic: String, role: Int,
                                           message: String, cmd: String, msg: String, realUserId: String, userInfo: IMMessageMgr.UserInfo) {
                if (cmd == "lessonStatus" && msg == "start") {
                    // 直播开始
                } else if (cmd == "lessonStatus" && msg == "stop") {
                    // 直播结束
                    roomViewModel.setTimerRunning(true)
                    // Together with the timer started just above, this brings the front cover back
                    // once the lesson stops; the start status triggers nothing.
                    LiveDataUtils.update(roomViewModel.isShowingFrontCoverImage, true)
                } else if (cmd == "join" || cmd == "message") {
                    // The list and adapter are touched only on the UI thread for join and message
                    // commands.
                    runOnUiThread {
                        val chatMsg = TextChatMsg(userName, role, message, cmd).apply {
                            userId = realUserId
                        }
                        messages.add(chatMsg)
                        messageAdapter.updateAdapter(messages)
                        // If the user never touched the list, it always scrolls; after a touch on
                        // a scrollable list it scrolls only when already at the bottom and
                        // otherwise shows tv_msg_bottom; after a touch on a non-scrollable list it
                        // does nothing.
                        if (!liveVModel.userTouched) {
                            rv_message_full_screen.smoothScrollToPosition(messages.size - 1)
                        } else if (liveVModel.scrollable) {
                            if (liveVModel.atBottom) {
                                rv_message_full_screen.smoothScrollToPosition(messages.size - 1)
                            } else {
                                tv_msg_bottom.visibility = View.VISIBLE
                            }
                        }
                    }
                } else if (cmd == "liveFlashSaleStart") {
                    // 抢课开始
                    // 拉取刚刚可以抢的课

                    val userId = UserUtils.getUserId(this@VerticalLiveRoomActivity)
                    // Loads the rush course that just opened for the current lesson and user.
                    rushBuyCourseVModel.fetchRushBuyCourseData(roomViewModel.lessonId, userId)

                } else if (cmd == "liveFlashSaleBought") {
                    // 抢课成功
                    barrageQueue.add("${userInfo.nickname}抢课成功,机会有限,快来参与吧~")
                    // Starts the barrage only when none is running; otherwise the new text waits
                    // in the queue for the running chain's end listener.
                    if (!barrageQueue.isEmpty() && canShowBarrage) {
                        showBarrage(barrageQueue[0])
                    }
                    LiveDataUtils.log("抢课成功 " + userInfo.leftCount)
                    // No adapter yet means the card list was never built, so the countdown entries
                    // come from this message's leftCount.
                    if (rushLeftCountList.adapter == null) {
                        val list = ArrayList<String>()
                        // leftCount 3 yields "0" to "3", reversed below to "3","2","1","0"; a
                        // negative count leaves the list empty.
                        if (userInfo.leftCount >= 0) {
                            for (i in 0..userInfo.leftCount) {
                                list.add(i.toString())
                            }
                        }

                        list.reverse()
                        rushBuyCourseVModel.remainsList.clear()
                        rushBuyCourseVModel.remainsList.addAll(list)
                        if (!::rushLeftCountListAdapter.isInitialized) {
                            rushLeftCountListAdapter = BaseBindingRecyclerAdapter(
                                    rushBuyCourseVModel.remainsList,
                                    R.layout.rush_count_list_item,
                                    RushCount.RushCountItemBinder)
                        }
                        rushLeftCountList.adapter = rushLeftCountListAdapter
                    } else {
                        // The target position is counted from the first, largest entry. With four
                        // entries and leftCount 2 it scrolls to index 1.
                        rushLeftCountList.smoothScrollToPosition(rushBuyCourseVModel.remainsList.size - 1 - userInfo.leftCount)
                    }

                } else if (cmd == "livePrizeCountdownStart") {
                    // Converts the prize countdown fields to strings and hands them to the lottery
                    // view model, which drives the start dialog and draw countdown.
                    lotteryVModel.onStartLotteryIm(VlrStartLotteryIMEntity(userInfo.lessonId.toString(),
                            userInfo.userType.toString(),
                            userInfo.prizeRoundId.toString(),
                            userInfo.duration.toString()))
                } else if (cmd == "livePrizeResult") {
                    // Passes the round identifiers so the lottery view model can fetch the result
                    // that feeds isWinner.
                    lotteryVModel.onGotLotteryResultIm(VlrGotLotteryResultIMEntity(userInfo.lessonId.toString(),
                            userInfo.userType.toString(),
                            userInfo.prizeRoundId.toString()))
                } else if (cmd == "onlineStuRefresh") {
                    // Refreshes the online count and avatars, using an empty avatar list when
                    // students is null.
                    binding.verticalLiveRoomHeadPortraitArea.setViewsCount(userInfo.stuCount.toString())
                    binding.verticalLiveRoomHeadPortraitArea.setAvatars(userInfo.students ?: emptyList())
                }
            }
        }
    }


    /**
     * The course label grows from 1% to 100% of 196 dp over 700 ms, starting 800 ms after the
     * plane starts; at density 3 the full width is 588 px, so a value of 50 gives 294 px.
     */
    private fun playPlaneAnimation() {
        val PLANE_FULL_WIDTH = DensityUtils.dip2px(this@VerticalLiveRoomActivity, 196f)
        val animator = ValueAnimator.ofInt(1, 100)
        animator.duration = 700
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                val params = tv_name_course.layoutParams
                params.width = (0.01 * value * PLANE_FULL_WIDTH).toInt()
                tv_name_course.layoutParams = params
            }

        })

        lam_plane.setImageAssetsFolder("images")
        lam_plane.setAnimation(R.raw.live_room_plane_aim)
        lam_plane.playAnimation()
        // Clears listeners from earlier calls, one per detail emission, so they do not pile up on
        // the plane view.
        lam_plane.removeAllAnimatorListeners()
        lam_plane.removeAllUpdateListeners()
        lam_plane.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                tv_name_course.postDelayed(

                        {
                            tv_name_course.visibility = VISIBLE
                            animator.start()
                        }
                        , 800)
            }
        })
        lam_plane.addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener {
            // Here the plane view reports its progress as a Float, and the label hides once it
            // passes 0.9.
            val value = it.animatedValue ?: 0
            if (value as Float > 0.9) {
                tv_name_course.visibility = View.GONE
            }

        })
    }

    /**
     * Paired with unregisterPayReceiver in onDestroy; payReceiver is lazy, so the same instance is
     * registered and removed.
     */
    private fun registerPayReceiver() {
        this.registerReceiver(payReceiver, payResultFilter)
    }

    private val payResultFilter = IntentFilter("com.melsanor.sdjg.lite.ACTION_PAY_RESULT")

    private val payReceiver by lazy { ResultOfPayReceiver() }

    /**
     * With a measured root height of 2000 px, showing slides the card from 1000 to 0 and hiding
     * slides it from 0 to 1000, over one second; before layout the height is 0 and nothing moves.
     */
    private fun slideRushCard(show: Boolean) {
        var startY = 0f
        var endY = 0f
        if (show) {
            startY = (binding.root.measuredHeight / 2).toFloat()
        } else {
            endY = (binding.root.measuredHeight / 2).toFloat()
        }
        val animator = ValueAnimator.ofFloat(startY, endY)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            binding.rushbuyCard.root.translationY = value
        }
        animator.duration = 1000
        animator.start()
    }

    /**
     * Blank input shows a toast and sends nothing; the field is cleared only in the success
     * callback.
     */
    private fun sendFullScreenMessage() {
        val content = et_full_screen.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "文字不能为空")
            return
        }

        liveVModel.sendText(content, createSendCallback(content, true))
    }

    /**
     * Clearing userTouched makes later messages auto-scroll again.
     */
    fun onJumpToBottomClick(view: View) {
        StatisticsUtils.onEvent(this, "click_more_barrage", "live_broadcast_page")
        tv_msg_bottom.visibility = View.GONE
        rv_message_full_screen.smoothScrollToPosition(messages.size - 1)
        liveVModel.userTouched = false
    }

    /**
     * Raising runs from 0 to half the root height and lowering runs back; koShown follows from
     * which end the animation started at.
     */
    private fun moveBottomLayout(show: Boolean) {
        val translateY = binding.root.measuredHeight / 2
        if (show) {
            animateBottomLayout(0f, translateY.toFloat())
        } else {
            animateBottomLayout(translateY.toFloat(), 0f)
        }
    }

    /**
     * Runs on every global layout. For example, a 2340 px screen whose visible frame ends at 1440
     * gives 900, so the keyboard counts as shown: the paste input appears and the thumb area
     * hides. A result of 0 or less reverses this.
     */
    private fun observeKeyboardLayout() {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                val visibleFrame = Rect()
                window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
                val screenHeight = DensityUtils.getScreenHeight(this@VerticalLiveRoomActivity)
                //屏幕高度减去可见区域底部，即被软键盘遮挡的高度
                val displayHeight = screenHeight - visibleFrame.bottom
                if (displayHeight > 0) {
                    //软键盘显示
                    binding.pasteInputText.visibility = VISIBLE
                    binding.pasteInputText.postInvalidate()

                    binding.thumbArea.visibility = GONE
                } else {
                    //软键盘隐藏
                    binding.pasteInputText.visibility = GONE
                    binding.thumbArea.visibility = VISIBLE
                }
            }
        })
    }


    /**
     * Needs a non-null, non-empty list and a total other than "0"; the bottom layout is raised
     * before the dialog shows, and cancel lowers it again.
     */
    @Suppress("UNCHECKED_CAST")
    private fun showKoDialog() {
        val koListEntity = LiveDataUtils.getValue(roomViewModel.liveRoomKOList)
        val total = koListEntity?.total
        val list = koListEntity?.list
        if (list != null && !list.isEmpty() && total != null && total != "0") {
            val callBack = object : VerticalLiveRoomKODialog.Callback {
                override fun onCancel() {
                    moveBottomLayout(false)
                }

                override fun onItemClick(itemEntity: VLiveroomKOEntity) {
                    openKoClassDetail(itemEntity)
                }
            }
            moveBottomLayout(true)
            VerticalLiveRoomKODialog.newInstance().setCallback(callBack).setData(list as MutableList<VLiveroomKOEntity>)
                    .show(supportFragmentManager, "ko_dialog")

        }
    }

    /**
     * Opens the course detail with its product number, activity id and a fixed source tag, logging
     * the product number or an empty string.
     */
    private fun openKoClassDetail(entity: VLiveroomKOEntity) {
        startActivity(KoClassDetailActivity
                .newIntent(this@VerticalLiveRoomActivity, entity.productNo, entity.activityId, "from_vlive_room"))
        StatisticsUtils.onEventWithValue(this, "click_recommend_detail", "live_broadcast_page", entity.productNo ?: "")
    }

    /**
     * Runs 300 ms through TranslationYUpdater; at the end, koShown becomes true after a move that
     * started at 0, the raise, and false otherwise.
     */
    private fun animateBottomLayout(startY: Float, endY: Float) {
        val animator = ValueAnimator.ofFloat(startY, endY)
        val translater = TranslationYUpdater(binding.verticalLiveRoomBottomLayout)
        animator.duration = 300
        animator.addUpdateListener(translater)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                koShown = startY == 0f
            }
        })
        animator.start()
    }

    /**
     * Does nothing when no enter entity is held; otherwise it adopts that entity's id and room URL
     * before restarting.
     */
    private fun loadRoomDetailAndPlay() {
        val currentBroadcastEntity = roomViewModel?.liveEnterEntity

        if (currentBroadcastEntity != null) {
            roomViewModel.lessonId = currentBroadcastEntity.id
            roomViewModel.liveUrl = currentBroadcastEntity.tencentRoomUrl
            restartPlay()
        }
    }

    /**
     * 切换直播间：重置数据，重新拉流，清空消息和弹幕
     */
    private fun restartPlay() {
        // Runs after the caller has set the new lessonId, so the reloads and the entry report
        // target the new room.
        resetViewModels()
        reportLiveAction(ACTION_ENTER)
        roomViewModel.let {
            val playUrl: String = it.liveUrl
            val playType = LiveStreamHelper.getPlayType(playUrl)
            livePlayer.stopPlay(true)
            livePlayer.startPlay(playUrl, playType)
        }

        // The old room's chat is dropped and a fresh local join line starts the new one.
        messages.clear()
        messageAdapter.updateAdapter(messages)
        sendJoinMessage()
        // canShowBarrage is forced true even if a chain is still animating; that chain's end
        // listener will also set it.
        barrageQueue.clear()
        canShowBarrage = true
    }

    /**
     * Reloads the KO list and room detail, where the detail re-triggers the chat login observer.
     * It also hides the rush card by pushing false, loads the lottery round for the current
     * lessonId and empties remainsList.
     */
    private fun resetViewModels() {
        roomViewModel.loadLiveRoomKOList()
        roomViewModel.loadLiveRoomDetail(this)
        LiveDataUtils.update(rushBuyCourseVModel.isShowRushBuyCourseView, false)
        lotteryVModel.loadLotteryRoundInfo(roomViewModel.lessonId)
        rushBuyCourseVModel.remainsList.clear()
    }

    /**
     * On success the sent text is echoed locally under the user's nickname and id with cmd
     * "message", and the list scrolls to it; only typed messages clear the input.
     */
    private fun createSendCallback(content: String, clearInput: Boolean): LiveRoom.SendTextMessageCallback {
        return object : LiveRoom.SendTextMessageCallback {
            override fun onSuccess() {
                val myMessage = TextChatMsg(UserUtils.getNickName(this@VerticalLiveRoomActivity), liveVModel.userCount, content, "message").apply {
                    userId = UserUtils.getUserId(this@VerticalLiveRoomActivity)
                }
                messages.add(myMessage)
                messageAdapter.updateAdapter(messages)
                rv_message_full_screen.smoothScrollToPosition(messages.size - 1)
                if (clearInput) {
                    et_full_screen.text.clear()
                }
            }

            override fun onError(errCode: Int, errInfo: String) {

            }
        }
    }

    /**
     * Locks further barrages until the final leg ends.
     */
    private fun showBarrage(str: String) {
        canShowBarrage = false

        val tvLayoutWidth = DensityUtils.dip2px(this@VerticalLiveRoomActivity, 258f)
        val tvsWidth = DensityUtils.dip2px(this@VerticalLiveRoomActivity, 50f)
        val screenWidth = DensityUtils.getScreenWidth(this@VerticalLiveRoomActivity) / 2
        val barrageHalfWidth = 2

        tv_barrage_horizontal.text = str
        // All offsets are in pixels, and screenWidth here is already half the screen. On a 1080 px
        // wide screen at density 3, the first leg (firstLegAnimator) moves the text from 0 to -540 -
        // 774/2 = -927, and this final leg moves it from -927 to 2 * -927 = -1854. The integer
        // division truncates odd widths.
        val animator = ObjectAnimator.ofFloat(barrage_test_horizontal, "translationX", 1f * (-screenWidth - tvLayoutWidth / barrageHalfWidth), barrageHalfWidth * (-screenWidth - tvLayoutWidth / barrageHalfWidth))
        animator.duration = 2000
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                canShowBarrage = true
                if (!ListUtils.isEmpty(barrageQueue)) {
                    showBarrage(barrageQueue[0])
                }
            }
        })

        // The highlight moves from 0 to 50 dp minus 258 dp; at density 3 that is -624 px over 1.5
        // s, after which it hides and the final leg starts.
        val highlightAnimator = ObjectAnimator.ofFloat(iv_barrage_high_light, "translationX", 0f, 1f * -tvLayoutWidth + tvsWidth)
        highlightAnimator.duration = 1500
        highlightAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                iv_barrage_high_light.visibility = View.GONE
                animator.start()
            }
        })

        // First leg, which starts at once. When it ends, the queue head is dropped and the
        // highlight sweep (highlightAnimator) runs. When that ends, the final leg (animator) runs, and
        // only then is the next queued barrage shown.
        val firstLegAnimator = ObjectAnimator.ofFloat(barrage_test_horizontal, "translationX", 0f, 1f * -screenWidth - tvLayoutWidth / barrageHalfWidth)
        firstLegAnimator.duration = 2000
        firstLegAnimator.interpolator = LinearInterpolator()
        firstLegAnimator.start()
        firstLegAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                iv_barrage_high_light.visibility = View.VISIBLE
                highlightAnimator.start()
                if (!ListUtils.isEmpty(barrageQueue)) {
                    barrageQueue.removeAt(0)
                }
            }
        })
    }

    /**
     * Only two event codes change the front cover; all others are ignored.
     */
    private fun handleLiveState(event: Int) {
        when (event) {
            2007 -> {
                // 显示loading
                LiveDataUtils.update(roomViewModel.isShowingFrontCoverImage, true)
            }
            2004 -> {
                // 停止loading，隐藏占位图片
                LiveDataUtils.update(roomViewModel.isShowingFrontCoverImage, false)
                StatisticsUtils.onEvent(this@VerticalLiveRoomActivity, "loading_success", "live_broadcast_page")
            }
        }
    }

    private fun stopPlayer(): Int {
        return livePlayer.stopPlay(true)
    }

    /**
     * Leaves the chat room, stops the stream and removes the pay receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        liveVModel.exitRoom()
        stopPlayer()
        unregisterPayReceiver()
    }

    /**
     * Appends a join line locally only; nothing is sent through the chat.
     */
    private fun sendJoinMessage() {
        val myMessage = TextChatMsg(UserUtils.getNickName(this), liveVModel.userCount, "同学进入了直播间\uD83D\uDC4F", "join").apply {
            userId = UserUtils.getUserId(this@VerticalLiveRoomActivity)
        }
        messages.add(myMessage)
        messageAdapter.updateAdapter(messages)
        rv_message_full_screen.smoothScrollToPosition(messages.size - 1)
    }

    private fun unregisterPayReceiver() {
        unregisterReceiver(payReceiver)
    }

    /**
     * Each case shows a VerticalLiveStatusDialog under the shared tag so hideStatusDialog can find
     * it; null or any other value shows nothing.
     */
    private fun showStatusDialog(integer: Int?) {
        when (integer) {
            1 -> {
                val dialog = VerticalLiveStatusDialog.newInstance().setStatus(1)
                dialog.show(supportFragmentManager, FRAGMENT_TAG_LIVE_ROOM_STATUS_DIALOG)
            }

            256 -> {
                // The timer runs while this dialog is up; its ended callback stops the timer,
                // opens the room list and hides the dialog.
                roomViewModel.setTimerRunning(true)
                val dialog = VerticalLiveStatusDialog
                        .newInstance().setStatus(256)
                        .setCallback(object : VerticalLiveStatusDialog.CallbackAdapter() {
                            override fun onEndedClick() {
                                roomViewModel.setTimerRunning(false)
                                openLiveRoomList()
                                StatisticsUtils.onEvent(this@VerticalLiveRoomActivity, "click_change",
                                        "none_live_page")
                                hideStatusDialog()

                            }
                        })
                dialog.show(supportFragmentManager, FRAGMENT_TAG_LIVE_ROOM_STATUS_DIALOG)
            }
            16 -> {
                // Shows nothing when no enter entity is held; subscribing passes the user id and
                // that entity's id.
                roomViewModel.liveEnterEntity?.let { entity ->

                    val dialog: VerticalLiveStatusDialog = VerticalLiveStatusDialog.newInstance().setStatus(16, entity.startTime)
                            .setCallback(object : VerticalLiveStatusDialog.CallbackAdapter() {
                                override fun onSubscribeClick() {
                                    Toast.makeText(this@VerticalLiveRoomActivity,"已订阅明日直播",Toast.LENGTH_SHORT).show()
                                    roomViewModel.subscribeLive(UserUtils.getUserId(this@VerticalLiveRoomActivity), entity.id)
                                    StatisticsUtils.onEvent(this@VerticalLiveRoomActivity, "click_notice",
                                            "none_live_page")
                                }
                            })
                    dialog.show(supportFragmentManager, FRAGMENT_TAG_LIVE_ROOM_STATUS_DIALOG)
                }
            }
        }
    }


    /**
     * Needs both the rush entity and the rush extra; the dialog shows the description, deposit and
     * image, each defaulting to an empty string, and confirming calls payForRush with the user's
     * account and id.
     */
    fun onRushBuyCourse(view: View) {
        LiveDataUtils.getValue(rushBuyCourseVModel.rushEntity)?.let { entity ->
            rushBuyCourseVModel.getRushExtra()?.let { BuyEntity ->
                VlrRushDialog()
                        .setCallback(object : VlrRushDialog.PayCallback {
                            override fun onConfirm() {
                                rushBuyCourseVModel.payForRush(
                                        UserUtils.getUserAccount(this@VerticalLiveRoomActivity),
                                        UserUtils.getUserId(this@VerticalLiveRoomActivity))
                            }
                        })
                        .setData(BuyEntity?.userSideDesc ?: "",
                                BuyEntity?.depositAmount ?: "",
                                entity.imageUrl ?: "")
                        .show(supportFragmentManager, "VlrRushDialog")

                StatisticsUtils.onEventWithValue(this, "click_rush_buying",
                        "live_broadcast_page", roomViewModel.lessonId)
            }
        }
    }

    /**
     * Reads the boolean "bundleData" extra with default false, so a missing extra takes the
     * failure path and a null intent does nothing; success also hides the rush card.
     */
    inner class ResultOfPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val status = intent?.getBooleanExtra("bundleData", false)
            if (status == false) {
                // 支付失败
                ToastUtils.showToast(this@VerticalLiveRoomActivity, "支付失败")
                StatisticsUtils.onEventWithValue(this@VerticalLiveRoomActivity, "pay_fail",
                        "live_broadcast_page", roomViewModel.lessonId)
            } else if (status == true) {
                // 支付成功
                Toast.makeText(this@VerticalLiveRoomActivity, "支付成功", Toast.LENGTH_LONG).show()
                LiveDataUtils.update(rushBuyCourseVModel.isShowRushBuyCourseView, false)
                StatisticsUtils.onEventWithValue(this@VerticalLiveRoomActivity, "pay_success",
                        "live_broadcast_page", roomViewModel.lessonId)
            }
        }

    }

    /**
     * 从直播间列表切换课程后重新播放
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Matches the 4321 request sent by VerticalLiveRoomListActivity.launch and the 4322 result
        // it sets with both switch extras; missing data leaves the room unchanged.
        if (requestCode == 4321 && resultCode == 4322) {
            data?.let {
                roomViewModel.lessonId = it.getStringExtra("switch_lesson_id") ?: ""
                roomViewModel.liveUrl = it.getStringExtra("switch_live_url") ?: ""
                restartPlay()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Treats a Float animated value as dp and converts it to pixels; any other value type puts the
     * view back at 0.
     */
    inner class TranslationYUpdater(val targetView: View) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val v = animation.animatedValue
            var y = 0f
            if (v is Float) {
                y = DensityUtils.dip2px(targetView.context, v).toFloat()

            }
            targetView.translationY = y

        }
    }

    /**
     * Returns the same list the adapter is refreshed from, so changes made by the caller show up
     * on the next updateAdapter.
     */
    fun getMessages(): MutableList<TextChatMsg> {
        return messages
    }

    fun getEditorActionListener(): TextView.OnEditorActionListener {
        return editorActionListener
    }

    /**
     * Returns the live queue that showBarrage reads and trims.
     */
    fun getBarrageQueue(): MutableList<String> {
        return barrageQueue
    }

    fun canShowBarrage(): Boolean {
        return canShowBarrage
    }

    fun setCanShowBarrage(canShowBarrage: Boolean) {
        this.canShowBarrage = canShowBarrage
    }
    /**
     * Applies the animated value directly as a pixel translation; the value must be a Float, or
     * the cast throws.
     */
    class TranslationUpdateListener(private val layout: RelativeLayout) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val animatedValue = animation.animatedValue
            layout.translationY = animatedValue as Float
        }
    }

    /**
     * RushCountItemBinder is the binder passed to BaseBindingRecyclerAdapter; it writes each
     * remaining-count string into its row and ignores the position.
     */
    class RushCount{
        object RushCountItemBinder: Function3<String, RushCountListItemBinding, Int, Unit> {
            override fun invoke(p1: String, p2: RushCountListItemBinding, p3: Int) {
                bindItem(p1,p2,p3)
            }

            fun bindItem(text: String, itemBinding: RushCountListItemBinding, position: Int) {
                itemBinding.setText(text)

            }
        }
    }
}

/**
 * The two action values are passed to reportWatchTime as its type argument; the tag is shared by
 * every status dialog show and by hideStatusDialog.
 */
const val ACTION_ENTER = 0
const val ACTION_THUMB_UP = 1
const val FRAGMENT_TAG_LIVE_ROOM_STATUS_DIALOG = "live_room_status_dialog"
