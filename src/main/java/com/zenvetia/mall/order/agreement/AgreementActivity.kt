/*
 * Shows an order's agreement and returns RESULT_OK to the launching screen once the user accepts
 * it. launch puts the item number, province id, agreed flag and rule list into the Intent and
 * starts the screen for a result. onCreate builds an AgreementPresenterImpl around this view, sets
 * up the WebView and asks the presenter for the agreement. The presenter answers through
 * showAgreement or showError; showError's refresh listener repeats the same request. onDestroy
 * takes apart the WebView and detaches the presenter, so the presenter should not call back after
 * that.
 */
package com.zenvetia.mall.order.agreement

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.entity.AgreementEntity
import com.zenvetia.mall.entity.ProtocolRuleProvince

class AgreementActivity : BaseActivity(), AgreementView, View.OnClickListener {
    /**
     * Created in onCreate and cleared in onDestroy; the safe calls skip any request made once it
     * is null.
     */
    private var presenter: AgreementPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_agreement_order)
        super.onCreate(savedInstanceState)
        this.presenter = AgreementPresenterImpl(this)
        setToolBarTitle("明远学堂网络培训协议")
        setupWebView()
        requestAgreement()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is looked up again after super.onDestroy; the null check covers a layout
        // without it.
        val webView = findViewById<WebView>(ViewIds.agreementContent)
        if (webView != null) {
            val parent = webView.getParent()
            // The WebView is taken out of its parent before destroy is called.
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView.stopLoading()
            webView.getSettings().setJavaScriptEnabled(false)
            webView.clearHistory()
            // Loading an empty page before destroy drops the agreement HTML that was showing.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.removeAllViews()
            webView.destroy()
        }
        this.presenter?.detach()
        this.presenter = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView along with the screen; onResume undoes it.
        findViewById<WebView>(ViewIds.agreementContent).onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebView>(ViewIds.agreementContent).onResume()
    }

    private fun requestAgreement() {
        val intent = getIntent()
        val itemNo = intent.getStringExtra("itemNo")
        // itemNo is null when the extra is absent, and provinceId falls back to 4; both are passed
        // to the presenter unchanged.
        this.presenter?.loadAgreement(itemNo, intent.getIntExtra("provinceId", 4))
    }

    private fun setupWebView() {
        val agreementContent = findViewById<WebView>(ViewIds.agreementContent)
        val webSettings = agreementContent.getSettings()
        // Each load fetches fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.setPluginState(WebSettings.PluginState.ON)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)
        // setMixedContentMode only exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }
        webSettings.setSupportZoom(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webSettings.setDisplayZoomControls(true)
        webSettings.setDefaultFontSize(48)
    }

    /**
     * Used when the agreement arrives as HTML text: it hides the error view, shows the content and
     * the confirm button, and loads the text.
     */
    override fun showAgreement(agreement: String) {
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.errorView).setVisibility(View.GONE)
        findViewById<View>(ViewIds.agreementContent).setVisibility(View.VISIBLE)
        findViewById<View>(ViewIds.confirm).setVisibility(View.VISIBLE)
        // A null base URL means the HTML has no page address to resolve relative links against.
        findViewById<WebView>(ViewIds.agreementContent).loadDataWithBaseURL(
            null, agreement, "text/html", "utf-8",
            null
        )
        findViewById<View>(ViewIds.confirm).setOnClickListener(this)
        val actionButton = findViewById<Button>(ViewIds.confirm)
        var str = "同意"
        // If the caller launched with hasAgree true, the button reads "已同意" instead of "同意". It
        // still finishes with RESULT_OK when tapped.
        if (getIntent().getBooleanExtra("hasAgree", false)) {
            str = "已同意"
        }
        actionButton.text = str
    }

    /**
     * An empty list does nothing. If the first entry has a parent, an error is logged, but the
     * dialog is still shown with the whole list.
     */
    override fun showAgreement(agreementEntities: List<AgreementEntity>) {
        if (agreementEntities.size > 0) {
            if (agreementEntities[0].parent != null) {
                Log.e("showAgreement", "当前集不是root")
            }
            AgreementDialog(
                agreementEntities,
                this
            ).show()
        }
    }

    override fun onClick(v: View?) {
        // The caller gets RESULT_OK under the requestCode given to launch; leaving any other way
        // gives no OK.
        setResult(RESULT_OK)
        StatisticsUtils.recordEvent(this.applicationContext, "Click_agree", "agreement_page")
        finish()
    }

    override fun showError() {
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.errorView).setVisibility(View.VISIBLE)
        findViewById<View>(ViewIds.agreementContent).setVisibility(View.GONE)
        findViewById<View>(ViewIds.confirm).setVisibility(View.GONE)
        // Each failure sets a new listener, so a refresh always re-runs requestAgreement with the
        // current Intent extras.
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.errorView).setOnRefreshListener(object : ZenvetiaNoNetworkLayout.NoNetworkRefreshListener {
            override fun onRefresh() {
                requestAgreement()
            }
        })
    }

    companion object launcher {
        fun launch(
            activity: BaseActivity, itemNo: String, provinceId: Int,
            requestCode: Int, hasAgree: Boolean, protocolRules: ArrayList<ProtocolRuleProvince>?
        ) {
            // A null protocolRules becomes an empty list, so the extra is always there.
            // startActivityForResult sends the outcome back to the passed activity under
            // requestCode.
            val intent = Intent(activity.applicationContext, AgreementActivity::class.java)
            intent.putExtra("itemNo", itemNo)
            intent.putExtra("provinceId", provinceId)
            intent.putExtra("hasAgree", hasAgree)
            intent.putParcelableArrayListExtra(
                "protocolRuleProvince",
                if (protocolRules == null) ArrayList() else protocolRules
            )
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
