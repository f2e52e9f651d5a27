/*
 * Runs a cashier screen that loads payment information for one order, lets the user pick a payment
 * method and enter a partial amount, and starts payment. Control flows from onStart through
 * requestPayment into PaymentPresenter, which calls back through PaymentView methods such as
 * bindViewEntity, showDataView and showNoNetworkView. Amount edits go through
 * presenter.updateInputAmount. The presenter also holds the total, paid and unpaid amounts that
 * the screen reads. After a payment result broadcast the screen reloads after a delay. Once
 * nothing is left unpaid, it either finishes with RESULT_OK or asks a view model where to
 * navigate, depending on the launch extra.
 */
package com.zenvetia.mall.order

import android.app.Activity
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
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.Ids
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.net.ResultCallback
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.core.utils.pay.PayReqParam
import com.zenvetia.core.utils.pay.PaymentEntity
import com.zenvetia.core.utils.pay.PaymentLauncher
import com.zenvetia.mall.R
import com.zenvetia.mall.adapter.PaymentAdapter
import com.zenvetia.mall.helper.AmountFormatter
import com.zenvetia.mall.helper.CancelPayDialog
import com.zenvetia.mall.helper.CountDownHelper
import com.zenvetia.mall.presenter.PaymentPresenter
import com.zenvetia.mall.presenter.PaymentPresenterImpl
import com.zenvetia.mall.presenter.PaymentView
import kotlinx.android.synthetic.main.activity_app_pay_private_class.*

/**
 * @description:收银台
 *
 */
@Route(path = "/mall/AppPayPrivateClassActivity")
class AppPayPrivateClassActivity : BaseActivity(), PaymentView {

    // Holds the running expiry countdown so that a later bind or onDestroy can cancel it instead
    // of leaving it ticking.
    private var countDownTimer: CountDownHelper? = null
    private lateinit var paymentAdapter: PaymentAdapter
    private var orderId: String? = null
    private var loadingDialog: ZenvetiaLoadingDialog? = null
    private var cancelPayDialog: CancelPayDialog? = null
    // Set in initView and unregistered in onDestroy; the null check there covers a destroy that
    // happens before registration.
    private var resultReceiver: ResultOfPayReceiver? = null
    private lateinit var presenter: PaymentPresenter
    // Page name used only for the to-pay click statistic; the other clicks record under a separate
    // fixed page name.
    private val pageName = "Ec_pay_page"
    // Kept so each refreshUiDisplay call can detach the previous watcher before adding a new one;
    // without it, every reload would stack another watcher on the same field.
    private var amountWatcher: TextWatcher? = null
    // Created on the main thread during construction, so the delayed reloads posted by
    // ResultOfPayReceiver run there; onDestroy clears its queue.
    private val payResultHandler = Handler()

    // Reached only from bindViewEntity, when the order is fully paid and the launch extra is
    // FROM_VIEW_ALL_LIVE.
    private fun observeViewModel() {
        val model = ViewModelProviders.of(this)[AppPayPrivateClassViewModel::class.java]
        // The observer is attached before loadEntranceTest so the result it posts to rs is
        // delivered.
        model.rs.observe(this, ModelChangeObserver(model))
        model.loadEntranceTest()
    }

    private fun initView() {
        setTitle("收银台")

        //使用自定义的LoadingDialog
        loadingDialog = ZenvetiaLoadingDialog(this@AppPayPrivateClassActivity)

        //取消支付的对话框
        val confirmCancelPayDialogView = layoutInflater.inflate(R.layout.dialog_confirm_cancel_pay,null)
        // The dialog wraps the inflated view, so the buttons below are looked up on that view, not
        // on the activity.
        cancelPayDialog = CancelPayDialog(this,confirmCancelPayDialogView,R.style.ConfirmCancelPayDialogStyle)
        val leaveBtn = confirmCancelPayDialogView.findViewById<Button>(R.id.leave_btn)
        leaveBtn.setOnClickListener {
            cancelPayDialog?.dismiss()
            // Leaving cancels the order; a missing order id is sent as an empty string.
            presenter.cancelOrder(orderId?:"")
            StatisticsUtils.recordAction(this,"click_leave","cashier_page_lite")
        }

        val continuePayBtn = confirmCancelPayDialogView.findViewById<Button>(R.id.pay_btn)
        continuePayBtn.setOnClickListener {
            cancelPayDialog?.dismiss()
            StatisticsUtils.recordAction(this,"click_continuepay","cashier_page_lite")
        }

        registerPayReceiver()
        orderId = intent.getStringExtra(KEY_ORDER_ID)

        // presenter must be set before onStart calls requestPayment and before any back press,
        // since both read it.
        presenter = PaymentPresenterImpl(this)

        paymentList.layoutManager = LinearLayoutManager(this)
        paymentAdapter = PaymentAdapter()
        paymentList.adapter = paymentAdapter

        // Retry from the no-network view repeats the same load as requestPayment.
        payNoNetworkView.setOnRefreshListener(object : ZenvetiaNoNetworkLayout.NoNetworkRefreshListener {
            override fun onRefresh() {
                loadingDialog?.show()
                presenter.loadPaymentInfo(orderId?:"")
            }
        })
    }

    // Shows the loading dialog; showDataView and showNoNetworkView dismiss it when the load ends.
    private fun requestPayment() {
        loadingDialog?.show()
        presenter.loadPaymentInfo(orderId ?: "")
    }

    // Called from bindViewEntity on each load while an amount is unpaid. It resets the details
    // toggle, re-seeds the input amount and rewires the listeners. With a paid amount above zero
    // the details start collapsed with their show button; otherwise all three views are hidden.
    private fun refreshUiDisplay() {
        if (presenter.paidAmount() > 0) {
            resetPaymentDetailsView()
        } else {
            hidePaymentDetails()
        }

        //隐藏支付明细
        hidePaymentDetailsBtn.setOnClickListener {
            paymentDetailsRl.visibility = View.GONE
            showPaymentDetailsBtn.visibility = View.VISIBLE
        }

        showPaymentDetailsBtn.setOnClickListener {
            paymentDetailsRl.visibility = View.VISIBLE
            hidePaymentDetailsBtn.visibility = View.VISIBLE
            showPaymentDetailsBtn.visibility = View.GONE
            StatisticsUtils.recordAction(this, "click_gradingpay", "cashier_page_lite")
        }

        // Seeds the presenter's input with the full unpaid amount, matching the text that
        // bindViewEntity later writes into the field.
        presenter.updateInputAmount(presenter.unpaidAmount().toString())

        amountWatcher?.let { waitPaidAMount.removeTextChangedListener(it) }
        amountWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The checks run in order, and each setText here fires this watcher again with the
            // corrected text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var inputAmount = waitPaidAMount.text.toString()
                // Empty text and "0." stay as typed without updating the presenter, so the user
                // can keep typing.
                if (TextUtils.isEmpty(inputAmount) || inputAmount == "0.") {
                    return
                }
                if (inputAmount == ".") {
                    waitPaidAMount.setText("0.")//小数点前默认补0
                    waitPaidAMount.setSelection(waitPaidAMount.text.toString().length)
                    return
                }

                // Example: with 1200 unpaid, input "1500" is replaced by the formatted 1200. The
                // rerun passes this check because the value no longer exceeds the unpaid amount.
                if (inputAmount.toDouble() > presenter.unpaidAmount()) {
                    waitPaidAMount.setText(AmountFormatter.format(presenter.unpaidAmount()))
                    return
                }

                // When AmountFormatter rejects the text and the change began after position 0, the
                // text is cut back to the characters before the change. For example, "12.345"
                // edited at start 5 becomes "12.34". An invalid edit at position 0 is kept.
                if (!AmountFormatter.isValidAmount(inputAmount)) {
                    if (start > 0) {
                        inputAmount = waitPaidAMount.text.toString().substring(0, start)
                        waitPaidAMount.setText(inputAmount)
                    }
                }
                // Passes the value as a Double string, so "12" reaches the presenter as "12.0".
                presenter.updateInputAmount(inputAmount.toDouble().toString())
                waitPaidAMount.setSelection(waitPaidAMount.text.toString().length)

            }
        }
        waitPaidAMount.addTextChangedListener(amountWatcher)

        //每次加减5000
        add_money.setOnClickListener {
            var inputAmount = waitPaidAMount.text.toString()

            // An empty field counts as zero: empty gives 5000.0 and "200" gives 5200.0. The field
            // then shows whatever updateInputAmount returns, not money itself.
            val money = if (!TextUtils.isEmpty(inputAmount)) {
                inputAmount.toDouble() + 5000
            } else {
                5000.0
            }
            waitPaidAMount.setText(presenter.updateInputAmount(money.toString()))
        }

        subtract_money.setOnClickListener {
            val inputAmount = waitPaidAMount.text.toString()

            // Does nothing on an empty field; "8000" sends "3000.0", and the returned text is
            // shown.
            if (!TextUtils.isEmpty(inputAmount)) {
                waitPaidAMount.setText(presenter.updateInputAmount((inputAmount.toDouble() - 5000).toString()))
            }
        }

        //去支付
        toPayBtn.setOnClickListener {
            // Uses the adapter's selected entry; when the entry has no method code, a fixed
            // default code is used.
            val entity = paymentAdapter.getSelectedItem()
            val payReqParam = PayReqParam.create(this, entity.payMethodCode ?: "FM_WEIXIN")
            payReqParam.orderNumber = orderId?:""
            // The amount sent is the field's raw text, not the value last passed to the presenter.
            payReqParam.payAmountInput = waitPaidAMount.text.toString()
            // The outcome comes back through ResultOfPayReceiver's broadcast and through the
            // reload in onStart.
            PaymentLauncher().pay(this, payReqParam)
            StatisticsUtils.recordAction(this@AppPayPrivateClassActivity, "click_ec_topay", pageName)
        }
    }

    private fun registerPayReceiver() {
        resultReceiver = ResultOfPayReceiver()
        val filter = IntentFilter()
        // Only this action is listened for.
        filter.addAction("com.melsanor.sdjg.lite.ACTION_PAY_RESULT")
        registerReceiver(resultReceiver, filter)
    }

    private fun unregisterPayReceiver() {
        if (resultReceiver != null)
            unregisterReceiver(resultReceiver)
    }

    // Follows the same rule as the hardware back key in onKeyDown. With money unpaid and the
    // no-network view hidden, the cancel dialog opens instead of finishing. The soft keyboard is
    // hidden first.
    override fun initBackButton() {
        // Without an action bar, no back handler is wired here.
        val actionbar = actionbar ?: return

        val backBtn = actionbar.findViewById<View>(Ids.actionbarButtonBack)
        backBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DensityUtils.hideSoftInput(this@AppPayPrivateClassActivity, v)

                if (presenter.unpaidAmount() > 0 && payNoNetworkView.visibility == View.GONE) {
                    //弹出取消支付的对话框
                    cancelPayDialog?.show()
                    StatisticsUtils.recordAction(this@AppPayPrivateClassActivity, "click_back", "cashier_page_lite")
                } else {
                    finish()
                }
            }
        })
    }

    //隐藏支付明细
    fun hidePaymentDetails() {
        // Used when nothing is paid yet, so there are no details to show or toggle.
        paymentDetailsRl.visibility = View.GONE
        hidePaymentDetailsBtn.visibility = View.GONE
        showPaymentDetailsBtn.visibility = View.GONE
    }

    //恢复支付明细的视图初始化
    fun resetPaymentDetailsView() {
        // Collapsed state with only the show button visible; the click handlers set in
        // refreshUiDisplay switch between this state and the expanded one.
        paymentDetailsRl.visibility = View.GONE
        hidePaymentDetailsBtn.visibility = View.GONE
        showPaymentDetailsBtn.visibility = View.VISIBLE
    }

    // Final step of a successful load; it also closes the loading dialog opened by requestPayment
    // or by the retry.
    override fun showDataView() {
        dataView.visibility = View.VISIBLE
        toPayBtn.visibility = View.VISIBLE
        payNoNetworkView.visibility = View.GONE
        loadingDialog?.dismiss()
    }

    // Hides both the content and the no-network view. It is used while ResultOfPayReceiver waits
    // and as the first step of showNoNetworkView.
    override fun hideContent() {
        dataView.visibility = View.GONE
        toPayBtn.visibility = View.GONE
        payNoNetworkView.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, and initView runs last, so the synthetic view
        // properties used in initView resolve against the inflated layout.
        setContentView(R.layout.activity_app_pay_private_class)
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown and drops any pending delayed reload, so neither touches the
        // presenter or views after destruction.
        countDownTimer?.cancel()
        payResultHandler.removeCallbacksAndMessages(null)
        unregisterPayReceiver()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back falls through to default handling when nothing is unpaid or the no-network
                // view is showing, so a failed load never traps the user.
                if (!(presenter.unpaidAmount() > 0 && payNoNetworkView.visibility == View.GONE)) return super.onKeyDown(keyCode, event)
                //弹出取消支付的对话框
                cancelPayDialog?.show()

                StatisticsUtils.recordAction(this, "click_back", "cashier_page_lite")
                // Returns false without calling super, so the default back handling does not close
                // the screen.
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the screen becomes visible, including on return from a payment screen.
        requestPayment()
    }

    override fun showNoNetworkView() {
        hideContent()
        loadingDialog?.dismiss()
        payNoNetworkView.visibility = View.VISIBLE
    }

    // Amounts are read from the presenter rather than from viewEntity, so the presenter must hold
    // this load's amounts before calling here.
    override fun bindViewEntity(viewEntity: PaymentEntity) {
        // A fully paid order ends here. FROM_VIEW_ALL_LIVE hands off to the view model, and
        // FROM_LIVE_UNPAID_ORDER returns RESULT_OK to the caller. Any other value, including the
        // default 0, leaves the screen as it is.
        if (presenter.unpaidAmount() <= 0.0) {
            when (intent.getIntExtra(KEY_TASK_FROM, 0)) {
                FROM_VIEW_ALL_LIVE -> {
                    observeViewModel()
                }
                FROM_LIVE_UNPAID_ORDER -> {
                    this@AppPayPrivateClassActivity.setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            return
        }
        refreshUiDisplay()

        // The countdown shows only when an expiry is present, nothing has been paid yet and the
        // formatted expiry is exactly 10 characters long; otherwise its row is hidden.
        if (!TextUtils.isEmpty(viewEntity.expiredDate) && !(presenter.paidAmount() > 0.0) && TimeUtils.formatTime((viewEntity.expiredDate
                        ?: "0").toLong()).length == 10) {
            pay_count_down_rl.visibility = View.VISIBLE

            //倒计时
            if (countDownTimer != null) {
                countDownTimer?.cancel()
            }
            // Any previous timer is cancelled first so that only one countdown writes to
            // countDownText. When this one finishes, the order is cancelled through the presenter.
            val expiredCountDown = CountDownHelper(this, (viewEntity.expiredDate
                    ?: "0").toLong(), 1, countDownText)
            expiredCountDown.setFinishListener(object : CountDownHelper.FinishListener {
                override fun onFinish() {
                    super.onFinish()
                    //支付超时无效
                    presenter.cancelOrder(orderId?:"")
                }
            })
            expiredCountDown.start()
            countDownTimer = expiredCountDown
        } else {
            pay_count_down_rl.visibility = View.GONE
        }

        findViewById<TextView>(R.id.orderId).text = viewEntity.orderNumber ?: ""
        amountPayable.text = resources.getString(R.string.total_amount, AmountFormatter.format(presenter
                .totalAmount()))
        amountPaid.text = resources.getString(R.string.amount_paid_value, AmountFormatter.format(presenter
                .paidAmount()))
        // Writing the field fires the amount watcher, which stores the formatted unpaid amount in
        // the presenter.
        waitPaidAMount.setText(AmountFormatter.format(presenter.unpaidAmount()))
        // The payment method list is replaced and redrawn as a whole.
        paymentAdapter.setPayBankList(viewEntity.payBankList)
        paymentAdapter.notifyDataSetChanged()
    }

    // When disabled, the button is dimmed and stops taking clicks; when enabled, its normal color
    // and clicks come back.
    override fun setSubtractMoneyEnabled(enabled: Boolean) {
        if (enabled) {
            subtract_money.setTextColor(resources.getColor(R.color._1a191b))
            subtract_money.isClickable = true
        } else {
            subtract_money.setTextColor(resources.getColor(R.color.color_gray_cccccc))
            subtract_money.isClickable = false
        }
    }

    // Mirrors setSubtractMoneyEnabled for the add button.
    override fun setAddMoneyEnabled(enabled: Boolean) {
        if (enabled) {
            add_money.setTextColor(resources.getColor(R.color._1a191b))
            add_money.isClickable = true
        } else {
            add_money.setTextColor(resources.getColor(R.color.color_gray_cccccc))
            add_money.isClickable = false
        }
    }

    // Any broadcast with the pay result action triggers a reload, whatever its extras. Content
    // stays hidden behind the loading dialog for 3000 ms before requestPayment runs again.
    inner class ResultOfPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            //延时3s重新请求支付信息
            loadingDialog?.show()
            hideContent()
            payResultHandler.postDelayed({
                loadingDialog?.dismiss()
                requestPayment()
            }, 3000)
        }
    }

    // A value of 1 from rs goes to the next page. Null or any other value loads a QR code and
    // opens the QR page with it, or opens the QR page by state 0 on error.
    private class ModelChangeObserver constructor(private val model: AppPayPrivateClassViewModel) : Observer<Int?> {

        override fun onChanged(integer: Int?) {
            if (integer == null || integer != 1) {
                model.loadPrivateClassWechatQr(object : PaymentResultCallback() {

                })
            } else {
                UserNavigator.toNextPage()
            }

        }

        /**
         * Declared abstract though it implements every member; it is used only through an empty
         * anonymous subclass.
         */
        private abstract class PaymentResultCallback : ResultCallback<String> {
            override fun onSuccess(qrCode: String) {
                UserNavigator.toWechatQrPage(qrCode)
            }

            override fun onError(e: Exception) {
                UserNavigator.toWechatQrPageByState(0)
            }
        }
    }

    companion object launcher {
        private const val KEY_ORDER_ID = "orderId"
        private const val KEY_TASK_FROM = "from"
        private const val FROM_VIEW_ALL_LIVE = 1
        private const val FROM_LIVE_UNPAID_ORDER = 2

        /**
         * bindViewEntity compares from with FROM_VIEW_ALL_LIVE (1) and FROM_LIVE_UNPAID_ORDER (2);
         * any other value leaves a fully paid order on screen.
         */
        fun createIntent(context: Context, orderId: String, from: Int): Intent {
            val intent = Intent(context, AppPayPrivateClassActivity::class.java)
            intent.putExtra(KEY_ORDER_ID, orderId)
            intent.putExtra(KEY_TASK_FROM, from)
            return intent
        }
    }
}
