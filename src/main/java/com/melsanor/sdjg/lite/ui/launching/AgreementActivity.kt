/*
 * Shows a single web page, such as an agreement, whose URL arrives in the "url" extra.
 * createIntent builds the launching intent with that extra. Links followed inside the page load in
 * the same WebView, and the agree button only closes the screen. A missing extra loads an empty
 * URL.
 */
package com.melsanor.sdjg.lite.ui.launching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zenvetia.core.ui.base.BaseActivity
import com.melsanor.sdjg.lite.R

import kotlinx.android.synthetic.main.activity_agreement.*

class AgreementActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context, url: String) : Intent{
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra("url", url)
            return intent
        }
    }

    private var url = ""


    private fun setupWebView(){
        wb_agreement?.webViewClient = AgreementWebViewClient()
        wb_agreement?.loadUrl(url)
        bt_agree?.setOnClickListener { finish() }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_agreement)
        super.onCreate(savedInstanceState)
        // A null intent or a missing extra falls back to an empty string.
        url = intent?.getStringExtra("url") ?: ""
        setupWebView()
    }

    private class AgreementWebViewClient : WebViewClient() {
        // 链接在当前 WebView 内打开
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Loading the link here and returning true keeps navigation inside this WebView rather
            // than handing it to another app.
            view.loadUrl(url)
            return true
        }
    }


}
