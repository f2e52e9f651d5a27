/*
 * Screen for upgrading a red-envelope coupon by paying. It reads a CouponsEntity from the intent,
 * shows its values and asks RedEnvelopeViewModel to redeem it when pay is tapped. The view model's
 * paymentData then triggers a PaymentLauncher for the FM_WEIXIN pay method. BasePayActivity
 * reports the outcome through onPayResult, which opens HomeActivity on success or shows a failure
 * toast.
 */
package com.melsanor.sdjg.lite.ui.homepage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.entity.CouponsEntity
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.pay.BasePayActivity
import com.zenvetia.core.utils.pay.PayReqParam
import com.zenvetia.core.utils.pay.PaymentEntity
import com.zenvetia.core.utils.pay.PaymentLauncher
import com.zenvetia.core.utils.pay.RedEnvelopeViewModel
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ViewIds
import com.melsanor.sdjg.lite.ui.main.HomeActivity

/**
 * 红包升级支付界面
 */
class RedEnvelopeActivity : BasePayActivity() {

    var coupon: CouponsEntity? = null
        private set

    lateinit var viewModel: RedEnvelopeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the views already exist while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_red_envelope)
        super.onCreate(savedInstanceState)

        // May be null; then the value views keep their layout text and the pay click only records
        // the event.
        coupon = intent.getParcelableExtra("bundleData")
        viewModel = ViewModelProviders.of(this).get(RedEnvelopeViewModel::class.java)

        setupListeners()
    }

    private fun setupListeners() {
        findViewById<ImageView>(ViewIds.red_envelope_back).setOnClickListener {
            StatisticsUtils.trackEvent(this, "click_back", "receive_popup_page")
            finish()
        }
        findViewById<Button>(ViewIds.red_envelope_exit).setOnClickListener {
            StatisticsUtils.trackEvent(this, "click_cancel", "receive_popup_page")
            finish()
        }
        findViewById<TextView>(ViewIds.red_envelope_desc).setOnClickListener {
            StatisticsUtils.trackEvent(this, "click_my_coupon", "receive_popup_page")
            UserNavigator.openMyCoupons()
        }

        coupon?.let {
            findViewById<TextView>(ViewIds.red_envelope_value).text = it.couponValue
            // Both values are needed for the upgrade text; without either one the payment views
            // are hidden.
            if (it.orderValue != null && it.upgradeCouponValue != null) {
                findViewById<Button>(ViewIds.red_envelope_pay).text = getString(R.string.coupons_upgrade_desc,
                        it.orderValue, it.upgradeCouponValue)
                findViewById<TextView>(ViewIds.red_envelope_final_value).text = it.orderValue
            } else {
                hideEnvelopeViews()
            }
        }

        findViewById<Button>(ViewIds.red_envelope_pay).setOnClickListener {
            StatisticsUtils.trackEvent(this, "click_pay", "receive_popup_page")
            // Without a couponNumber nothing is redeemed.
            coupon?.couponNumber?.let {
                viewModel.redeemCoupon(it)
            }
        }

        // Bound to this activity's lifecycle; a launch starts once for each FM_WEIXIN entry in
        // payBankList.
        viewModel.paymentData.observe(this, Observer<PaymentEntity?> {
            it?.payBankList?.forEach {
                if (it?.payMethodCode == "FM_WEIXIN") {
                    val param = PayReqParam.create(this, it.payMethodCode ?: "FM_WEIXIN")
                    // Takes whatever orderNumberData holds when paymentData arrives, which is null
                    // if it has not been set.
                    param.orderNumber = viewModel.orderNumberData.value
                    // Falls back to "0" when the coupon or its orderValue is null.
                    param.payAmountInput = coupon?.orderValue ?: "0"
                    PaymentLauncher().launch(this, param)
                }
            }
        })

    }

    /**
     * Leaves the coupon value and the back and description controls visible.
     */
    private fun hideEnvelopeViews() {
        findViewById<View>(ViewIds.red_envelope_border).visibility = View.GONE
        findViewById<TextView>(ViewIds.red_envelope_final_value).visibility = View.GONE
        findViewById<TextView>(ViewIds.red_envelope_final_value_unit).visibility = View.GONE
        findViewById<Button>(ViewIds.red_envelope_pay).visibility = View.GONE
        findViewById<Button>(ViewIds.red_envelope_exit).visibility = View.GONE
    }

    override fun onPayResult(context: Context?, intent: Intent?) {
        // The result flag is under "bundleData"; a missing intent or extra counts as failure.
        if (intent?.getBooleanExtra("bundleData", false) == true) {
            StatisticsUtils.trackEvent(this, "pay_success", "receive_popup_page")
            // HomeActivity is started without finishing this screen.
            startActivity(Intent(this, HomeActivity::class.java))
            ToastUtils.showToast(this, getString(R.string.red_envelope_pay_success))
        } else {
            StatisticsUtils.trackEvent(this, "pay_fail", "receive_popup_page")
            ToastUtils.showToast(this, getString(R.string.red_envelope_pay_fail))
        }
    }

}
