/*
 * Shows one coupon passed in the launching intent, and for active coupons offers a button to go
 * shopping and, if upgradable, a paid upgrade. populateCouponViews reads the parcelable, fills
 * face value, expiry, validity range and notice rows, then updateBottomBar picks which buttons
 * show. On the upgrade path, the button calls improveCoupon, which asks RedEnvelopeViewModel to
 * redeem, while the observer set up by observeAndPay waits for paymentData and launches a WeChat
 * payment. onPayResult then reports the outcome, and on success sets RESULT_OK for the caller that
 * used start.
 */
package com.zenvetia.mall.coupon

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.greendao.entity.CouponItemEntity
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.pay.BasePayActivity
import com.zenvetia.core.utils.pay.PayReqParam
import com.zenvetia.core.utils.pay.PaymentEntity
import com.zenvetia.core.utils.pay.PaymentLauncher
import com.zenvetia.core.utils.pay.RedEnvelopeViewModel
import com.zenvetia.mall.DrawableIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.mall.MallActivity

class CouponDetailActivity : BasePayActivity() {

    companion object {
        private const val EXTRA_COUPON_ITEM_ENTITY_PARCELABLE = "coupon"

        /**
         * Uses startActivityForResult so the caller's onActivityResult receives the RESULT_OK set
         * after a successful payment.
         */
        fun start(activity: BaseActivity, coupon: CouponItemEntity, requestCode: Int) {
            val intent = Intent(activity, CouponDetailActivity::class.java)
            intent.putExtra(EXTRA_COUPON_ITEM_ENTITY_PARCELABLE, coupon)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var viewModel: RedEnvelopeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the base class's onCreate runs with the
        // content view already in place.
        setContentView(LayoutIds.activity_coupon_detail)
        super.onCreate(savedInstanceState)
        // Must be assigned before populateCouponViews, because updateBottomBar reaches
        // observeAndPay, which uses viewModel.
        viewModel = ViewModelProviders.of(this)[RedEnvelopeViewModel::class.java]
        setupToolbar()
        populateCouponViews()
    }

    private fun setupToolbar() {
        setToolbarTitle("优惠券详情")
        setBackIcon(DrawableIds.back_black)
    }

    private fun populateCouponViews() {
        // The extra is used without a null check, so activities must be launched through start
        // with a coupon.
        val couponItemEntity = intent.getParcelableExtra<CouponItemEntity>(EXTRA_COUPON_ITEM_ENTITY_PARCELABLE)

        val validBegin = TimeUtils.parseToMillis(couponItemEntity.validBegin, "yyyy-MM-dd HH:mm:ss")
        val validEnd = TimeUtils.parseToMillis(couponItemEntity.validEnd, "yyyy-MM-dd HH:mm:ss")

        val timeCaps = findViewById<AppCompatTextView>(ViewIds.timeCaps)
        timeCaps.text = CouponBinder.binder.formatTimeCaps(validEnd)

        CouponBinder.binder.bindFaceValue(findViewById<TextView>(ViewIds.faceValue), couponItemEntity)

        CouponBinder.binder.bindMarkState(findViewById<ImageView>(ViewIds.markState), couponItemEntity)

        // Both ends are shown with the pattern "yyyy.MM.dd" and joined with " - " on the next
        // lines.
        val startTime = TimeUtils.formatMillis(validBegin, "yyyy.MM.dd")
        val endTime = TimeUtils.formatMillis(validEnd, "yyyy.MM.dd")
        val termOfValidity = findViewById<TextView>(ViewIds.termOfValidity)
        termOfValidity.text = "$startTime - $endTime"


        val noticeRecyclerView = findViewById<RecyclerView>(ViewIds.noticeRecyclerView)
        noticeRecyclerView.layoutManager = LinearLayoutManager(this)
        // Each line of couponDescrib becomes one notice row. For example, "a\nb" gives two rows,
        // and a null description gives no rows.
        val noticeItems = couponItemEntity.couponDescrib?.split("\n") ?: emptyList()
        val noticeAdapter = NoticeAdapter(this, noticeItems)
        val decoration = SimpleItemDecoration.Builder().apply {
            color(Color.TRANSPARENT)
            scale(false)
            // A 22.5dp transparent gap between notices, converted to pixels and truncated by
            // toInt.
            size(DensityUtils.dipToPx(this@CouponDetailActivity, 22.5f).toInt())
        }.build()
        noticeRecyclerView.addItemDecoration(decoration)

        noticeRecyclerView.adapter = noticeAdapter

        updateBottomBar(couponItemEntity)
    }

    @SuppressLint("SetTextI18n")
    private fun updateBottomBar(coupon: CouponItemEntity) {
        // Set to true when either button shows; if neither shows, the whole bottom layout is
        // hidden.
        var isVisible = false
        when (coupon.couponStatus) {
            "ACTIVE" -> {
                val bottomLeft = findViewById<TextView>(ViewIds.bottomLeft)
                bottomLeft.visibility = View.VISIBLE
                bottomLeft.text = "立即使用优惠券"
                bottomLeft.setOnClickListener {
                    StatisticsUtils.recordActionWithValue(this@CouponDetailActivity, "click_use_now", "coupon_detail_page", coupon.couponNumber)
                    startActivity(MallActivity.newDefaultIntent(this@CouponDetailActivity))
                }
                isVisible = true
            }
            else -> {
                val bottomLeft = findViewById<TextView>(ViewIds.bottomLeft)
                bottomLeft.visibility = View.GONE
            }
        }

        // This is a substring match on extraType, and a null extraType means no upgrade.
        val canUpgrade = coupon.extraType?.contains("canUpgrade") ?: false
        val isActive = coupon.couponStatus == "ACTIVE"
        if (canUpgrade && isActive) {
            val bottomRight = findViewById<TextView>(ViewIds.bottomRight)
            bottomRight.visibility = View.VISIBLE
            val price = coupon.orderValue
            // orderValue is printed as it stands after the currency sign.
            bottomRight.text = "支付¥${price}升级优惠"
            bottomRight.setOnClickListener {
                improveCoupon(coupon)
            }

            // The observer is registered when the bar is built, before any click, and orderValue
            // must be non-null here.
            observeAndPay(price!!.toString())
            isVisible = true
        } else {
            val bottomRight = findViewById<TextView>(ViewIds.bottomRight)
            bottomRight.visibility = View.GONE
        }

        if (!isVisible) {
            val bottomLayout = findViewById<LinearLayout>(ViewIds.bottomLayout)
            bottomLayout.visibility = View.GONE
        }

    }


    private fun improveCoupon(entity: CouponItemEntity) {
        // The coupon must carry a number; the same number is both recorded and sent to
        // redeemCoupon.
        val couponNumber = entity.couponNumber!!
        StatisticsUtils.recordActionWithValue(applicationContext, "click_improve_packet", "coupon_detail_page", couponNumber)
        // The payment itself starts only when the view model posts paymentData to the observer
        // from observeAndPay.
        viewModel.redeemCoupon(couponNumber)
    }

    // Starts a WeChat payment for the upgrade once the payment methods arrive
    private fun observeAndPay(payAmountInput: String) {
        // Bound to this activity's lifecycle. A null emission is ignored, and each FM_WEIXIN entry
        // in payBankList starts its own payment, so two such entries give two pay calls.
        viewModel.paymentData.observe(this, Observer<PaymentEntity?> {
                it?.run {
                    payBankList?.forEach {
                        if (it?.payMethodCode == "FM_WEIXIN") {
                            val payParam = PayReqParam.create(this@CouponDetailActivity, it?.payMethodCode ?: "FM_WEIXIN").apply {
                                // Read at emission time, so it holds whatever orderNumberData
                                // contains at that moment.
                                orderNumber = viewModel.orderNumberData.value
                                this.payAmountInput = payAmountInput
                            }
                            val paymentLauncher = PaymentLauncher()
                            paymentLauncher.pay(this@CouponDetailActivity, payParam)
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        // Records a back action on every destroy, whatever caused it.
        StatisticsUtils.recordAction(applicationContext, "click_back", "coupon_detail_page")
        super.onDestroy()
    }

    override fun onPayResult(context: Context?, intent: Intent?) {
        // A missing bundleData extra defaults to false, so it counts as a failed payment.
        if (intent?.getBooleanExtra("bundleData", false) == false) {
            ToastUtils.showToast(this, "支付失败")
        } else {
            ToastUtils.showToast(this, "支付成功，请到我的优惠券查看")
            setResult(Activity.RESULT_OK)
            UserNavigator.navigate(0)
        }
    }


}
