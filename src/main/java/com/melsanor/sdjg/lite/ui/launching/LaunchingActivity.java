/*
 * Splash screen that starts background work, runs a short countdown, checks location and
 * phone-state permissions, then hands off to ActivityNavigator. onCreate fires the token refresh
 * and the device registration with retries first, then builds the UI, initialises SDKs and handles
 * the launch URI. When the countdown ends or the timer view is clicked, any launch URI is stashed
 * for HomeActivity and checkPermissionsThenProceed runs. That method either asks for permissions
 * through LaunchingActivityPermissionsDispatcher or calls checkAuthAndExit. The dialogs, the
 * settings round trip with request code 11 and the retry paths all lead back into that permission
 * check or straight to checkAuthAndExit.
 */
package com.melsanor.sdjg.lite.ui.launching;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.LaunchInitializer;
import com.zenvetia.core.OneClickLoginEvent;
import com.zenvetia.core.UserInfoSync;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.startup.StartupHelper;
import com.zenvetia.core.utils.AppStateWatcher;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.SettingsIntents;
import com.zenvetia.core.utils.SharedPrefsStore;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.im.manager.IMErrorUploadService;
import com.zenvetia.router.messageservice.IMCallback;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.main.HomeActivity;
import com.melsanor.sdjg.lite.util.qastatistics.QaStatisticsService;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Registered with ARouter under /app/LaunchingActivity so it can be opened by that path.
 */
@Route(path = "/app/LaunchingActivity")
public class LaunchingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Countdown length in ms; it is static, so the 5000 set by onCreate in QA mode stays for later
     * instances in the same process.
     */
    private static long splashDelayMs = 1000L;

    private SimpleDraweeView adImage;
    private TextView timerView;
    private TextView versionView;
    /**
     * Created in startCountdown; cancelled on a timer click and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private LaunchPresenter launchHelper;

    private void startCountdown() {
        // Last whole second shown, held in an array so the anonymous timer can write to it; the
        // label changes only when millisUntilFinished / 1000 changes.
        int[] lastSec = {(int) (splashDelayMs / 1000)};
        // Ticks every 200 ms, so each second boundary is caught within a fifth of a second.
        countDownTimer = new CountDownTimer(splashDelayMs, 200) {
            public void onTick(long millisUntilFinished) {
                int sec = (int) (millisUntilFinished / 1000);
                if (sec != lastSec[0]) {
                    lastSec[0] = sec;
                    // Shows seconds rounded up: with 4800 ms left, sec is 4 and the label shows 5.
                    timerView.setText(getString(R.string.launch_page_skip, sec + 1));
                }
            }

            public void onFinish() {
                // A launch URI goes to HomeActivity through its static fields and is also saved
                // under deeplinkUri before the permission check runs.
                Uri uri = getIntent().getData();
                if (uri != null) {
                    HomeActivity.hasPendingDeepLink = true;
                    HomeActivity.pendingDeepLinkUri = uri;
                    SharedPrefsStore.getInstance(LaunchingActivity.this).putString("deeplinkUri", uri.toString());
                }
                checkPermissionsThenProceed();
            }
        }.start();
    }

    private void initSdk() {
        LaunchInitializer.init(this, (LaunchInitializer.Callback) null);
    }

    private void initViews() {
        versionView = findViewById(R.id.tv_version);
        adImage = findViewById(R.id.iv_ad_launching_act);
        timerView = findViewById(R.id.tv_timer_launching_act);
        timerView.setVisibility(View.GONE); // 隐藏计数器
        timerView.setOnClickListener(this);
        adImage.setOnClickListener(this);
    }

    private void checkAuthAndExit() {
        // For a logged-in user, the IM service found by ARouter path is initialised and logged in
        // again; if the lookup returns anything other than an IMCallback, this step is skipped.
        if (UserUtils.isLogin(this)) {
            Object service = ARouter.getInstance().build("/message/IMCallbackImpl").navigation();
            if (service instanceof IMCallback) {
                IMCallback callback = (IMCallback) service;
                callback.init(this);
                callback.reLogin();
            }
        }
        ActivityNavigator.navigate(this);
        // The activity stays open only for a logged-out user when verification and one-click login
        // are both enabled; the OneClickLoginEvent subscriber then finishes it.
        if (UserUtils.isLogin(this) ||
                !JVerificationInterface.checkVerifyEnable(this) ||
                !UserUtils.isOneClickLoginEnabled(this)) {
            finish();
        }
    }

    private void registerDeviceWithRetry() {
        // The Handler binds to the calling thread's looper, which is the main thread when called
        // from onCreate; a fresh counter per call gives each chain its own five retries.
        Handler handler = new Handler();
        int[] attempts = {0};
        sendRegisterDevice(new RegisterDeviceCallback(this, attempts, handler));
    }

    /** 注册设备，不重试 */
    private void registerDeviceOnce() {
        sendRegisterDevice(new ResultMessageCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) return;
                JSONObject data = response.optJSONObject("data");
                if (data == null) return;
                // A missing uuid stores -1; with no onError override here, a failure starts no
                // retry chain.
                long uuid = data.optLong("uuid", -1L);
                UserUtils.setDeviceUUID(LaunchingActivity.this, uuid);
            }
        });
    }

    private void extendUserAuthWithRetry() {
        Handler handler = new Handler();
        int[] attempts = {0};
        // Uses its own Handler and counter, as in registerDeviceWithRetry; it is only reached for
        // a logged-in user.
        sendExtendUserAuth(new ExtendUserAuthCallback(this, attempts, handler));
    }

    private void showVersion() {
        String version = DensityUtils.getAppVersion(this);
        versionView.setText("v" + version);
    }

    private void startImErrorUploadService() {
        // A failure from startService is logged and swallowed so the launch continues.
        try {
            Intent uploadIntent = new Intent(this, IMErrorUploadService.class);
            uploadIntent.setAction("com.zenvetia.message.im.manager.UPLOAD_ERROR_IMID_ACTION");
            this.startService(uploadIntent);
        } catch (Exception e) {
            Log.e("LaunchingActivity", "im error info service start fail");
        }
    }

    private void startQaStatisticsService() {
        try {
            // Starts only in QA mode with statistics enabled.
            if (DensityUtils.isQaMode(this) && UserUtils.isStatisticsEnabled(this)) {
                this.startService(new Intent(this, QaStatisticsService.class));
            }
        } catch (Exception e) {
            Log.e("LaunchingActivity", "qa statistics info service start fail");
        }
    }

    private void finishLaunchSetup() {
        launchHelper.start();
    }

    // ---- Click handling ----

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_timer_launching_act:
                // Same hand-off as the countdown's onFinish; the timer is cancelled first so
                // onFinish cannot run the permission check a second time.
                Uri uri = getIntent().getData();
                if (uri != null) {
                    HomeActivity.hasPendingDeepLink = true;
                    HomeActivity.pendingDeepLinkUri = uri;
                    SharedPrefsStore.getInstance(this).putString("deeplinkUri", uri.toString());
                }
                countDownTimer.cancel();
                checkPermissionsThenProceed();
                break;
        }
    }

    private void extendUserAuthIfLoggedIn() {
        if (!UserUtils.isLogin(this)) return;
        extendUserAuthWithRetry();
    }

    private void processLaunchIntent() {
        // launchHelper is created in onCreate before this runs; prepare and load run before
        // deferredRouter and before any deep-link handling.
        launchHelper.prepare();
        launchHelper.load();
        JMLinkAPI.getInstance().deferredRouter();

        Uri uri = getIntent().getData();
        if (uri != null) {
            handleDeepLink(uri);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OneClickLoginEventMakeFinish(OneClickLoginEvent event) {
        // Ignores the event if the activity is already finishing or destroyed; otherwise it
        // finishes 300 ms later on the main thread.
        if (!isFinishing() && !isDestroyed()) {
            new Handler().postDelayed(() -> finish(), 300);
        }
    }

    // ---- Activity Result ----

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code set by the error dialog's settings button, so returning from
        // settings rechecks the permissions.
        if (requestCode == 11) {
            checkPermissionsThenProceed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DensityUtils.isQaMode(this)) {
            splashDelayMs = 5000;
        }
        // Both network calls start before the task-root check, so they run even when this instance
        // closes straight away.
        extendUserAuthIfLoggedIn();
        registerDeviceWithRetry();

        // A launch with no URI into a task that already has activities below this one simply
        // closes the splash.
        if (getIntent().getData() == null &&
                !isTaskRoot()) {
            finish();
            return;
        }
        // Window features must be requested before setContentView, otherwise requestWindowFeature
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_launching);

        initViews();
        startCountdown();
        showVersion();

        // Created once per instance; processLaunchIntent and finishLaunchSetup both depend on it.
        if (launchHelper == null) launchHelper = new LaunchPresenter(this);

        initSdk();
        processLaunchIntent();

        if (UserUtils.isLogin(this)) {
            UserInfoSync.get(this).sync();
        }

        startImErrorUploadService();
        startQaStatisticsService();
        StatisticsUtils.recordAction(getApplicationContext(), "make_run_app", "start_app_page");

        // Registered only past the early finish; OneClickLoginEventMakeFinish needs it.
        EventBus.getDefault().register(this);
        new AppStateWatcher(getApplication(), null);
        StartupHelper.INSTANCE.onLaunch(this);

        finishLaunchSetup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate finished early, before startCountdown ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results on to LaunchingActivityPermissionsDispatcher.
        LaunchingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // ---- Permission helpers ----

    public void checkPermissionsThenProceed() {
        // All three permissions must already be granted to go straight to checkAuthAndExit;
        // otherwise the request goes through the dispatcher.
        if (!PermissionUtils.hasSelfPermissions(this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE})) {
            LaunchingActivityPermissionsDispatcher.requestWithPermissionCheck(this);
        } else {
            checkAuthAndExit();
        }
    }

    /**
     * Cancel path of the error dialog: registers the device once more without retries, then
     * continues without the permissions.
     */
    void retryLaunch() {
        registerDeviceOnce();
        checkAuthAndExit();
    }

    void recheckPermissions() {
        checkPermissionsThenProceed();
    }

    void showPermissionErrorDialog() {
        // True only when both location permissions are granted.
        boolean locationGranted = PermissionUtils.hasSelfPermissions(this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION});
        String title = null;
        String content = null;
        // Location is checked first, and its message shows when location is missing and no
        // rationale can be shown, as after a permanent denial; phone state is the second case; if
        // neither case holds, title and content stay null.
        if (!locationGranted && !PermissionUtils.shouldShowRequestPermissionRationale(this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION})) {
            title = "请允许获取定位信息";
            content = "由于示例教育无法获取定位信息的权限，不能正常运行，请开启权限后再使用示例教育。\n设置路径：系统设置->示例教育极速版-> 权限";
        } else if (!PermissionUtils.hasSelfPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE}) &&
                !PermissionUtils.shouldShowRequestPermissionRationale(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE})) {
            title = "请允许获取设备信息";
            content = "由于示例教育无法获取设备信息的权限，不能正常运行，请开启权限后再使用示例教育。\n设置路径：系统设置->示例教育极速版->权限";
        }
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setMessageGravity(Gravity.START);
        builder.setPositiveText("确定");
        // Opens the app's settings screen with request code 11, so onActivityResult rechecks
        // permissions on return.
        builder.setPositiveListener(v -> startActivityForResult(SettingsIntents.INSTANCE.getAppSettingsIntent(this), 11));
        builder.setNegativeText("取消");
        builder.setNegativeListener(v -> retryLaunch());
        builder.create().show();
    }

    /**
     * Shared by the first token refresh and every retry; each send reads the userAuth and
     * deviceUUID stored at that moment.
     */
    void sendExtendUserAuth(JsonCallback callback) {
        RequestBuilder builder = HttpClient.post();
        builder.url("login/userManage/extendUserAuth.action");
        builder.putParams("version", DensityUtils.getAppVersion(this));
        builder.putParams("userAuth", UserUtils.getUserAuth(this));
        builder.putParams("deviceUUID", UserUtils.getDeviceUUID(this));
        builder.tag(this);
        builder.build().execute(callback);
    }

    void sendRegisterDevice(ResultMessageCallback callback) {
        // Delegates to the DeviceRegistrar singleton; both registration paths and their retries
        // use it.
        DeviceRegistrar.INSTANCE.register(this, callback);
    }

    private void handleDeepLink(Uri uri) {
        String path = uri.getPath();
        if (path == null || path.equals("")) return;
        launchHelper.handleUri(uri);
    }

    void showPermissionDialog(PermissionRequest request) {
        // Rationale dialog shown before a permission request: location is explained first, phone
        // state otherwise.
        boolean locationNeeded = PermissionUtils.shouldShowRequestPermissionRationale(this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION});
        String title = null;
        String content = null;
        if (locationNeeded) {
            title = "请允许获取定位信息";
            content = "我们需要获取定位信息，为您推荐精准信息；否则您将无法正常使用示例教育";
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(this,
                new String[]{Manifest.permission.READ_PHONE_STATE})) {
            title = "请允许获取设备信息";
            content = "我们需要获取设备信息，为您进行设备识别；否则您将无法正常使用示例教育";
        }
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setMessageGravity(Gravity.START);
        builder.setPositiveText("确定");
        // Confirming lets the dispatcher go on with the system permission request; this dialog has
        // no cancel button.
        builder.setPositiveListener(v -> request.proceed());
        builder.create().show();
    }
}
