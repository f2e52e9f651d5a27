package com.melsanor.sdjg.lite.ui.web;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.cache.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a web page reaches as window.JSBridge: the page's title, its share content, closing, login
 * (with the page to load once logged in), WeChat auth and saving a picture, each handed to the
 * page's screen on its main thread. Answers go back to the page's callbacks by invokeCallback.
 */
public class JsBridge {
    private final ZenvetiaWebActivity activity;
    private final WebView webView;

    public JsBridge(ZenvetiaWebActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void setTitle(String title) {
        activity.runOnUiThread(() -> activity.setTitleText(title));
    }

    @JavascriptInterface
    public void hideCloseButton() {
        activity.runOnUiThread(activity::hideCloseButton);
    }

    /** content: the share's JSON (title, text, url, image); callback: the page's JSON of callbacks. */
    @JavascriptInterface
    public void setShare(String content, String callback) throws JSONException {
        activity.setShareContent(new JSONObject(content), TextUtils.isEmpty(callback) ? null : new JSONObject(callback));
        activity.setShareButtonVisible(true);
    }

    @JavascriptInterface
    public void closeWebView() {
        activity.runOnUiThread(activity::finish);
    }

    @JavascriptInterface
    public String getUserId() {
        return UserUtils.getUserId(activity);
    }

    /** Opens the login; the page is told by loginSuccess and then loads url, if one is given. */
    @JavascriptInterface
    public void login(String url, String title) {
        activity.setPendingLoad(!TextUtils.isEmpty(url), url, title);
        activity.runOnUiThread(() -> UserNavigator.toLogin(activity));
    }

    /** Keeps the page's callback for WeChat's answer to an auth request. */
    @JavascriptInterface
    public void wxAuth(String callback) {
        CacheManager.getInstance().put("wx_auth_call_back_success", callback);
    }

    @JavascriptInterface
    public void downloadImage(String url) {
        activity.downloadImage(url);
    }

    /** Calls the page's function named callback with the result. */
    public static void invokeCallback(WebView webView, String callback, String result) {
        if (webView == null || TextUtils.isEmpty(callback)) {
            return;
        }
        String script = "javascript:" + callback + "(" + JSONObject.quote(result == null ? "" : result) + ")";
        webView.post(() -> webView.loadUrl(script));
    }
}
