/*
 * Shows a bottom-anchored payment prompt with an amount and either an image or a text description,
 * and reports a confirm tap to a callback the caller supplies. Callers chain setData and
 * setCallback before showing the dialog, because onCreateView reads the stored fields once when it
 * builds the view. onStart then pins the window to the bottom of the screen.
 */
package com.melsanor.sdjg.lite.ui.customview

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.melsanor.sdjg.lite.R

class VlrRushDialog : DialogFragment() {

    /**
     * Set through setCallback; if it is never set, tapping the pay button throws, because the
     * click handler reads this lateinit property.
     */
    private lateinit var callback: PayCallback
    private var desc = ""
    private var amount = ""
    private var imageUrl = ""

    /**
     * Runs from onStart, when the dialog window exists. The attributes block sets the final
     * geometry (bottom gravity, full width and a fixed height of 450 dp in pixels), then writes
     * the attributes back so the window applies them.
     */
    private fun updateWindowLayout() {
        val metrics = DisplayMetrics()
        dialog?:return
        dialog!!.window?.setLayout(metrics.widthPixels, metrics.heightPixels * 0.7.toInt())
        dialog!!.window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            this.height = DensityUtils.dp2px(context, 450f).toInt()
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }?.let {
            dialog?.window?.attributes = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottomHalfScreenHeightDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.vlr_rush_dialog_layout, container, false)

        // The callback runs first. The dialog is then dismissed allowing state loss, so a tap
        // after the host has saved its state does not throw, and the click is logged last.
        view.findViewById<View>(R.id.dialog_which_way_2pay).setOnClickListener {
            callback.onConfirm()
            dismissAllowingStateLoss()
            StatisticsUtils.trackEvent(context, "click_pay_money","live_broadcast_page")
        }
        view.findViewById<View>(R.id.dialog_cha).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<TextView>(R.id.amount).text = "¥$amount"
        val imageView = view.findViewById<SimpleDraweeView>(R.id.sdv_introduce)
        val introduceView = view.findViewById<TextView>(R.id.introduce)
        // A non-empty image URL takes priority and hides the description text; otherwise the image
        // is hidden and desc is shown.
        if (!TextUtils.isEmpty(imageUrl)){
            imageView.visibility = View.VISIBLE
            introduceView.visibility = View.GONE
            imageView.setImageURI(imageUrl)
        } else {
            imageView.visibility = View.GONE
            introduceView.visibility = View.VISIBLE
            introduceView.text = desc
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        updateWindowLayout()
    }

    fun setCallback(callback: PayCallback): VlrRushDialog {
        this.callback = callback
        return this
    }

    fun setData(desc: String, amount: String, imageUrl: String): VlrRushDialog {
        this.desc = desc
        this.amount = amount
        this.imageUrl = imageUrl
        return this
    }

    override fun onCancel(dialog: DialogInterface) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }

    interface PayCallback {
        fun onConfirm()
    }
}
