/*
 * Hosts one in-app web page in a WebView, adding JavaScript, native image viewing and saving,
 * sharing, payment callbacks and routing of community-post links to a native screen. onCreate
 * reads the launch Intent, then configures the title bar, user agent and WebView before the first
 * load. The page and the app talk in both directions: JsBridge is exposed to page scripts, and the
 * app calls back into the page by loading "javascript:" URLs for login, sharing, payment,
 * WeChat-login results and page appear/disappear hooks. Back and close handling report
 * isPageLoaded to the caller, and a timed request code reports elapsed milliseconds instead.
 */
package com.melsanor.sdjg.lite.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.bbs.share.ZenvetiaShareDialog;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.CoreGlobalDataManager;
import com.zenvetia.core.net.security.SecurityUtils;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.BaseSelectDialog;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.PageTracker;
import com.zenvetia.core.utils.cache.CacheManager;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.pay.BasePayActivity;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.utils.FeatureGate;
import com.melsanor.sdjg.lite.ui.launching.WxLoginEvent;
import com.melsanor.sdjg.lite.ui.main.HomeActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under this route path, so callers can open it through the router as well as by an
 * explicit Intent.
 */
@Route(path = "/app/ZenvetiaWebActivity")
public class ZenvetiaWebActivity extends BasePayActivity {

    WebView webView;
    private TextView closeButton;
    private TextView titleView;
    private ProgressBar progressBar;
    /**
     * Holds only the last long-pressed image URL, because the gallery screen takes a list and
     * starts at index 0.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private String imageUrl;
    private String url;
    /**
     * Fallback title for the toolbar and the share dialog; a non-empty Intent title replaces it,
     * and showShareDialog overwrites it each time it runs.
     */
    private String defaultTitle = "启航教育";
    private boolean isShareButtonShown = false;
    private View shareButton;

    private JSONObject shareContent = new JSONObject();
    private JSONObject shareCallback = new JSONObject();
    private Context activityContext;
    /**
     * Set by onPageFinished and returned to the caller as the "isLoadFinished" extra on back or
     * close.
     */
    private boolean isPageLoaded = false;
    private boolean showLoading = true;
    /**
     * True when the Intent gave no usable title, so page titles from onReceivedTitle and
     * onPageFinished are allowed to fill the toolbar.
     */
    private boolean needPageTitle = false;
    private WebView.HitTestResult hitTestResult;
    /**
     * Zero means no request code was passed; a non-zero value changes what the back button does
     * when the WebView has no history.
     */
    private int requestCode = 0;
    private long startTime = 0;

    /**
     * While true, back shows a confirmation dialog instead of navigating; set through
     * setPendingLoad.
     */
    private boolean hasPendingLoad;
    private String pendingTitle;
    private String pendingUrl;

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_web;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // Every lookup is inside one try, so if any toolbar view is missing the remaining
        // listeners and fields after it are not set.
        try {
            findViewById(R.id.toolbar_web_iv_back).setOnClickListener(view -> handleBack());
            closeButton = findViewById(R.id.toolbar_web_iv_close);
            closeButton.setOnClickListener(view -> handleClose());
            titleView = findViewById(R.id.toolbar_web_tv_title);
            shareButton = findViewById(R.id.toolbar_web_iv_share_button);

            shareButton.setOnClickListener(view -> showShareDialog());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleText(String title) {
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    private void handleBack() {
        // Priority for back: a pending-load prompt first, then WebView history, then a
        // request-code result, then returning to the caller or the home screen.
        if (hasPendingLoad) {
            showConfirmDialog(pendingUrl, pendingTitle);
        } else {

            if (webView.canGoBack()) {
                webView.goBack();
            } else if (requestCode != 0) {
                finishWithTime(requestCode);
            } else {

                Intent intent = getIntent();
                boolean backToHome = intent != null && intent.getBooleanExtra("clickBackToHome", false);
                // Starts HomeActivity without calling finish, so this screen stays underneath it.
                if (backToHome) {
                    startActivity(new Intent(this, HomeActivity.class));
                } else {
                    StatisticsUtils.recordAction(this, "Click_Back", "Zenvetia_WebView", -1);
                    Intent result = new Intent();
                    // The caller receives RESULT_OK together with whether the page ever finished
                    // loading.
                    result.putExtra("isLoadFinished", isPageLoaded);
                    setResult(RESULT_OK, result);

                    finish();
                }
            }
        }
    }

    /**
     * Leaves the page directly, skipping WebView history and the request-code path that handleBack
     * checks.
     */
    private void handleClose() {
        Intent intent = getIntent();
        boolean backToHome = intent != null && intent.getBooleanExtra("clickBackToHome", false);
        if(backToHome) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            StatisticsUtils.recordAction(this, "Click_Close", "Zenvetia_WebView", -1);
            Intent result = new Intent();
            result.putExtra("isLoadFinished", isPageLoaded);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Has the View-parameter signature that an XML onClick attribute requires, and routes to the
     * same back logic.
     */
    public void onBackPressedView(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // If inflation fails the activity is told to finish, but the rest of onCreate still
            // runs.
            setContentView(R.layout.activity_web);
        } catch (Exception e) {
            finish();
        }
        activityContext = this;
        // The WebView and progress bar are looked up before super.onCreate, after the content view
        // is set.
        webView = findViewById(R.id.activity_web_webview);
        progressBar = findViewById(R.id.activity_web_progressbar);

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        setupTitleBar();
        // parseIntent must run before loadUrlInternal because it fills url, possibly with an
        // encrypted token, and decides the title.
        parseIntent();
        // The user agent is extended before the first load, so the first request already carries
        // the app marker.
        appendUserAgent();
        setupWebView();
        // Passing true means that if the start URL is a community post, the native post screen
        // opens and this activity finishes instead of loading a page.
        loadUrlInternal(url, true);

        // Registration pairs with the unregister in onDestroy; it enables the onFinish and
        // wxLoginEventBus subscribers.
        EventBus.getDefault().register(this);
        recordStartTime(requestCode);
        observeLogin();
    }


    private void appendUserAgent() {
        String originUserAgent = webView.getSettings().getUserAgentString();
        // Appends to the WebView's own user agent rather than replacing it, so the page can detect
        // the app while the engine identifiers stay.
        String newUserAgent = originUserAgent + " zenvetia 5.0.5-android";
        webView.getSettings().setUserAgentString(newUserAgent);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) return;

        requestCode = intent.getIntExtra("requestCode", 0);
        // INVISIBLE rather than GONE keeps the share button's space in the toolbar when it is
        // hidden.
        isShareButtonShown = intent.getBooleanExtra("isShowShareBtn", false);
        if (shareButton != null) {
            shareButton.setVisibility(isShareButtonShown ? View.VISIBLE : View.INVISIBLE);
        }
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        showLoading = intent.getBooleanExtra("showLoading", true);

        String tokenType = intent.getStringExtra("tokenType");
        // With no URL the method stops here, so neither the token substitution nor the title
        // handling below runs and needPageTitle stays false.
        if (url == null) return;
        if(tokenType != null) {
            switch (tokenType) {
                //学习节的h5的标题在这里写死
                case "WELFARE":
                    // These fixed titles are set early; a non-empty Intent title or a token case
                    // further down replaces them through setTitleText.
                    setTitleText("3.18学习节");
                    break;
                case "EXAM":
                    setTitleText("启航教育模拟考试");
                    break;
                default:
                    break;
            }
        }

        Uri uri = Uri.parse(url);
        String token = uri.getQueryParameter("token");
        if(token != null) {
            if("0".equals(token)) {
                // Placeholders 0 and 1 encrypt the account with ACCOUNT_KEY and placeholder 2
                // encrypts the user id with USER_ID_KEY, and only for a logged-in user; if not
                // logged in, or if encryption throws or returns null, the placeholder stays in the
                // URL.
                if(UserUtils.isLogin(this)) {
                    try {
                        String tmpToken = SecurityUtils.encrypt(UserUtils.getUserAccount(this), SecurityUtils.ACCOUNT_KEY);
                        if(tmpToken != null) {
                            url = url.replace("token=0", "token=" + tmpToken);
                        }
                    } catch (Exception e) {
                    }
                }
                // Token cases 0, 1 and 2 force their own title, replacing any title passed in the
                // Intent.
                title = "启航时光机";
            } else if("1".equals(token)) {
                if(UserUtils.isLogin(this)) {
                    try {
                        String tmpToken = SecurityUtils.encrypt(UserUtils.getUserAccount(this), SecurityUtils.ACCOUNT_KEY);
                        if(tmpToken != null) {
                            url = url.replace("token=1", "token=" + tmpToken);
                        }
                    } catch (Exception e) {}
                }
                title = "考情反馈";
            } else if("2".equals(token)) {
                if(UserUtils.isLogin(this)) {
                    try {
                        String tmpToken = SecurityUtils.encrypt(UserUtils.getUserId(this), SecurityUtils.USER_ID_KEY);
                        if(tmpToken != null) {
                            url = url.replace("token=2", "token=" + tmpToken);
                        }
                    } catch (Exception e) {
                    }
                }
                title = "启航梦想行动";
            } else if("exam".equals(token)) {
                // Unlike the other cases, "exam" is encrypted without a login check and does not
                // change the title.
                try {
                    String tmpToken = SecurityUtils.encrypt(UserUtils.getUserId(this), SecurityUtils.EXAM_KEY);
                    if(tmpToken != null) {
                        url = url.replace("token=exam", "token=" + tmpToken);
                    }
                } catch (Exception e) {
                }
            }
        }

        // An empty or missing title leaves the fixed or default title in place and lets the page
        // title take over later.
        if (!TextUtils.isEmpty(title)) {
            defaultTitle = title;
            setTitleText(title);
        } else {
            needPageTitle = true;
        }
    }

    private void setupTitleBar() {
        // isShowTitle 1 hides the toolbar; 2 hides it but shows a standalone back button; any
        // other value keeps the toolbar.
        int type = getIntent().getIntExtra("isShowTitle", 0);
        switch (type) {
            case 1:
                findViewById(R.id.toolbar).setVisibility(View.GONE);
                break;

            case 2:
                findViewById(R.id.iv_back_single).setVisibility(View.VISIBLE);
                findViewById(R.id.toolbar).setVisibility(View.GONE);
                break;

            default:
                break;
        }

        boolean showSkipWxApp = getIntent().getBooleanExtra("showSkipWxApp", false);

        ImageView view = findViewById(R.id.wx_consult_img);
        // The WeChat consult image appears only when the Intent asks for it and the layout
        // contains the view.
        if (view != null && showSkipWxApp) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> {
                StatisticsUtils.recordAction(ZenvetiaWebActivity.this, "click_join_path", "groupfilepage", 3);
                PageTracker.skipToWxApp(ZenvetiaWebActivity.this);
            });
        }

    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // No cache is used, so each load of a page goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);         //支持插件
        webView.getSettings().setDomStorageEnabled(true);
        //允许https页面加载http图片等资源，但不加载http脚本
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page scripts reach the native side through the global object named "JSBridge".
        webView.addJavascriptInterface(new JsBridge(ZenvetiaWebActivity.this, webView), "JSBridge");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingDialog();
                isPageLoaded = true;
                // The close button is shown only when there is history, since without history back
                // already leaves the page.
                if (webView.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                }
                // Covers pages whose title arrived before needPageTitle mattered or through a
                // later change, using the WebView's current title.
                if (needPageTitle && !TextUtils.isEmpty(view.getTitle())) {
                    setTitleText(view.getTitle());
                }
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView stop loading any page that has a certificate error.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs starting with "mobile" are consumed, so the WebView neither loads them nor
                // reports an error.
                if (url != null && url.startsWith("mobile")) {
                    return true;
                }

                // Post links clicked inside the page open the native post screen while this
                // activity stays open, because false is passed for finishing.
                if(tryOpenPost(url, false)) {
                    return true;
                }
                // Every other URL falls through to the default, which lets the WebView load it
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar; any lower value shows it again, so the bar reappears
                // for each new navigation.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Values starting with "http" are skipped, so a URL reported in place of a real
                // title does not become the toolbar text.
                if (needPageTitle && title != null && !title.startsWith("http")) {
                    setTitleText(title);
                }
            }

            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                Bitmap bitmap = super.getDefaultVideoPoster();
                // When the platform gives no poster for a video element, a placeholder drawable is
                // decoded and used instead.
                return bitmap == null
                        ? BitmapFactory.decodeResource(getResources(),R.drawable.logo_drawable_placeholder_650_321)
                        : bitmap;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // A dialog shows the requesting origin; allowing grants exactly the resources
                // requested, refusing denies them all.
                if (Build.VERSION.SDK_INT >= 21) {
                    BaseDialog.Builder dialogBuilder = new BaseDialog.Builder(ZenvetiaWebActivity.this);
                    dialogBuilder.setTitle("权限请求");
                    dialogBuilder.setMessage(request.getOrigin() + " 请求访问设备资源");
                    dialogBuilder.setNegativeText("拒绝");
                    dialogBuilder.setPositiveText("允许");
                    dialogBuilder.setButtonClickListener(v -> request.grant(request.getResources()));
                    dialogBuilder.setNegativeListener(v -> request.deny());
                    dialogBuilder.build().show();
                } else {
                    super.onPermissionRequest(request);
                }
            }

        });


        webView.setOnLongClickListener(v -> {
            //Hit test to see if it's an image, if yes, show the image menu
            if (webView == null) return false;
            // The hit test result is kept in a field and read only within this listener.
            hitTestResult = webView.getHitTestResult();
            if (hitTestResult == null) {
                return false;
            }
            switch (hitTestResult.getType()) {
                case WebView.HitTestResult.IMAGE_TYPE:
                // Only plain images and images inside links open the image menu; any other
                // long-press returns false, so the WebView's default handling applies.
                case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE: {
                    imageUrl = hitTestResult.getExtra();
                    imageUrls.clear();
                    imageUrls.add(imageUrl);

                    try {
                        // Constructing a URL checks the address; one that cannot be parsed returns
                        // false, so no menu appears.
                        new URL(imageUrl);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return false;
                    }
                    // Addresses of 1024 characters or more are also refused before the menu is
                    // shown.
                    if (imageUrl.length() >= 1024) return false;

                    showImageMenu();
                    // Returning true consumes the long-press, so the WebView shows no menu of its
                    // own on top of this one.
                    return true;
                }
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * Null-checked because the close button is set in initToolbar, whose lookups can fail.
     */
    public void hideCloseButton() {

        if(closeButton != null) {

            closeButton.setVisibility(View.GONE);

        }

    }

    public void observeLogin(){
        LiveData<Integer> liveData = CoreGlobalDataManager.instance.getLoginState();

        // If the user is already logged in (value 1) no observer is added, so loginSuccess is
        // never sent to this page.
        if(liveData.getValue() != null && 1 == liveData.getValue()){
            return;
        }
        CoreGlobalDataManager.instance.getLoginState().observe(this, integer -> {
            // On a change to 1, the page's loginSuccess function is called with the user id, as
            // long as the activity is still alive.
            if (integer == 1) {
                if (!isFinishing() && !isDestroyed()) {
                    String jsMethodName = "javascript:loginSuccess(" + UserUtils.getUserId(this) + ")";
                    // Posting to the WebView queues the JavaScript call on the UI thread after
                    // pending WebView work.
                    webView.post(() -> webView.loadUrl(jsMethodName));
                }

            }
        });

    }

    private void showImageMenu() {
        List<String> datas = new ArrayList<>();
        datas.add("查看图片");
        datas.add("保存图片");
        BaseSelectDialog.Builder builder = new BaseSelectDialog.Builder(this);
        builder.setCancelText("取消").setItems(datas.toArray(new String[datas.size()])).setOnItemClickListener(new BaseSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                StatisticsUtils.recordAction(ZenvetiaWebActivity.this, "Click_Picture", "Zenvetia_WebView", -1);
                String itemStr = datas.get(which);
                // Items are told apart by their text, so renaming the items in datas also changes
                // which branch runs.
                if(itemStr.contains("查看")){
                    // The gallery opens the single stored image at index 0; if newIntent returns
                    // null nothing is started.
                    Intent intent = ImageGalleryActivity.newIntent(ZenvetiaWebActivity.this, imageUrls, 0);
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else if(itemStr.contains("保存")) {
                    saveImage();
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        builder.build().show();
    }

    /**
     * The download and file write run on a new thread; results are reported back to the UI thread
     * with toasts.
     */
    public void saveImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadImage(imageUrl);
            }
        }).start();
    }

    /**
     * Only request code 964 is timed; any other code leaves startTime at 0.
     */
    private void recordStartTime(int code) {
        if (code == 0) return;
        if (code == 964) {
            startTime = System.currentTimeMillis();
        }
    }

    private void finishWithTime(int code) {
        if (code == 964) {
            // Elapsed time is in milliseconds since onCreate recorded startTime, returned as the
            // "time" extra with RESULT_OK.
            long during = System.currentTimeMillis() - startTime;

            Intent data = new Intent();
            data.putExtra("time", during);
            setResult(RESULT_OK, data);

            finish();
        }
    }

    /**
     * Lets tryOpenPost finish the activity only when the caller asked for it.
     */
    private void finishIf(boolean finish) {
        if(finish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and before the WebView is destroyed; it does nothing unless
        // FeatureGate is enabled.
        fixGestureBoostContext(getApplicationContext());
        if (webView != null) {
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
        // Drops the login observer added by observeLogin, if any.
        CoreGlobalDataManager.instance.getLoginState().removeObservers(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(String msg) {
        // Any String event posted on the bus reaches this method; only "finishH5" closes the page.
        if (msg.equals("finishH5")) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView == null) {
            return;
        }
        webView.post(() -> {
            try {
                // The typeof guard calls the hook only if the page defines it, so pages without it
                // raise no script error.
                webView.loadUrl("javascript:typeof JSBridgeOnPageAppear === 'function' && JSBridgeOnPageAppear()");
            } catch (Exception e) {
                // ignore
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView == null) {
            return;
        }
        webView.post(() -> {
            try {
                // Same guard as in onResume, calling the page's disappear hook when the activity
                // stops.
                webView.loadUrl("javascript:typeof JSBridgeOnPageDisappear === 'function' && JSBridgeOnPageDisappear()");
            } catch (Exception e) {
                // ignore
            }
        });
    }

    //Load image
    public void downloadImage(String _url) {
        // Runs on the worker thread started by saveImage; every failure, including a URL that is
        // not HTTP and so fails the cast, ends in a "save failed" toast.
        InputStream is = null;
        BufferedInputStream bis = null;
        URLConnection conn = null;
        try {
            URL url = new URL(_url);
            conn = url.openConnection();
            // getContentLength is -1 when the server sends no length, which the buffer size below
            // replaces with 8192.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            is = conn.getInputStream();
            // 长度未知时 getContentLength 返回 -1
            bis = new BufferedInputStream(is, length > 0 ? length : 8192);
            // If decoding yields no bitmap, nothing is saved and no toast is shown.
            Bitmap bmp = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (bmp != null) {    //save bitmap object and return the saved file on disk
                saveBitmap(bmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> ToastUtils.showToast(activityContext, "保存失败"));
        } finally {
            try {
                if (bis != null) bis.close();
                if (is != null) is.close();
            } catch (Exception ignored) {
            }
            // The connection is released whether the download succeeded or failed.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }


    /**
     * Through reflection, looks up a static manager instance of a platform class and, if it
     * exists, sets its mContext field to the given application context; any lookup failure is
     * printed and ignored.
     */
    private void fixGestureBoostContext(Context context) {
        if (!FeatureGate.isEnabled()) return;

        try {
            Class<?> klass = Class.forName("android.gestureboost.GestureBoostManager");

            // work around sGestureBoostManager
            Field staticManagerField = klass.getDeclaredField("sGestureBoostManager");
            staticManagerField.setAccessible(true);

            Field contextField = klass.getDeclaredField("mContext");
            contextField.setAccessible(true);

            Object instance = staticManagerField.get(null);
            if (instance != null) {
                contextField.set(instance, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the pending URL as the message; confirming finishes the activity, and cancelling just
     * closes the dialog.
     */
    private void showConfirmDialog(String content, String title) {
        BaseDialog.Builder dialogBuilder = new BaseDialog.Builder(this);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(content);
        dialogBuilder.setNegativeText("取消");
        dialogBuilder.setPositiveText("确定");
        dialogBuilder.setButtonClickListener(v -> finish());
        BaseDialog baseDialog = dialogBuilder.build();
        baseDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginEventBus(WxLoginEvent wxLoginEvent) {
        if (wxLoginEvent == null) {
            return;
        }
        // The result is stored, then forwarded to the page only if a JavaScript callback name was
        // cached under the key below.
        UserUtils.setWxLoginResult(this, wxLoginEvent.getResult());
        final String key = "wx_auth_call_back_success";
        String callback = (String) CacheManager.getInstance().get(key);
        if (callback != null) {
            JsBridge.invokeCallback(webView, callback, wxLoginEvent.getResult());
        }
    }

    private void loadUrlInternal(String url, boolean finishIf) {
        // A community-post URL opens natively instead; only other URLs are loaded, with the
        // loading dialog when showLoading is on.
        if(!tryOpenPost(url, finishIf)) {
            webView.loadUrl(url);
            if (showLoading) showLoadingDialog();
        }
    }

    private String buildShareUrl(String _url) {
        String userid = "";
        try {
            // Encrypts the user id; if encryption throws, the plain id is sent instead.
            String args = UserUtils.getUserId(this);
            userid = "userid=" + SecurityUtils.encrypt(args, SecurityUtils.USER_ID_KEY);
        } catch (Exception e) {
            userid = "userid=" + UserUtils.getUserId(this);
        }
        String param = "";
        try {
            // The whole target URL is percent-encoded as the "param" value; if UTF-8 is
            // unsupported, param stays an empty string.
            param = "param=" + URLEncoder.encode(_url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String pagedetail = "pagedetail=webview";
        String shorturl = "shorturl=AcwP";
        return DensityUtils.appendParams(_url,param,pagedetail,userid,shorturl);
    }

    public void setShareButtonVisible(boolean isVisible) {
        // Wrapped in runOnUiThread so it can be called from any thread, since views may only be
        // changed on the UI thread.
        runOnUiThread(() -> shareButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE));
    }

    /**
     * Both objects are replaced together; a null shareCallback means no success callback runs
     * after sharing.
     */
    public void setShareContent(JSONObject shareContent, JSONObject shareCallback) {
        this.shareContent = shareContent;
        this.shareCallback = shareCallback;
    }

    private void showShareDialog() {

        // Title order: the page's share title, then the current toolbar text, then the previous
        // defaultTitle; the chosen value is kept in defaultTitle.
        if (shareContent.has("title") && !shareContent.isNull("title")) {
            defaultTitle = shareContent.optString("title", defaultTitle);
        } else {
            String titleString = titleView.getText().toString();
            defaultTitle = TextUtils.isEmpty(titleString) ? defaultTitle : titleString;
        }

        String content = "启航教育";
        if (shareContent.has("content") && !shareContent.isNull("content")) {
            content = shareContent.optString("content", "启航教育");
        }


        String url = this.url;
        String urlEnd = url.contains("?") ? "&" : "?";
        url = url + urlEnd;
        String userId = "userId=" + UserUtils.getUserId(this);
        url += userId;

        // A share URL supplied by the page replaces the whole URL built above, userId included.
        if (shareContent.has("url") && !shareContent.isNull("url")) {
            url = shareContent.optString("url", url);
        }

        String imgUrl = "";
        if (shareContent.has("imgUrl") && !shareContent.isNull("imgUrl")) {
            imgUrl = shareContent.optString("imgUrl", "");
        }

        // 分享渠道位掩码
        int channel = 0b000110;
        if (shareContent.has("channel") && !shareContent.isNull("channel")) {
            channel = shareContent.optInt("channel", channel);
        }

        ZenvetiaShareDialog.Builder builder = new ZenvetiaShareDialog.Builder(this);
        builder.setTitle(defaultTitle);
        builder.setDescription(content);
        builder.setWebPage(buildShareUrl(url));
        builder.setIconUrl(imgUrl);

        // Channel bits: 8 Weibo, 2 WeChat, 4 Timeline, 1 in-app message, 16 copy; the default
        // 0b000110 is 6, which turns on WeChat and Timeline only.
        if ((channel & 8) > 0) {
            builder.withWeibo();
        }

        if ((channel & 2) > 0) {
            builder.withWechat();
        }

        if ((channel & 4) > 0) {
            builder.withTimeline();
        }

        if ((channel & 1) > 0) {
            JSONObject extra = new JSONObject();
            try {
                // The in-app message carries the page's own URL, not the share URL built above.
                extra.put("url", this.url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            builder.withMessage(extra, 9);
        }

        if ((channel & 0x10) > 0) {
            builder.withCopy();
        }

        builder.setOnShareClickListener(shareChannel -> {

            // After a share click, the page's succeedCallback is run by name with no arguments, if
            // one was supplied.
            JSONObject currentCallback = shareCallback;
            String callback = currentCallback == null ? "" : currentCallback.optString("succeedCallback", "");
            if (!TextUtils.isEmpty(callback)) {
                String jsMethodName = "javascript:" + callback + "()";
                webView.post(() -> webView.loadUrl(jsMethodName));
            }
        });

        ZenvetiaShareDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * The URL and title are kept for the confirmation dialog that handleBack shows while
     * pendingLoad is true.
     */
    public void setPendingLoad(boolean pendingLoad, String url, String title) {
        hasPendingLoad = pendingLoad;
        pendingUrl = url;
        pendingTitle = title;
    }

    /**
     * Returns true only when a numeric post id was found and the native post screen was opened.
     */
    private boolean tryOpenPost(String url, boolean finishIf) {
        if(url == null) {
            return false;
        }

        String postId = "";
        if(url.contains("/community-pc-war/#post/")) {
            postId = url.substring(url.indexOf("/community-pc-war/#post/") + "/community-pc-war/#post/".length(), url.length());
        } else if(url.contains("/community-pc-war/") && url.contains("post/")) {

            String temp = "";
            String[] params = url.split("post/");
            temp = (params.length > 1) ? params[1] : params[0];
            params = temp.split("\\?");
            params = params[0].split("&");
            postId = params[0];
        }

        if(TextUtils.isEmpty(postId)) {
            return false;
        }

        if(!TextUtils.isDigitsOnly(postId)) {
            return false;
        }

        try {
            // An all-digit id that overflows int, such as "99999999999", throws here and returns
            // false, so the URL loads as a normal page.
            ChatLauncher.openPost(Integer.parseInt(postId));
        } catch (NumberFormatException e) {
            return false;
        }

        finishIf(finishIf);
        return true;
    }

    /**
     * Only url and title can be set; tokenType stays null, dontAppend and showLoading stay false
     * and isShowTitle stays 0, so intents from here show no loading dialog.
     */
    public static class WebIntentBuilder {
        private String url;
        private String title;
        private String tokenType;
        private boolean dontAppend;
        private boolean showLoading;
        private int isShowTitle;

        private WebIntentBuilder(String url) {
            this.url = url;
        }

        public static WebIntentBuilder of(String url) {
            return new WebIntentBuilder(url);
        }

        public WebIntentBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Intent build(Context context) {
            // Returns null for a null context or an empty URL, so callers of build and
            // createIntent must check the result.
            if (context == null || TextUtils.isEmpty(url)) return null;
            Intent intent = new Intent();
            intent.setClass(context, ZenvetiaWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("tokenType", tokenType);
            intent.putExtra("showLoading", showLoading);
            intent.putExtra("dontAppend", dontAppend);
            intent.putExtra("isShowTitle", isShowTitle);
            return intent;
        }
    }

    private void notifyMediaScan(final File file) {
        // The media scan broadcast and success toast are posted to the UI thread, since this is
        // called from the download thread.
        runOnUiThread(() -> {
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            ToastUtils.showToast(activityContext, "保存成功");
        });
    }

    private void saveBitmap(Bitmap bitmap) {
        File file = null;
        //Crop image name if it's too long
        String[] parts = imageUrl.split("/");
        String img = parts[parts.length - 1];
        // Segments longer than 10 characters keep their last 9, so "photo_12345.png" becomes
        // "12345.png.JPEG"; an image with the same name replaces the earlier file.
        String imageFileName = (img.length() > 10 ? img.substring(img.length() - 9, img.length()) + ".JPEG" : img + ".JPEG");

        // Images go into a folder of that name at the top of external storage, created on first
        // use.
        File fileDir = new File(Environment.getExternalStorageDirectory(), "启航教育");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        file = new File(fileDir, imageFileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Written as JPEG at quality 100 whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            notifyMediaScan(file);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> ToastUtils.showToast(activityContext, "保存失败"));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onPayResult(Context context, Intent intent) {
        if (intent != null) {
            // The pay result Intent carries a success flag and the name of the page's callback,
            // which receives "paysuccess" or "payfail".
            boolean paySuccess = intent.getBooleanExtra("bundleData", false);
            String callback = intent.getStringExtra("bundleDataExt1");
            if (paySuccess) {
                JsBridge.invokeCallback(webView, callback, "paysuccess");
            } else {
                JsBridge.invokeCallback(webView, callback, "payfail");
            }
        }
    }

    /**
     * Convenience for the common url-plus-title case; it can return null just like build.
     */
    public static Intent createIntent(Context context, String url, String title) {
        return WebIntentBuilder.of(url)
                .setTitle(title)
                .build(context);
    }
}
