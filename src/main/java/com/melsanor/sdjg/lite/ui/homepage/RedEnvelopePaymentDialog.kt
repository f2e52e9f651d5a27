/*
 * Shows a full-screen offer to upgrade a coupon by paying an order amount, runs the payment, and
 * hands off to a result dialog when payment succeeds. The coupon comes from the arguments and
 * fills the views. A click calls the view model's redeemCoupon, and the paymentData observer then
 * launches a payment for each "FM_WEIXIN" bank entry. The loadingState LiveData shows or hides a
 * LoadingDialog throughout. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, takes the pay result, refetches the coupon after 500 ms and opens
 * FallingRedEnvelopDialog.
 */
package com.melsanor.sdjg.lite.ui.homepage

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.entity.CouponsEntity
import com.zenvetia.core.net.ResultCallback
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.customView.LoadingDialog
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.FeatureFlags
import com.zenvetia.core.utils.CouponRepository
import com.zenvetia.core.utils.pay.PayReqParam
import com.zenvetia.core.utils.pay.PaymentEntity
import com.zenvetia.core.utils.pay.PaymentLauncher
import com.zenvetia.core.utils.pay.RedEnvelopeViewModel
import com.zenvetia.core.utils.pay.PaymentCallback
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.ViewIds
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ui.homepage.view.CountdownTextView

/**
 * Reachable through its ARouter path; callers pass the coupon as a Serializable under
 * "bundleData".
 */
@Route(path = "/userCenter/RedEnvelopePaymentDialog")
class RedEnvelopePaymentDialog : DialogFragment() {
    /**
     * Stays null if no argument was passed, in which case bindViews fills no text and wires no pay
     * clicks, only the cancel button.
     */
    private var coupon: CouponsEntity? = null

    /**
     * Assigned in onCreate, before any view, observer or receiver can reach it.
     */
    lateinit var viewModel: RedEnvelopeViewModel

    /**
     * Replaced by a new instance every time loadingState turns true, so a later false dismisses
     * only the most recent one.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Lazy so registerPayReceiver and unregisterPayReceiver get the very same instance;
     * unregistering needs the object that was registered.
     */
    private val resultReceiverLazy by lazy { ResultOfPayReceiver() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_dialog_style)

        viewModel = ViewModelProviders.of(this).get(RedEnvelopeViewModel::class.java)
        // Both observers are tied to this fragment's lifecycle, so they receive updates only while
        // it is started.
        viewModel.paymentData.observe(this, PaymentObserver())
        viewModel.loadingState.observe(this, Observer<Boolean> {
            if (it) {
                activity?.let {
                    loadingDialog = LoadingDialog(it)
                    loadingDialog?.show()
                    // Built on the host activity; with no activity attached, nothing is shown for
                    // a true value.
                    loadingDialog?.setBackgroundColor(FeatureFlags.getColor(it, R.color.transparent))
                }
            } else {
                try {
                    // Any exception thrown by dismiss is swallowed, so a false value never
                    // propagates an error.
                    loadingDialog?.dismiss()
                } catch (ignored: Exception) {
                }
            }
        })
        // Runs on every onCreate, matched by the unregister in onDestroy.
        registerPayReceiver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_red_envelope_payment, container, false)
        @Suppress("UNCHECKED_CAST")
        coupon = arguments?.getSerializable("bundleData") as CouponsEntity?

        bindViews(rootView)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterPayReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Posted so the reset happens after layout; each resume returns the scroll view to the
        // top.
        view?.post(Runnable {
            view?.let {
                val scrollView = it.findViewById<NestedScrollView>(ViewIds.red_payment_scroll)
                scrollView?.scrollTo(0, 0)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        //设置Window居中显示
        val dialog = dialog ?: return
        // Both dimensions are set to MATCH_PARENT so the dialog window covers the screen.
        dialog.window?.apply {
            setGravity(Gravity.CENTER)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    private fun startTranslateAnimation(view: View) {
        // Slides the view from 100 px above its place down to rest in 500 ms, speeding up as it
        // goes.
        ObjectAnimator.ofFloat(view, "translationY", -100f, 0f).apply {
            duration = 500
            interpolator = AccelerateInterpolator(3f)
            start()
        }
    }

    private fun createEntranceAnimator(view: View): AnimatorSet {
        val alphaAnim = createAlphaAnimator(view).apply {
            duration = 1
        }
        AnimatorSet().apply {
            interpolator = LinearInterpolator()
            play(alphaAnim)
        }
        val scaleAnim = createScaleAnimator(view).apply {
            duration = 500
            interpolator = AccelerateInterpolator(3f)
        }
        // fade out instantly, then scale and fade in after a short delay
        return AnimatorSet().apply {
            // after(200) and after(alphaAnim) both gate the scale: the fade to 0 ends at 1 ms, so
            // the scale starts at 200 ms. With a startDelay of 100 it starts at 300 ms.
            play(scaleAnim).after(200).after(alphaAnim)
        }
    }

    private fun createAlphaAnimator(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
    }

    /**
     * Grows the view from 30% to full size around its centre while alpha snaps back to 1 within 1
     * ms.
     */
    private fun createScaleAnimator(view: View): AnimatorSet {
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alphaAnim.duration = 1
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1f)
        // The pivot uses the current width and height, so the view must already be laid out;
        // otherwise the pivot would be 0,0.
        view.pivotX = (view.width / 2).toFloat()
        view.pivotY = (view.height / 2).toFloat()
        return AnimatorSet().apply {
            play(scaleXAnim).with(scaleYAnim).with(alphaAnim)
        }
    }

    private fun registerPayReceiver() {
        // The sender must use this exact action. RECEIVER_NOT_EXPORTED restricts delivery to
        // broadcasts from this app.
        val intentFilter = IntentFilter("com.melsanor.sdjg.lite.ACTION_PAY_RESULT")
        activity?.let {
            //注册广播接收器
            it.registerReceiver(getResultOfPayReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED)
        }
    }

    private fun unregisterPayReceiver() {
        // Uses the same lazy instance that was registered.
        activity?.unregisterReceiver(getResultOfPayReceiver())
    }

    private fun bindViews(rootView: View) {

        coupon?.let { coupon ->
            val contentTV = rootView.findViewById<TextView>(ViewIds.red_payment_content)
            // The description shows orderValue, the two money labels show couponValue, and the
            // doubled label shows upgradeCouponValue.
            contentTV.text = getString(R.string.pay_again_money_for_red, coupon.orderValue)

            val titleMoneyTV = rootView.findViewById<TextView>(ViewIds.red_title_money)
            titleMoneyTV.text = getString(R.string.pay_again_money_unit, coupon.couponValue)


            val moneyTV = rootView.findViewById<TextView>(ViewIds.red_payment_origin_money)
            moneyTV.text = getString(R.string.pay_again_money_unit, coupon.couponValue)


            val doubleMoneyTV = rootView.findViewById<TextView>(ViewIds.red_payment_double_money)
            doubleMoneyTV.text = getString(R.string.pay_again_money_unit, coupon.upgradeCouponValue)


            val submitTV = rootView.findViewById<TextView>(ViewIds.red_payment_money_submit)
            submitTV.text = getString(R.string.coupons_upgrade_desc, coupon.orderValue, coupon.upgradeCouponValue)

            //倒计时
            val countDownTV = rootView.findViewById<CountdownTextView>(ViewIds.red_payment_countdown)
            // countDown is in seconds and the view takes milliseconds: 60 becomes 60000. A null
            // value gives 0.
            countDownTV.startCountdown((coupon.countDown ?: 0).toLong() * 1000)


            //设置分割线

            val padding = DensityUtils.dpToPx(rootView.context, 10f).toInt()

            // Draws a 1 dp divider inset 10 dp on each side and none after the last row. Grey is
            // used only when no color can be read.
            val decoration = SimpleItemDecoration.Builder()
                    .setDividerHeight(DensityUtils.dpToPx(rootView.context, 1f).toInt())
                    .setDividerColor(rootView.context?.resources?.getColor(R.color.color_value_ebbe6b) ?: Color.GRAY)
                    .setPaddingLeft(padding)
                    .setPaddingRight(padding)
                    .setShowLastDivider(false)
                    .build()

            val recyclerView = rootView.findViewById<RecyclerView>(ViewIds.red_payment_course_list)
            recyclerView.addItemDecoration(decoration)
            val majorList = coupon.majorList
            // An adapter is set only for a non-empty list; a null or empty list leaves the
            // RecyclerView without one.
            if (majorList?.isNotEmpty() == true) {
                rootView.findViewById<RecyclerView>(ViewIds.red_payment_course_list)
                        .adapter = RedEnvelopMajorAdapter(majorList, rootView.context)
            }
            val listView = rootView.findViewById<RecyclerView>(ViewIds.red_payment_course_list)
            // Turns off nested scrolling so the list moves with the outer NestedScrollView rather
            // than on its own.
            listView.isNestedScrollingEnabled = false

            // The submit text and the red content area both trigger the same redeem. With no
            // couponNumber, neither is clickable.
            coupon.couponNumber?.let { couponNumber ->
                rootView.findViewById<TextView>(ViewIds.red_payment_money_submit)
                        .setOnClickListener(SubmitClickListener(couponNumber, rootView, this))
                rootView.findViewById<RelativeLayout>(ViewIds.red_payment_red_content_relt)
                        .setOnClickListener(RedContentClickListener(couponNumber, rootView, this))
            }

            // Posted so the animations start after layout, when createScaleAnimator can read real
            // sizes for its pivot.
            rootView.post(EntranceAnimationRunnable(rootView, this))
        }

        rootView.findViewById<ImageView>(ViewIds.red_payment_cancel).setOnClickListener {
            // Wired even when the coupon is null, so the dialog can always be closed; state loss
            // is allowed.
            dismissAllowingStateLoss()
        }
    }

    private fun getResultOfPayReceiver(): ResultOfPayReceiver {
        return resultReceiverLazy
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class SubmitClickListener(val couponNumber: String, rootView: View, val dialog: RedEnvelopePaymentDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Only starts the redeem request; the outcome returns through the paymentData
            // observer.
            dialog.viewModel.redeemCoupon(couponNumber)
        }
    }


    private class RedContentClickListener(val couponNumber: String, rootView: View, val dialog: RedEnvelopePaymentDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.viewModel.redeemCoupon(couponNumber)
        }
    }

    private class EntranceAnimationRunnable(val rootView: View, val dialog: RedEnvelopePaymentDialog) : Runnable {

        override fun run() {

            // Timeline: the top block slides at once, and the middle, submit and bottom blocks
            // scale in at 200, 300 and 400 ms.
            dialog.startTranslateAnimation(rootView.findViewById<ConstraintLayout>(ViewIds.red_top_clyt))


            val contentLayout = rootView.findViewById<LinearLayout>(ViewIds.red_payment_middle_content_llyt)
            dialog.createEntranceAnimator(contentLayout).start()

            val submitTV = rootView.findViewById<TextView>(ViewIds.red_payment_money_submit)
            dialog.createEntranceAnimator(submitTV).apply {
                startDelay = 100
                start()
            }

            val bottomTV = rootView.findViewById<LinearLayout>(ViewIds.red_payment_bottom_content_llyt)
            dialog.createEntranceAnimator(bottomTV).apply {
                startDelay = 200
                start()
            }

        }
    }

    private inner class PaymentObserver : Observer<PaymentEntity?> {

        /**
         * Does nothing while the fragment is detached from its activity.
         */
        override fun onChanged(paymentData: PaymentEntity?) {
            val context = activity
            if (context != null) {
                // With no supported method in the bank list no payment is started, so loading is
                // hidden here.
                if (paymentData?.payBankList?.any { it?.payMethodCode == "FM_WEIXIN" } != true) {
                    viewModel.loadingState.value = false
                }
                // One payment is launched for each matching entry, so a duplicate FM_WEIXIN entry
                // would launch twice.
                paymentData?.payBankList?.forEach {
                    if (it?.payMethodCode == "FM_WEIXIN") {
                        val payMethodCode = it.payMethodCode ?: "FM_WEIXIN"
                        val request = PayReqParam.create(context, payMethodCode)
                        // The order number comes from the view model's orderNumberData; the amount
                        // falls back to "0" when the coupon or its orderValue is null.
                        request.orderNumber = viewModel.orderNumberData.value
                        request.payAmountInput = coupon?.orderValue ?: "0"
                        //调起支付控件
                        PaymentLauncher().pay(context, request, PaymentResultCallback(context, paymentData))
                    }
                }
            }
        }

        /**
         * On error or cancel, loading is hidden so the offer can be tapped again.
         */
        private inner class PaymentResultCallback(context: FragmentActivity, paymentData: PaymentEntity?) : PaymentCallback() {
            override fun onError(message: String) {
                viewModel.loadingState.value = false
            }

            override fun onCancel() {
                viewModel.loadingState.value = false
            }
        }
    }

    inner class ResultOfPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Missing extras or a null intent count as failure.
            val success = intent?.getBooleanExtra("bundleData", false) ?: false
            if (success) {
                viewModel.loadingState.value = false
                // Waits 500 ms on the main thread's looper, then fetches the coupon by number to
                // read its updated state.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        CouponRepository.fetchCoupon(coupon?.couponNumber, this@RedEnvelopePaymentDialog.context, object : ResultCallback<CouponsEntity> {
                            override fun onSuccess(result: CouponsEntity) {
                                val resultDialog = FallingRedEnvelopDialog()
                                val bundle = Bundle()
                                bundle.putSerializable("bundleData", result)
                                resultDialog.arguments = bundle
                                // The result dialog opens only while a fragment manager is
                                // attached, but this dialog closes either way.
                                fragmentManager?.let { resultDialog.show(it, "redEnvelopResult") }
                                dismissAllowingStateLoss()
                            }

                            override fun onFailure(e: Exception) {
                                // A failed fetch closes the offer without a result dialog.
                                dismissAllowingStateLoss()
                            }

                        })

                    }

                }, 500)
            } else {
                // A failed payment only shows a toast, and the offer stays open.
                ToastUtils.showToast(context, getString(R.string.red_envelope_pay_fail))
            }
        }
    }
}
