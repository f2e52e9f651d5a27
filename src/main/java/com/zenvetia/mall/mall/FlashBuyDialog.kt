/*
 * Shows a flash-sale popup for one FlashBuyEntity taken from the fragment arguments under
 * "bundleData". onCreate applies the dialog theme. onCreateView then inflates the layout and reads
 * the entity, and only afterwards calls initViews, which fills the name, price-drop text and
 * countdown from it. Showing the view records an impression, and tapping submit records a click
 * and hands the entity's link to PageJumper.
 */
package com.zenvetia.mall.mall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.PageJumper
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.StyleRes
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.entity.FlashBuyEntity
import com.zenvetia.mall.ui.view.CountdownTextView

@Route(path = "/ko/FlashBuyDialog")
class FlashBuyDialog : DialogFragment() {

    /**
     * Null until onCreateView reads the arguments. Missing arguments leave it null, and every use
     * below goes through safe calls.
     */
    var entity: FlashBuyEntity? = null
        private set

    private fun initViews(v: View) {
        v.findViewById<Button>(ViewIds.flash_buy_cancel).setOnClickListener { dismiss() }
        v.findViewById<TextView>(ViewIds.flash_buy_name).text = entity?.flashSaleClassName
        v.findViewById<TextView>(ViewIds.flash_buy_desc).text = "直降¥${entity?.downPrice}"

        // The countdown only runs when the entity carries a remaining time
        entity?.countDownSeconds?.toInt()?.let {
            // Seconds are turned into milliseconds here, e.g. a value of 90 starts a 90000 ms
            // countdown.
            v.findViewById<CountdownTextView>(ViewIds.red_payment_countdown)
                    .startCountdown(it.toLong() * 1000)
        }

        v.findViewById<TextView>(ViewIds.flash_buy_submit).setOnClickListener {
            val url = entity?.linkUrl
            // Without a link the tap does nothing: no event is recorded and the dialog stays open.
            if (url != null) {
                StatisticsUtils.recordAction(context, "click_group_popup", "spike_popup")
                val jumper = PageJumper()
                jumper.withUrl(url)
                jumper.navigate()
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.advisorDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.dialog_flash_buy, container, false)
        entity = arguments?.getParcelable("bundleData")
        initViews(view)
        StatisticsUtils.recordAction(context, "group_popup_show", "spike_popup")
        return view
    }
}
