/*
 * Application entry point. onCreate registers a lifecycle handler, starts ARouter and injects and
 * starts the core and message modules, then initialises crash reporting, statistics, location,
 * HTTP, images, debugging, coupons, emoticons, number verification and attribution. Finally it
 * starts PostRefreshManager and registers the activity stack. Native image libraries load in a
 * static block, and attachBaseContext sets up multidex and JLibrary before onCreate.
 */
package com.melsanor.sdjg.lite.ui.base;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkInterface;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.magicwindow.WarningLogPrinter;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bun.miitmdid.core.JLibrary;
import com.facebook.common.soloader.SoLoaderShim;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.zenvetia.core.ActivityStack;
import com.zenvetia.core.CouponsConfigManager;
import com.zenvetia.core.LifecycleHandler;
import com.zenvetia.core.PostRefreshManager;
import com.zenvetia.core.http.request.CommonInterceptor;
import com.zenvetia.core.net.security.SecurityInterceptor;
import com.zenvetia.core.net.security.SignatureInterceptor;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.LocationManager;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.router.ParametricModuleInitService;
import com.melsanor.sdjg.lite.fresco.FrescoConfigFactory;
import com.melsanor.sdjg.lite.initializer.AppInitializer;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import sj.keyboard.utils.imageloader.ImageLoader;

public class BaseApplication extends MultiDexApplication {
    private static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * A single instance serves both as activity callbacks and as the lifecycleHandlerInstance
     * parameter handed to the message module.
     */
    private final LifecycleHandler mLifecycleHandler = new LifecycleHandler();
    private final ActivityStack stack = new ActivityStack();

    //获取application上下文
    public static BaseApplication instance;

    /**
     * 模块化apt注解自动注入服务
     */
    @Autowired(name = "/core/CoreModuleManager")
    ParametricModuleInitService coreModuleManagerInitService;
    @Autowired(name = "/message/MessageModuleManager")
    ParametricModuleInitService messageModuleManagerInitService;

    static {
        // A missing native library is only logged, so startup goes on without it.
        try {
            SoLoaderShim.loadLibrary("webp");
            SoLoaderShim.loadLibrary("imagepipeline");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "SoLoaderShim.loadLibrary UnsatisfiedLinkError");
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        try {
            // Any exception here is printed and swallowed, so a failure does not stop the app from
            // starting.
            JLibrary.InitEntry(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so code run by the later initialisers can already reach the application
        // through instance.
        instance = this;
        // Registered before initModules so the handler already receives callbacks when the message
        // module gets it.
        registerActivityLifecycleCallbacks(mLifecycleHandler);

        //启动模块
        initModules();

        //初始化app工具
        initApplicationTools();

        PostRefreshManager.getInstance(this).start();

        registerActivityLifecycleCallbacks(this.stack);
    }

    /**
     * 初始化application工具
     */
    private void initApplicationTools() {
        //Bugly 初始化
        initBugly();
        //初始化Mta
        initMta();
        //初始化用户运营
        initUserAction();
        //初始化定位
        initLocation();
        AppInitializer.helper.init(this);
        //初始化OkHttp
        initOkHttp();
        //初始化Fresco
        initFresco();
        //初始化Stetho
        initStetho();
        // 优惠券配置
        getCouponConfig();
        //表情键盘初始化
        initEmoticonsLoader();
        //初始化本机认证
        initJVerify();
        //初始化归因
        initMlink();
    }

    private void initArouter() {
        // Tables must be registered before ARouter.init, which is why this call comes first.
        registerRouteTables();
        ARouter.init(this);
    }

    /**
     * Registers the route tables by name before init, as ARouter's register plugin has
     * LogisticsCenter do, so routing does not rest on finding them in the APK's dex files.
     * LogisticsCenter's register is private, hence the reflection.
     */
    private void registerRouteTables() {
        // Each name is prefixed with the routes package below, giving four fully qualified class
        // names.
        String[] tables = {"ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi", "ARouter$$Root$$app", "ARouter$$Providers$$app"};
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : tables) {
                register.invoke(null, "com.alibaba.android.arouter.routes." + table);
            }
        } catch (ReflectiveOperationException e) {
            // Failure is only logged; ARouter.init still runs after it.
            Log.e(TAG, "route tables not registered", e);
        }
    }

    /**
     * 模块化初始化
     */
    private void initModules() {
        //启动ARouter
        initArouter();
        //将App bind到ARouter
        ARouter.getInstance().inject(this);
        // If injection left a field null, the resulting NullPointerException is caught here; a
        // failure in the core module also skips message module initialisation.
        try {
            //各模块初始化
            Map<String, Object> params = new HashMap<>();
            params.put("build_type", "release");
            params.put("minSdkVersion", 18);
            coreModuleManagerInitService.initWithParams(getApplicationContext(), params);

            Map<String, Object> messageParams = new HashMap<>();
            messageParams.put("lifecycleHandlerInstance", mLifecycleHandler);
            messageModuleManagerInitService.initWithParams(getApplicationContext(), messageParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initJVerify() {
        JVerificationInterface.setDebugMode(false);
        //初始化sdk
        JVerificationInterface.init(this, (code, msg) -> {
            // Pre-login runs only when init reports code 8000 and verification is enabled;
            // handlePreLogin then gets true only for callback code 7000.
            if (code == 8000 && JVerificationInterface.checkVerifyEnable(this)) {
                //初始化成功，执行预登录
                JVerificationInterface.preLogin(this, 5000, (code1, msg1) -> UserUtils.handlePreLogin(getApplicationContext(),  code1 == 7000));
            }
        });

    }


    private void initLocation() {
        LocationManager.getInstance().init(this);
    }

    private void getCouponConfig() {
        CouponsConfigManager.getInstance()
                .init(getApplicationContext(), UserUtils.getUserId(getApplicationContext()));
    }

    private void initStetho() {
        // Stetho is set up only in debug builds, matching the debug-only Stetho interceptor in
        // initOkHttp.
        if (DensityUtils.isDebug(this)) {
            Stetho.InitializerBuilder stethoBuilder = Stetho.newInitializerBuilder(this);
            stethoBuilder.enableDumpapp(Stetho.defaultDumperPluginsProvider(this));
            stethoBuilder.enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this));
            Stetho.initialize(stethoBuilder.build());
        }
    }

    private void initFresco() {
        Fresco.initialize(this, FrescoConfigFactory.create(this));
    }

    private void initOkHttp() {
        // Connect timeout is 20 × 1000 = 20,000 ms (20 s) and read timeout 30 s; failed
        // connections are not retried.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false);
        if (DensityUtils.isDebug(this)) {
            builder.addNetworkInterceptor(new StethoInterceptor());
            builder.addInterceptor(new LoggerInterceptor("okhttp_log"));
        }

        // Network interceptors run in the order added: Security, then Common, then Signature, each
        // after the debug Stetho interceptor when present.
        builder.addNetworkInterceptor(new SecurityInterceptor(this))
                .addNetworkInterceptor(new CommonInterceptor())
                .addNetworkInterceptor(new SignatureInterceptor());

        // Installs this client as the shared one behind OkHttpUtils requests.
        OkHttpUtils.initClient(builder.build());
    }

    private void initBugly() {
        // The strategy carries channel, package name and a fixed version string into the crash
        // reports.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(DensityUtils.getAppChannel(this));
        strategy.setAppPackageName(this.getPackageName());
        strategy.setAppVersion("5.0.5");
        //注册应用渠道ID和用户ID
        CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setUserId(UserUtils.getUserId(this));
    }

    private void initMta() {
        StatConfig.setInstallChannel(DensityUtils.getAppChannel(this));
        StatConfig.setCustomUserId(this, UserUtils.getUserId(this));
        StatCrashReporter crashReporter = StatCrashReporter.getStatCrashReporter(this);
        crashReporter.setEnableInstantReporting(true);
        try {
            // A start failure is only logged; the earlier channel, user id and crash settings stay
            // applied.
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.0.0");
        } catch (MtaSDkException e) {
            e.printStackTrace();
            Log.e(TAG, "MTA初始化失败" + e);
        }
    }

    private void initUserAction() {
        try {
            // Any exception from statistics setup is ignored, so it never blocks startup.
            StatisticsUtils.init();
        } catch (Exception ex) {
            //忽略统计初始化异常
        }
    }

    /**
     * Returns true only when the process list has an entry with this pid whose name equals the
     * package name, i.e. the main process. A null list or no matching entry gives false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return false;
        }
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        Iterator iterator = runningApps.iterator();

        ActivityManager.RunningAppProcessInfo runningAppProcessInfo;
        // Loops until an entry matches both pid and process name, returning false if the iterator
        // runs out first.
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
        }
        while (runningAppProcessInfo.pid != myPid || !mainProcessName.equals(runningAppProcessInfo.processName));
        return true;
    }

    private void initEmoticonsLoader() {
        // Gives the emoticon keyboard's image loader the application context.
        ImageLoader.getInstance().setAppContext(this);
    }

    private void initMlink() {
        // Attribution SDK starts with debug mode off; the warning log is printed after init.
        JMLinkInterface jmLinkInterface = JMLinkAPI.getInstance();
        jmLinkInterface.setDebugMode(false);
        jmLinkInterface.init(this);

        WarningLogPrinter.printNotSupportWarningLog();

    }


}
