/*
 * Runs the cashier screen for one order: it loads the order's payment data, lets the user choose
 * how much to pay now and which method to use, starts the payment, and reloads once a pay-result
 * broadcast arrives. onCreate calls initView, which builds the dialogs, receiver, presenter and
 * list adapter; then onStart calls loadOrder, which asks the presenter for data. The presenter
 * answers through the PaymentView callbacks below (showPaymentInfo, showNetworkError, showContent,
 * hideContent and the enable setters). All amounts shown and checked are read back from the
 * presenter, and the amount field, the presenter's pay amount and the countdown are kept in step
 * on every reload.
 */
package com.zenvetia.mall.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.Ids
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.core.utils.pay.PayReqParam
import com.zenvetia.core.utils.pay.PaymentEntity
import com.zenvetia.core.utils.pay.PaymentLauncher
import com.zenvetia.mall.ColorIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.StringIds
import com.zenvetia.mall.StyleRes
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.adapter.PaymentAdapter
import com.zenvetia.mall.presenter.PaymentPresenter
import com.zenvetia.mall.presenter.PaymentPresenterImpl
import com.zenvetia.mall.presenter.PaymentView
import com.zenvetia.mall.helper.AmountFormatter
import com.zenvetia.mall.helper.CancelPayDialog
import com.zenvetia.mall.helper.CountDownHelper
import com.zenvetia.mall.order.success.PaySuccessActivity

/**
 * Implements PaymentView so the presenter created in initView can drive the screen; the back
 * handling, watcher and callbacks all call the lateinit presenter, so initView must run before any
 * of them.
 */
@Route(path = "/mall/AppPayActivity")
class AppPayActivity : BaseActivity(), PaymentView {

    /**
     * Replaced on each showPaymentInfo that starts a countdown; the old one is cancelled first so
     * only one ticks, and onDestroy cancels the last one.
     */
    private var countDownTimer: CountDownHelper? = null
    /**
     * Read from the "orderId" extra in initView; it stays null if the extra is absent, and every
     * use passes orEmpty() so the presenter then gets "".
     */
    private var orderId: String? = null
    private lateinit var paymentAdapter: PaymentAdapter
    private lateinit var presenter: PaymentPresenter
    private var loadingDialog: ZenvetiaLoadingDialog? = null
    private var cancelPayDialog: CancelPayDialog? = null
    /**
     * Registered in initView and unregistered in onDestroy; it stays null until registered.
     */
    private var payResultReceiver: ResultOfPayReceiver? = null
    /**
     * Holds the watcher currently attached to the amount field, so refreshUiDisplay can detach it
     * before attaching a new one; refreshUiDisplay runs on every reload, and without this the
     * watchers would pile up and each edit would be checked several times.
     */
    private var amountWatcher: TextWatcher? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity; the
     * receiver posts its delayed reload here, and onDestroy clears every pending message so no
     * reload runs after the screen is gone.
     */
    private val payResultHandler = Handler()

    companion object {
        // Uses the same "orderId" key that initView reads back.
        fun createIntent(context: Context, orderId: String): Intent {
            return Intent(context, AppPayActivity::class.java).apply {
                putExtra("orderId", orderId)
            }
        }
    }

    // 初始化view
    private fun initView() {
        // 设置标题
        this.setTitle("收银台")
        loadingDialog = ZenvetiaLoadingDialog(this)
        // 确认离开弹框
        val dialogView = layoutInflater.inflate(
                LayoutIds.dialog_confirm_cancel_pay,
                null
        )
        // The confirm-leave dialog wraps the view inflated above; its two buttons are wired next,
        // before the dialog is ever shown.
        cancelPayDialog = CancelPayDialog(
                this@AppPayActivity,
                dialogView,
                StyleRes.ConfirmCancelPayDialogStyle
        )

        // "Leave" closes the dialog and asks the presenter to cancel payment for this order; it
        // does not finish the activity itself.
        dialogView.findViewById<Button>(ViewIds.leave_btn).run {
            setOnClickListener {
                cancelPayDialog?.dismiss()
                presenter.cancelPay(orderId.orEmpty())

                ////发送埋点-----支付页面返回
                StatisticsUtils.recordAction(this@AppPayActivity, "click_leave", "cashier_page_lite")
            }
        }

        // "Continue paying" only closes the dialog, leaving the user on this page.
        dialogView.findViewById<Button>(ViewIds.pay_btn).run {
            setOnClickListener {
                cancelPayDialog?.dismiss()

                ////发送埋点-----支付页面继续支付
                StatisticsUtils.recordAction(this@AppPayActivity, "click_continuepay", "cashier_page_lite")
            }
        }

        // 注册广播接收器
        registerPayReceiver()

        // 接收订单id
        orderId = intent.getStringExtra("orderId")

        // 创建presenter
        presenter = PaymentPresenterImpl(this)

        // 设置列表展示样式
        findViewById<RecyclerView>(ViewIds.paymentList).layoutManager = LinearLayoutManager(this)

        // 创建Adapter
        paymentAdapter = PaymentAdapter()
        // 为列表设置Adapter
        findViewById<RecyclerView>(ViewIds.paymentList).adapter = paymentAdapter

        // 如果发生网络错误就点击重新加载重新加载页面
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.payNoNetworkView).setOnRefreshListener(
                object : ZenvetiaNoNetworkLayout.NoNetworkRefreshListener {
                    // Retry from the no-network view repeats loadOrder's steps: show the loading
                    // dialog, then reload through the presenter.
                    override fun onRefresh() {
                        loadingDialog?.show()
                        presenter.loadPaymentInfo(orderId.orEmpty())
                    }
                })
    }

    // 加载订单
    private fun loadOrder() {
        // Called from every onStart, so coming back from an external payment screen also refreshes
        // the order.
        loadingDialog?.show()
        presenter.loadPaymentInfo(orderId.orEmpty())
    }

    // 更新界面展示
    private fun refreshUiDisplay() {
        // Details start expanded when part of the order is already paid; otherwise they start
        // collapsed.
        if (presenter.getPaidAmount() > 0) {
            expandPaymentDetails()
        } else {
            collapsePaymentDetails()
        }

        // 点击收起支付详情
        findViewById<ImageView>(ViewIds.hidePaymentDetailsBtn).setOnClickListener {
            findViewById<RelativeLayout>(ViewIds.paymentDetailsRl).visibility = View.GONE
            findViewById<TextView>(ViewIds.showPaymentDetailsBtn).visibility = View.VISIBLE
        }

        // 点击展开支付详情
        findViewById<TextView>(ViewIds.showPaymentDetailsBtn).setOnClickListener {
            findViewById<RelativeLayout>(ViewIds.paymentDetailsRl).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.showPaymentDetailsBtn).visibility = View.GONE
            // 发送埋点---
            StatisticsUtils.recordAction(this, "click_gradingpay", "cashier_page_lite")
        }

        // Resets the presenter's pay amount to the full unpaid amount; for example, 12000.0 is
        // passed as "12000.0".
        presenter.updatePayAmount(presenter.getUnpaidAmount().toString())

        // 校验输入的支付金额
        amountWatcher?.let { findViewById<EditText>(ViewIds.waitPaidAMount).removeTextChangedListener(it) }
        findViewById<EditText>(ViewIds.waitPaidAMount).addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {

                    }


                    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

                    }


                    // Reads the field rather than the str argument. setText calls below re-enter
                    // this method while the watcher is still attached, so each branch either
                    // returns or writes text that the earlier checks accept.
                    override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                        var inputRet = findViewById<EditText>(ViewIds.waitPaidAMount).text.toString()
                        // An empty field or "0." is left as unfinished input, and the presenter is
                        // not updated.
                        if (TextUtils.isEmpty(inputRet) || inputRet == "0.") {
                            return
                        }

                        // A lone "." becomes "0." with the cursor at the end; the re-entrant call
                        // then stops at the "0." check.
                        if (inputRet == ".") {
                            findViewById<EditText>(ViewIds.waitPaidAMount).setText("0.")
                            findViewById<EditText>(ViewIds.waitPaidAMount).setSelection(
                                    findViewById<EditText>(ViewIds.waitPaidAMount).text.toString().length
                            )
                            return
                        }

                        // Input above the unpaid amount is replaced by the formatted unpaid
                        // amount; for example, typing 500 when 300.0 is unpaid shows the formatted
                        // 300.0 instead.
                        if (inputRet.toDouble() > presenter.getUnpaidAmount()) {
                            findViewById<EditText>(ViewIds.waitPaidAMount).setText(AmountFormatter.format(presenter.getUnpaidAmount()))
                            return
                        }

                        // If the formatter rejects the text, it is cut back to what came before
                        // the edit point. For example, typing at index 5 of "12.34" gives "12.345"
                        // with start 5, so the field is reset to "12.34". At start 0 nothing is
                        // cut.
                        if (!AmountFormatter.isValidAmount(inputRet)) {
                            if (start > 0) {
                                inputRet = findViewById<EditText>(ViewIds.waitPaidAMount).text.toString().substring(0, start)

                                findViewById<EditText>(ViewIds.waitPaidAMount).setText(inputRet)
                            }
                        }

                        // Normalised through Double before reaching the presenter, so "12" is sent
                        // as "12.0"; the text in the field itself is not changed here.
                        inputRet = inputRet.toDouble().toString()
                        presenter.updatePayAmount(inputRet)

                        // Keep the cursor at the end after any rewrite.
                        findViewById<EditText>(ViewIds.waitPaidAMount).setSelection(
                                findViewById<EditText>(ViewIds.waitPaidAMount).text.toString().length
                        )
                    }
                }.also { amountWatcher = it })


        //增加金额
        findViewById<TextView>(ViewIds.add_money).setOnClickListener {
            // "+" adds 5000 to the current text, or uses 5000.0 when empty; for example, "1200"
            // becomes 6200.0. The presenter's return value is what goes into the field, and
            // setting it triggers the watcher.
            var inputRet: Double
            findViewById<EditText>(ViewIds.waitPaidAMount).text.toString().run {
                inputRet = if (TextUtils.isEmpty(this)) {
                    5000.0
                } else {
                    this.toDouble() + 5000
                }
            }

            findViewById<EditText>(ViewIds.waitPaidAMount).setText(presenter.updatePayAmount(inputRet.toString()))

            ////发送埋点------点击加号
            StatisticsUtils.recordAction(this, "click_add", "cashier_page_lite")
        }

        //减少金额
        findViewById<TextView>(ViewIds.subtract_money).setOnClickListener {
            // "−" does nothing on an empty field; otherwise it subtracts 5000, so "6200" is sent
            // as "1200.0" and the presenter's return value is shown.
            findViewById<EditText>(ViewIds.waitPaidAMount).text.toString().run {
                if (!TextUtils.isEmpty(this)) {
                    findViewById<EditText>(ViewIds.waitPaidAMount).setText(
                            (presenter.updatePayAmount((this.toDouble() - 5000).toString()))
                    )
                }
            }

            ////发送埋点------点击减号
            StatisticsUtils.recordAction(this, "click_reduce", "cashier_page_lite")
        }

        // 点击去支付
        findViewById<Button>(ViewIds.toPayBtn).setOnClickListener {

            // The method selected in the list; a null payMethodCode falls back to "FM_WEIXIN".
            val payBankEntity = paymentAdapter.getSelectedItem()


        val payReqParam = PayReqParam.create(this@AppPayActivity, payBankEntity.payMethodCode
                    ?: "FM_WEIXIN").apply {
            orderNumber = orderId.orEmpty()
            // The amount is sent exactly as the field shows it, not the normalised value given to
            // the presenter.
            payAmountInput = findViewById<EditText>(ViewIds.waitPaidAMount).text.toString()
        }

        // 发起支付
        val paymentLauncher = PaymentLauncher()
        // A new launcher is built on each tap; the result comes back through the broadcast
        // receiver registered in initView.
        paymentLauncher.pay(this, payReqParam)

            ////发送埋点------点击去支付
            StatisticsUtils.recordAction(this, "click_gopay", "cashier_page_lite")
        }

    }

    /**
     * Listens for one action string only; each matching broadcast triggers the delayed reload in
     * ResultOfPayReceiver.
     */
    private fun registerPayReceiver() {
        val filter = IntentFilter()
        payResultReceiver = ResultOfPayReceiver()
        filter.addAction("com.melsanor.sdjg.lite.ACTION_PAY_RESULT")
        registerReceiver(payResultReceiver, filter)
    }

    /**
     * Does nothing if the receiver was never registered.
     */
    private fun unregisterPayReceiver() {
        payResultReceiver?.let {
            unregisterReceiver(it)
        }
    }

    // 设置返回按钮
    override fun setupBackButton() {
        // The toolbar back button follows the same rules as onKeyDown, and it hides the soft
        // keyboard first.
        toolbar?.run {
            findViewById<View>(Ids.actionbarButtonBack)?.setOnClickListener {
                DensityUtils.hideSoftInput(this@AppPayActivity, it)

                // The leave-confirm dialog appears only while money is still unpaid and the
                // no-network view is hidden; in every other case the screen just finishes.
                if (presenter.getUnpaidAmount() > 0) {
                    if (this@AppPayActivity.findViewById<ZenvetiaNoNetworkLayout>(ViewIds.payNoNetworkView).visibility == View.GONE) {
                        cancelPayDialog?.show()
                        ////发送埋点-----支付界面返回按钮
                        StatisticsUtils.recordAction(this@AppPayActivity, "click_back", "cashier_page_lite")
                        return@setOnClickListener
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }

            }
        }
    }

    // 收起支付详情
    fun collapsePaymentDetails() {
        // Collapsed state: the details panel is hidden and both toggle buttons are visible.
        findViewById<RelativeLayout>(ViewIds.paymentDetailsRl).visibility = View.GONE
        findViewById<ImageView>(ViewIds.hidePaymentDetailsBtn).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.showPaymentDetailsBtn).visibility = View.VISIBLE
    }

    // 展开支付详情
    fun expandPaymentDetails() {
        // Expanded state: the details panel is visible and both toggle buttons are hidden.
        findViewById<RelativeLayout>(ViewIds.paymentDetailsRl).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.hidePaymentDetailsBtn).visibility = View.GONE
        findViewById<TextView>(ViewIds.showPaymentDetailsBtn).visibility = View.GONE
    }

    // 展示内容
    override fun showContent() {
        // Shows the data and pay button, hides the no-network view, and ends the loading dialog
        // started by a load.
        findViewById<ScrollView>(ViewIds.dataView).visibility = View.VISIBLE
        findViewById<Button>(ViewIds.toPayBtn).visibility = View.VISIBLE
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.payNoNetworkView).visibility = View.GONE
        loadingDialog?.dismiss()
    }

    // 隐藏内容
    override fun hideContent() {
        // Hides all three areas, including the no-network view; the receiver uses this to blank
        // the screen while it waits.
        findViewById<ScrollView>(ViewIds.dataView).visibility = View.GONE
        findViewById<Button>(ViewIds.toPayBtn).visibility = View.GONE
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.payNoNetworkView).visibility = View.GONE
    }

    // 设置添加金额的状态
    override fun setAddMoneyEnabled(enabled: Boolean) {
        // 添加金额的权限
        if (enabled) {
            // Enabled means dark text and clickable; disabled means grey text and not clickable.
            findViewById<TextView>(ViewIds.add_money)
                    .setTextColor(resources.getColor(ColorIds._1a191b))
            findViewById<TextView>(ViewIds.add_money).isClickable = true
        } else {
            findViewById<TextView>(ViewIds.add_money)
                    .setTextColor(resources.getColor(ColorIds.color_gray_cccccc))
            findViewById<TextView>(ViewIds.add_money).isClickable = false
        }
    }

    // 设置减少金额的状态
    override fun setSubtractMoneyEnabled(enabled: Boolean) {
        // 减少金额的权限
        if (enabled) {
            // Same dark/grey and clickable pattern as the add button.
            findViewById<TextView>(ViewIds.subtract_money).setTextColor(resources.getColor(ColorIds._1a191b))
            findViewById<TextView>(ViewIds.subtract_money).isClickable = true
        } else {
            findViewById<TextView>(ViewIds.subtract_money).setTextColor(resources.getColor(ColorIds.color_gray_cccccc))
            findViewById<TextView>(ViewIds.subtract_money).isClickable = false
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_app_pay)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before onStart, so presenter and adapter exist when
        // loadOrder first runs.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its finish listener cannot cancel the order after the screen is
        // gone.
        countDownTimer?.cancel()
        // Passing null removes every pending callback, including the 3000 ms reload.
        payResultHandler.removeCallbacksAndMessages(null)
        unregisterPayReceiver()
    }

    /**
     * The hardware back key follows the same rules as the toolbar back button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (presenter.getUnpaidAmount() > 0) {
                if (findViewById<ZenvetiaNoNetworkLayout>(ViewIds.payNoNetworkView).visibility == View.GONE) {
                    cancelPayDialog?.show()

                    ////发送埋点-----支付界面返回按钮
                    StatisticsUtils.recordAction(this, "click_back", "cashier_page_lite")
                    // Returning without calling super skips the default back handling, so the
                    // activity stays open behind the dialog.
                    return false
                } else {
                    return super.onKeyDown(keyCode, event)
                }
            } else {
                return super.onKeyDown(keyCode, event)
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }
    /**
     * Runs on every start, including the first one after onCreate.
     */
    override fun onStart() {
        super.onStart()
        loadOrder()
    }

    /**
     * Shows the loading dialog and blanks the screen, then reloads after 3000 ms; loadOrder shows
     * the dialog again until the presenter answers. Each broadcast posts its own reload.
     */
    inner class ResultOfPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadingDialog?.show()
            hideContent()

            payResultHandler.postDelayed({
                loadingDialog?.dismiss()
                loadOrder()
            }, 3000)

        }
    }

    /**
     * Swaps the content for the no-network view, whose retry listener was set in initView.
     */
    override fun showNetworkError() {
        hideContent()
        loadingDialog?.dismiss()
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.payNoNetworkView).visibility = View.VISIBLE
    }

    /**
     * When nothing is left unpaid, it opens the success screen and returns without updating this
     * screen; this activity is not finished here.
     */
    override fun showPaymentInfo(viewEntity: PaymentEntity) {
        if (presenter.getUnpaidAmount() <= 0) {
            PaySuccessActivity.launcher.launch(this, orderId.orEmpty())
            return
        }

        refreshUiDisplay()

        // A countdown is shown only when expiredDate is non-empty, nothing has been paid yet, and
        // TimeUtils.formatTime of it is 10 characters long; otherwise the countdown row is hidden.
        if (!TextUtils.isEmpty(viewEntity.expiredDate)) {
            if (presenter.getPaidAmount() > 0) {
                findViewById<RelativeLayout>(ViewIds.pay_count_down_rl).visibility = View.GONE
            } else {
                if (TimeUtils.formatTime((viewEntity.expiredDate?.toLong() ?: 0L)).length == 10) {
                    findViewById<RelativeLayout>(ViewIds.pay_count_down_rl).visibility = View.VISIBLE
                    // Cancel the previous timer before replacing it, so reloads never leave two
                    // timers running.
                    countDownTimer?.cancel()
                    countDownTimer =
                            CountDownHelper(
                                    this,
                                    viewEntity.expiredDate?.toLong() ?: 0L,
                                    1L,
                                    findViewById<TextView>(ViewIds.countDownText)
                            )
                    countDownTimer!!.apply {
                        setOnFinishListener(object : CountDownHelper.FinishListener {
                            override fun onFinish() {
                                super.onFinish()
                                // When the countdown ends, the presenter is asked to cancel
                                // payment for this order.
                                presenter.cancelPay(orderId.orEmpty())
                            }
                        })
                        start()
                    }
                } else {
                    findViewById<RelativeLayout>(ViewIds.pay_count_down_rl).visibility = View.GONE
                }
            }
        } else {
            findViewById<RelativeLayout>(ViewIds.pay_count_down_rl).visibility = View.GONE
        }

        findViewById<TextView>(ViewIds.orderId).text = viewEntity.orderNumber.orEmpty()
        findViewById<TextView>(ViewIds.amountPayable).text = resources.getString(
                StringIds.total_amount,
                AmountFormatter.format(presenter.getTotalAmount())
        )
        findViewById<TextView>(ViewIds.amountPaid).text = resources.getString(
                StringIds.amount_paid_value,
                AmountFormatter.format(presenter.getPaidAmount())
        )
        // Setting the unpaid amount triggers the watcher that refreshUiDisplay just attached, so
        // the value passes through its checks and updatePayAmount.
        findViewById<EditText>(ViewIds.waitPaidAMount).setText(
                AmountFormatter.format(presenter.getUnpaidAmount())
        )

        // Replaces the method list and redraws all rows.
        paymentAdapter.run {
            setPayBankList(viewEntity.payBankList)
            notifyDataSetChanged()
        }
    }
}
