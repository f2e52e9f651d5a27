/*
 * Presents a full-screen coupon dialog built from a CouponsEntity passed in the arguments under
 * bundleData, with a countdown, a total amount and a list of the coupon's majorList entries.
 * onCreateView inflates the layout, styles the list and wires the buttons, binds the coupon, then
 * logs a page-show event. The close button dismisses the dialog, while the mall button opens the
 * mall screen and leaves the dialog open.
 */
package com.melsanor.sdjg.lite.ui.homepage

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.entity.CouponsEntity
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.customView.NoConflicScrollView
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.mall.MallActivity
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ViewIds
import com.melsanor.sdjg.lite.ui.homepage.view.CountdownTextView

/**
 * The route path lets the ARouter library look this dialog up by a path string.
 */
@Route(path = "/userCenter/FallingRedEnvelopDialog")
class FallingRedEnvelopDialog : DialogFragment() {
    /**
     * Assigned in onCreateView, and both initViews and bindCoupon read it, so they must run after
     * the inflate.
     */
    lateinit var dialogView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.fallingRedEnvelopDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogView = inflater.inflate(R.layout.dialog_falling_red_envelop, container, false)
        initViews()
        // A missing argument yields null, which bindCoupon handles with zero defaults; a value of
        // another type makes the cast throw.
        bindCoupon(arguments?.getSerializable("bundleData") as CouponsEntity?)
        // Posted so the scroll reset runs after the pending layout pass, which leaves the scroll
        // view at its top once the list content is in place.
        dialogView.post {
            dialogView.findViewById<NoConflicScrollView>(ViewIds.scroll_view).scrollTo(0, 0)
        }
        StatisticsUtils.trackEvent(context,"noneuse_page_show", "fall_packet_noneuse")
        return dialogView;
    }

    override fun onStart() {
        super.onStart()
        dialog?: return
        val dialogWindow = dialog!!.window
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val params = dialogWindow?.attributes
        // The window matches the parent in both dimensions and is anchored at the bottom.
        params?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialogWindow?.attributes = params
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViews() {
        val recyclerView = dialogView.findViewById<RecyclerView>(ViewIds.major_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(dialogView.context)
        // Dividers are 1 dp tall and inset 10 dp on both sides. Their color comes from a resource,
        // with gray as the fallback when there is no context, and no divider is drawn after the
        // last item.
        val horiDivider = DensityUtils.dp2px(dialogView.context, 10f).toInt()
        val builder = SimpleItemDecoration.Builder()
                .setDividerHeight(DensityUtils.dp2px(dialogView.context, 1f).toInt())
                .setDividerColor(dialogView.context?.resources?.getColor(R.color.color_value_ebbe6b) ?: Color.GRAY)
                .setPaddingLeft(horiDivider)
                .setPaddingRight(horiDivider)
                .setShowLastLine(false)
        val itemDecoration = builder.build()
        dialogView.findViewById<RecyclerView>(ViewIds.major_recycler_view).addItemDecoration(itemDecoration)
        dialogView.findViewById<ImageView>(ViewIds.close_btn).setOnClickListener(CloseClickListener(dialogView, this))
        dialogView.findViewById<ImageView>(ViewIds.to_the_mall).setOnClickListener(MallClickListener(dialogView, this))
    }

    private fun bindCoupon(couponsEntity: CouponsEntity?) {
        val countdownView = dialogView.findViewById<CountdownTextView>(ViewIds.countdown_view)
        // countDown is treated as seconds and converted to milliseconds, so 90 becomes 90000; a
        // null coupon starts a zero-length countdown.
        countdownView.startCountdown((couponsEntity?.countDown ?: 0) * 1000L)
        val totalMoney = dialogView.findViewById<TextView>(ViewIds.total_money)
        // The coupon's upgrade value fills the money format string, and "0" is used when the
        // coupon or the value is null.
        val totalMoneyFormat = dialogView.resources.getString(R.string.pay_again_money_unit, couponsEntity?.upgradeCouponValue ?: "0")
        totalMoney.text = totalMoneyFormat
        couponsEntity?.let {
            val majorList = it.majorList
            val activity = activity
            // The adapter is attached only when there are entries and the fragment still has an
            // activity; otherwise the list has no adapter and shows nothing.
            if (majorList != null && majorList.isNotEmpty() && activity != null) {
                val adapter = RedEnvelopMajorAdapter(majorList, activity)
                val recyclerView = dialogView.findViewById<RecyclerView>(ViewIds.major_recycler_view)
                recyclerView.adapter = adapter
            }
        }
    }

    /**
     * Both listeners are nested classes that hold the root view for its context and the dialog to
     * act on.
     */
    private class CloseClickListener(private val rootView: View, private val dialog: FallingRedEnvelopDialog): View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
            StatisticsUtils.trackEvent(rootView.context, "click_close", "fall_packet_noneuse")
        }
    }

    private class MallClickListener(private val rootView: View, private val dialog: FallingRedEnvelopDialog): View.OnClickListener {
        override fun onClick(v: View?) {
            // If the fragment is detached, activity is null and nothing starts, but the click is
            // still logged.
            dialog.activity?.startActivity(MallActivity.newDefaultIntent(rootView.context))
            StatisticsUtils.trackEvent(rootView.context, "click_look_more", "fall_packet_noneuse")
        }
    }
}
