/*
 * Confirms a paid order and keeps the user on this screen until they confirm. onCreate styles two
 * fixed notices and hides the toolbar back button. It then asks a PaySuccessPresenterImpl for the
 * order named by the orderNumber extra. The presenter answers through showPaySuccess, which fills
 * in the course, number and amount and asks the server to invalidate its account cache. It can
 * also answer through showError, whose refresh repeats loadOrder. The back key is swallowed with a
 * toast, so leaving goes through the confirm button and its ConfirmDialog.
 */
package com.zenvetia.mall.order.success

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.zenvetia.core.Ids
import com.zenvetia.core.utils.cache.CacheManager
import com.zenvetia.core.net.http.HttpClient
import com.zenvetia.core.ui.ConfirmDialog
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.helper.AmountFormatter

class PaySuccessActivity : BaseActivity(), PaySuccessView {
    private var presenter: PaySuccessPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_pay_success)
        super.onCreate(savedInstanceState)
        this.presenter = PaySuccessPresenterImpl(this)
        setupTips()
        loadOrder()
    }

    private fun setupTips() {
        setToolBarTitle("明远学堂收银台")
        var tips = SpannableString("您可与在【我的】页面中的【我的订单】中查看订单详情")
        val fmColor = Color.parseColor("#3A3A3A")
        for (keyWorld in arrayOf("【我的】", "【我的订单】")) {
            // The span bounds are searched in the same literal. For 【我的】 that gives start 4 and
            // end 4+4=8; for 【我的订单】 it gives 12 to 18. If the text changes and a keyword is
            // missing, indexOf returns -1 and setSpan throws.
            tips.setSpan(
                ForegroundColorSpan(fmColor),
                "您可与在【我的】页面中的【我的订单】中查看订单详情".indexOf(keyWorld),
                keyWorld.length + "您可与在【我的】页面中的【我的订单】中查看订单详情".indexOf(keyWorld),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        findViewById<TextView>(ViewIds.explain).text = tips

        // The prefix 重要提示： is five characters at index 0, so its span runs from 0 to 5.
        tips = SpannableString("重要提示：明远学堂不会以订单异常，系统升级为由，要求您点击任何链接进行退款操作。")
        for (keyWorld in arrayOf("重要提示：")) {
            tips.setSpan(
                ForegroundColorSpan(fmColor),
                "重要提示：明远学堂不会以订单异常，系统升级为由，要求您点击任何链接进行退款操作。".indexOf(keyWorld),
                keyWorld.length + "重要提示：明远学堂不会以订单异常，系统升级为由，要求您点击任何链接进行退款操作。".indexOf(keyWorld),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        findViewById<TextView>(ViewIds.tips).text = tips

        // Hiding the back button works together with the onKeyDown override, so neither the
        // toolbar nor the hardware key leaves the screen.
        customActionBar.findViewById<View>(Ids.actionbarButtonBack)
            .visibility = View.GONE
    }

    private fun loadOrder() {
        val orderNumber = getIntent().getStringExtra("orderNumber")
        // With no orderNumber extra, nothing is requested and the local cache is kept; neither the
        // error view nor the content gets a state from here.
        if (orderNumber != null) {
            presenter?.requestOrderInfo(orderNumber)
            // The local CacheManager is cleared on every request, including each retry from the
            // error view.
            CacheManager.getInstance(applicationContext).clear()
        }
    }

    // Asks the server to invalidate its cached account data.
    private fun clearLoginCache() {
        val client = HttpClient.newRequest()
        client.url("login/account/invalidCache")
        client.context(applicationContext)
        // The request object is not kept, and nothing in this class reads its response.
        client.build().execute(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key but back goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        // The back key is blocked until the agreement has been confirmed.
        ToastUtils.showToast(this, "请确认协议，完成入学流程")
        return true
    }

    override fun showPaySuccess(courseName: String, orderNumber: String, amount: Double) {
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.errorView).setVisibility(View.GONE)
        findViewById<NestedScrollView>(ViewIds.scrollView).setVisibility(View.VISIBLE)
        findViewById<View>(ViewIds.confirm).setVisibility(View.VISIBLE)
        findViewById<TextView>(ViewIds.realName).setText(courseName)
        findViewById<TextView>(ViewIds.realNumber).setText(orderNumber)
        // The amount is a Double and is turned into display text only through AmountFormatter.
        findViewById<TextView>(ViewIds.realMoney).setText(AmountFormatter.format(amount))
        findViewById<View>(ViewIds.confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ConfirmDialog(this@PaySuccessActivity).show()
            }
        })
        // Runs each time the order is shown successfully, after the views are filled in.
        clearLoginCache()
    }

    override fun showError() {
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.errorView).setVisibility(View.VISIBLE)
        findViewById<NestedScrollView>(ViewIds.scrollView).setVisibility(View.GONE)
        findViewById<View>(ViewIds.confirm).setVisibility(View.GONE)
        // A retry goes through loadOrder again, so it needs the original orderNumber extra to
        // still be present.
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.errorView).setOnRefreshListener(object : ZenvetiaNoNetworkLayout.NoNetworkRefreshListener {
            override fun onRefresh() {
                loadOrder()
            }
        })
    }

    companion object launcher {
        /**
         * Started with startActivity, so the caller gets no result back from this screen.
         */
        fun launch(activity: Activity, orderNumber: String) {
            val intent = Intent(activity, PaySuccessActivity::class.java)
            intent.putExtra("orderNumber", orderNumber)
            activity.startActivity(intent)
        }
    }
}
