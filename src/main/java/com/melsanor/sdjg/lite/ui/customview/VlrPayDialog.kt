/*
 * Lets the viewer in the live room choose WeChat Pay or Alipay and reports the choice to a
 * PayCallback. The amount passed to newInstance travels in the fragment arguments and is read back
 * in onCreate, where getPayMoney exposes it. The two checkboxes behave as a pair that keeps
 * exactly one checked once either is tapped, and onConfirmClick turns that state into a pay-type
 * string and then closes the dialog. The window is sized in onStart and show only logs transaction
 * exceptions.
 */
package com.melsanor.sdjg.lite.ui.customview

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.VlrPayDialogBinding

/**
 * 直播间支付方式选择 dialog
 */

class VlrPayDialog : DialogFragment() {

    companion object {

        /**
         * Keeping the amount in arguments rather than only in a field means it comes back when the
         * system recreates the fragment.
         */
        fun newInstance(payMoney: String): VlrPayDialog {
            val args = Bundle()
            args.putString("bundleData", payMoney)
            val fragment = VlrPayDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * setCallback must be called before confirming, since onConfirmClick reads this lateinit
     * field.
     */
    private lateinit var callback: PayCallback
    private lateinit var binding: VlrPayDialogBinding

    private var payMoney: String = ""

    interface PayCallback {
        /**
         * 创建订单
         * FM_WEIXIN 微信支付 FM_ALIPAY 支付宝支付
         */
        fun onPaymentSelected(payType: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.commonDialogThemeWithGreyFrame)

        // Without arguments or the key, payMoney stays an empty string.
        arguments?.getString("bundleData")?.let { data ->
            payMoney = data
        }

        setCancelable(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = VlrPayDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.dialog = this

        // Each checkbox click forces itself on and the other off, so tapping an already checked
        // box cannot clear it; both clicks log the same statistics action.
        binding.checkboxWx.setOnClickListener {
            binding.checkboxWx.isChecked = true
            binding.checkboxAli.isChecked = false
            StatisticsUtils.recordAction(context, "click_wx_zfb", "live_broadcast_page")
        }
        binding.checkboxAli.setOnClickListener {
            binding.checkboxWx.isChecked = false
            binding.checkboxAli.isChecked = true
            StatisticsUtils.recordAction(context, "click_wx_zfb", "live_broadcast_page")
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        updateWindowLayout()
    }

    private fun updateWindowLayout() {
        val metrics = DisplayMetrics()
        val dialog = dialog ?: return
        dialog.window?.apply {
            setLayout(metrics.widthPixels, metrics.heightPixels * 0.7.toInt())
        }
        // 暂定大小
        dialog.window?.attributes?.apply {
            // Centres the window, sets it 450 dp high and full width, then writes the attributes
            // back so they apply.
            gravity = Gravity.CENTER
            height = (DensityUtils.dpToPx(context, 450f).toInt())
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
                ?.also {
                    dialog.window?.attributes = it
                }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Exceptions from showing are only logged, so a show after state is saved leaves no dialog
        // on screen.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            Log.e(
                    "G_C", """
                        如果保存状态之后add会抛出Can not perform this action after onSaveInstanceState,
                        应该使用commitAllowingStateLoss()代替commit,但是如果重写手动提交事务的话,父类实现中
                        mDismissed mShownByMe这两个标识参数的值就没有预期的发生改变,可能会导致dismiss()方法失效,
                        所以这里简单的try catch处理,从源头处理的话,需要实现一个DialogFragment的子类,重写show()方法
                    """
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** 对外暴露的方法 */

    fun getPayMoney(): String {
        return payMoney
    }

    fun setFlags(allowBack: Boolean, allowOutsideTouch: Boolean): VlrPayDialog {

        return this
    }

    fun onConfirmClick(view: View) {
        // Anything other than a checked WeChat box, including neither box ever tapped, yields
        // FM_ALIPAY; the callback runs before the dialog is dismissed and the click is recorded.
        callback.onPaymentSelected(if (binding.checkboxWx.isChecked) "FM_WEIXIN" else "FM_ALIPAY")
        dismissAllowingStateLoss()
        StatisticsUtils.recordAction(context, "click_agree_pay", "live_broadcast_page")
    }

    fun onCloseClick(view: View) {
        // Closes without reporting any payment choice to the callback.
        dismissAllowingStateLoss()
    }

    fun setCallback(callback: PayCallback): VlrPayDialog {
        this.callback = callback
        return this
    }
}
