/*
 * Hosts the four-tab home screen: a ViewPager of home, learning, message and personal pages,
 * driven by a HomeControlTabLayout whose tab and live-button callbacks land here. onCreate builds
 * views, fragments and pager in that order, then starts separate requests whose callbacks store
 * user flags or open dialogs. A login observer repeats most of that work once login reaches 1.
 * onResume consumes deep links from static fields and preferences and reports them, keeping a
 * persisted retry flag. Live state is shared with LiveEnterCallback through the package-private
 * liveStatus and controlTabLayout, and unread counts arrive as sticky EventBus events.
 */
package com.melsanor.sdjg.lite.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.bbs.home.HomeControlTabLayout;
import com.zenvetia.bbs.homefragment.HomeBBSLable;
import com.zenvetia.bbs.homefragment.HomepageFragment;
import com.zenvetia.core.BbsNavigator;
import com.zenvetia.core.FreeCourseLauncher;
import com.zenvetia.core.HeaderViewImpl;
import com.zenvetia.core.HomeTab;
import com.zenvetia.core.HomeTabRecorder;
import com.zenvetia.core.LoginStateManager;
import com.zenvetia.core.UpdateEvent;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.daoutils.CourseEntityUtil;
import com.zenvetia.core.greendao.entity.HomeLiveEnterEntity;
import com.zenvetia.core.greendao.entity.OptEntity;
import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.DeviceIdentifier;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.okhttp.HttpRequestBuilder;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.net.okhttp.callback.SimpleJsonCallback;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.service.CommunityUnreadEvent;
import com.zenvetia.core.service.UnreadMessageEvent;
import com.zenvetia.core.startup.HomeStartupHelper;
import com.zenvetia.core.ui.LearnTipDialog;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.CustomViewPager;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.HomeHeaderFactory;
import com.zenvetia.core.utils.LocationManager;
import com.zenvetia.core.utils.LogUtils;
import com.zenvetia.core.utils.MessageNavigator;
import com.zenvetia.core.utils.NetworkUtils;
import com.zenvetia.core.utils.PreferenceStore;
import com.zenvetia.core.utils.SettingsIntents;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.mall.coupon.CouponListActivity;
import com.zenvetia.mall.home.HomeFreePublicCourse;
import com.zenvetia.mall.home.HomeMallLayout;
import com.zenvetia.mall.home.HomeOpenCourseLayout;
import com.zenvetia.mall.ko.HomeKoLayout;
import com.zenvetia.mall.mall.GroupPriviligeSucessDialog;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.router.messageservice.MessageDoubleTapService;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.helper.ActivityInitHelper;
import com.melsanor.sdjg.lite.ui.homepage.HomeAdvisorDialog;
import com.melsanor.sdjg.lite.ui.live.data.LiveRepositoryProvider;
import com.melsanor.sdjg.lite.ui.live.data.LiveRoomRepository;
import com.melsanor.sdjg.lite.ui.newlearn.HomeLearnFragment;
import com.melsanor.sdjg.lite.ui.web.ZenvetiaWebActivity;
import com.tencent.stat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import permissions.dispatcher.PermissionRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened by ARouter at /app/homeactivity. The tab bar reports taps, double taps and live-button
 * clicks through the two listener interfaces implemented here.
 */
@Route(path = "/app/homeactivity")
public class HomeActivity extends BaseActivity implements HomeControlTabLayout.HomePageControlBarListener, HomeControlTabLayout.OnLiveButtonClickListener {

    private static final String TAG = HomeActivity.class.getSimpleName();

    private CustomViewPager viewPager;

    /**
     * Package-private because LiveEnterCallback reads it directly to restyle the live button. It
     * is null until initViews runs, which is why several callbacks check it first.
     */
    HomeControlTabLayout controlTabLayout;

    /**
     * Four pages whose indexes match HOME_INDEX through HOME_MINE_INDEX. initFragments rebuilds
     * them, and HomePagerAdapter reads this array on every getItem and getCount.
     */
    private Fragment[] fragments;
    private HomePagerAdapter pagerAdapter;
    /**
     * True when the launching or new intent carries WhetherPush=true. setupViewPager and
     * onNewIntent then open the message tab.
     */
    private boolean whetherPush;

    /**
     * Read once in onCreate and sent as the integer user id by loadUnreadNotices.
     */
    private int userId = 0;

    private HomeRecommendView liveRecommendView;

    /**
     * initFragments replaces this with five header layouts. The provider lambda given to
     * HomeHeaderFactory reads the field on each call, so it always returns the latest array.
     */
    private HeaderViewImpl[] headerViews = new HeaderViewImpl[3];

    /**
     * Tab shown before the current switch. onTabSelected sends tabNames[currentTabIndex] as the
     * page being left, so the value must stay within 0 to 3.
     */
    private int currentTabIndex = 0;

    /**
     * Statistics names by tab index, in the same order as fragments.
     */
    private String[] tabNames = new String[]{"homepage", "studypage", "messagepage", "mypage"};

    /**
     * Package-private so LiveEnterCallback can compare against it and update it. A failed live
     * lookup also stores 0 here.
     */
    int liveStatus = -2;   // 直播状态，1为直播中，-2为初始状态
    /**
     * Held in memory only, so the red-bubble case is handled once per activity instance, unlike
     * the persisted liveRecommed flag.
     */
    private boolean redBubbleShown = false;  // 红色气泡样式是否已处理过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_main);
        super.onCreate(savedInstanceState);
        ActivityInitHelper.INSTANCE.init(this);
        // Registering delivers any pending sticky UnreadMessageEvent or UpdateEvent at once.
        // controlTabLayout is still null at this point, so onUnReadMessageEvent ignores such an
        // unread event.
        EventBus.getDefault().register(this);
        checkTeacherIdentity();
        // loadUnreadNotices reads this field.
        userId = UserUtils.getIntUserId(this);

        // This must be read before setupViewPager, which picks the starting tab from whetherPush.
        Intent it = getIntent();
        if (null != it)
            whetherPush = it.getBooleanExtra("WhetherPush", false);

        // Order matters: initViews finds the pager and the tab bar, initFragments fills fragments,
        // and setupViewPager needs both.
        initViews();
        initFragments();
        setupViewPager();

        // Each call starts its own request, and none of them waits on another.
        loadUnreadNotices();
        uploadDeviceInfo();
        loadDegreeReport();
        loadIndexActivity();
        loadUserPackages();
        loadLiveStatus();

        HomeHeaderFactory.setHeaderProvider(() -> headerViews);

        MessageNavigator.attach(HomeActivity.this);

        requestStoragePermission();
        // Subscribes only when the user is not already logged in; see observeLoginState.
        observeLoginState();

        HomeStartupHelper.INSTANCE.onHomeCreated(this);
    }


    private void initViews() {
        viewPager = findViewById(R.id.homeViewPager);
        // With four pages, a limit of 3 keeps every page created while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        liveRecommendView = findViewById(R.id.home_live_recommend);

        controlTabLayout = findViewById(R.id.layoutControlBar);
        controlTabLayout.setHomePageControlBarOnClickListener(this);
        controlTabLayout.setOnLiveButtonClickListener(this);
    }

    /**
     * Creates the adapter once and attaches it; on later calls after login it tells the existing
     * adapter to refresh. Then it picks the start tab: goto_home_index from the launch intent (0
     * if absent), overridden by the message tab (2) when whetherPush is set. Only non-push
     * launches call markHomeEntered. For example, goto_home_index=3 without a push starts on the
     * personal tab, and the same intent with WhetherPush=true starts on tab 2.
     */
    private void setupViewPager() {
        if (null == pagerAdapter)
            pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        if (null == viewPager.getAdapter())
            viewPager.setAdapter(pagerAdapter);
        else
            viewPager.getAdapter().notifyDataSetChanged();

        int defaultIndex = 0;
        Intent it = getIntent();
        if (null != it)
            defaultIndex = it.getIntExtra("goto_home_index", 0);

        if (whetherPush)
            defaultIndex = HOME_BBS_MESSAGE_INDEX;
        else
            UserUtils.markHomeEntered(this);

        controlTabLayout.onTabClick(defaultIndex);
    }

    /**
     * Pages come straight from the fragments array, so its length and order define the pager.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }


        /**
         * POSITION_NONE marks every page as gone. notifyDataSetChanged in setupViewPager therefore
         * makes the pager destroy and instantiate all pages again instead of keeping them.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * The array is kept after the first call, but all four slots always get new fragment instances
     * and headerViews gets a new array, so a second call after login replaces every page object.
     * The message page is looked up by ARouter path. When that lookup returns null, a
     * HomeBlankFragment with an error text takes its place, so slot 2 is never null.
     */
    private void initFragments() {
        if (null == fragments)
            fragments = new Fragment[4];

        HomeMallLayout mallLayout = new HomeMallLayout(this);
        HomeKoLayout koLayout = new HomeKoLayout(this);
        HomeOpenCourseLayout openCourseLayout = new HomeOpenCourseLayout(this);
        HomeFreePublicCourse homeFreePublicCourse = new HomeFreePublicCourse(this);
        HomeBBSLable homeBBSLable = new HomeBBSLable(this);

        fragments[0] = new HomepageFragment();

        headerViews = new HeaderViewImpl[]{
                mallLayout,
                koLayout,
                openCourseLayout,
                homeFreePublicCourse,
                homeBBSLable,
        };

        fragments[1] = new HomeLearnFragment();

        final String HOME_MESSAGE_FRAGMENT_PATH = "/message/HomeMessageFragment";
        Fragment msgHomeFragment = (Fragment) ARouter.getInstance()
                .build(HOME_MESSAGE_FRAGMENT_PATH).navigation();
        if (null == msgHomeFragment) {
            msgHomeFragment = new HomeBlankFragment();
            ((HomeBlankFragment) msgHomeFragment).setMessage("Module 消息 not found");
        }
        fragments[2] = msgHomeFragment;
        fragments[3] = new HomeMineFragment();
    }

    /**
     * When the current login value is already 1, nothing is observed. Otherwise, each time the
     * value becomes 1 while the activity is started and not finishing, the fragments, the pager
     * and most onCreate requests run again. checkTeacherIdentity, loadIndexActivity and the
     * permission request are not repeated. onDestroy removes the observer.
     */
    private void observeLoginState() {
        LiveData liveData = LoginStateManager.INSTANCE.getLoginState();
        // The value is cast to int, so this LiveData has to hold Integer values.
        if (liveData.getValue() != null && 1 == (int) liveData.getValue()) {
            return;
        }
        liveData.observe(this, integer -> {
            if ((int) integer == 1 && !isFinishing() && !isDestroyed()) {
                initFragments();
                setupViewPager();
                loadUnreadNotices();
                uploadDeviceInfo();
                loadDegreeReport();
                loadUserPackages();
                loadLiveStatus();
                HomeHeaderFactory.setHeaderProvider(() -> headerViews);
                MessageNavigator.attach(HomeActivity.this);
            }
        });
    }

    /**
     * Resends a failed reportMlink. It runs only when the persisted mlinkSuccess flag is false (a
     * missing flag counts as true), and it sends the updata and regTime that reportMlink stored
     * when it failed. rs equal to 1 sets the flag back to true. An error or any other rs keeps it
     * false, so the next onResume tries again.
     */
    private void reportMlinkUpload() {
        final PreferenceStore sp = PreferenceStore.getInstance(this);
        if (!sp.getBoolean("mlinkSuccess", true)) {
            HttpRequestBuilder builder = HttpClient.newRequest();
            builder.url("activity/mlink_upgrade/addAppReportRecord");
            builder.withContext(this);
            builder.putParams("updata", sp.getString("updata", null));
            builder.putParams("userId", UserUtils.getUserId(this));
            builder.putParams("mobile", UserUtils.getMobile(this));
            builder.putParams("regTime", sp.getString("regTime", null));
            builder.putParams("deviceId", DeviceIdentifier.INSTANCE.getDeviceId(this));
            builder.putParams("oaid", DeviceIdentifier.INSTANCE.getOaid(this));
            builder.build().execute(new JsonCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    sp.putBoolean("mlinkSuccess", false);
                    LogUtils.log("wxbnb", "重传数据失败");
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    if (response.optInt("rs") == 1) {
                        sp.putBoolean("mlinkSuccess", true);
                        LogUtils.log("wxbnb", "重传数据成功");
                    } else {
                        sp.putBoolean("mlinkSuccess", false);
                        LogUtils.log("wxbnb", "重传数据失败");
                    }
                }
            });
        }
    }

    /**
     * Runs on every onResume and every tab tap. The stored userAuth is replaced only when rs is 1
     * and resultMessage carries a non-empty userAuth; errors and other replies keep the old value.
     */
    private void extendUserAuth() {
        HttpRequestBuilder builder = HttpClient.newRequest();
        builder.url("login/userManage/extendUserAuth.action");
        builder.putParams("version", DensityUtils.getVersionName(this));
        builder.putParams("userAuth", UserUtils.getUserAuth(this));
        builder.putParams("deviceUUID", UserUtils.getDeviceUuid(this));
        builder.withContext(this);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "{extendUserAuth} onError: " + e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if(null == response || response.length() < 1) {
                    return;
                }

                if(response.optInt("rs") == 1) {
                    JSONObject result = response.optJSONObject("resultMessage");
                    if (result != null) {
                        String userAuth = result.optString("userAuth");
                        if (!TextUtils.isEmpty(userAuth)) {
                            UserUtils.saveUserAuth(HomeActivity.this, userAuth);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1001 is the request code showStoragePermissionDialog uses to open the app settings page,
        // so coming back from there asks for storage again.
        if (requestCode == 1001) {
            // 从设置页面返回
            requestStoragePermission();
        } else if (requestCode == 964 && intent != null) {
            // For request code 964 the result carries a time, and
            // GroupPriviligeSucessDialog.isOverThreshold decides from it whether the success
            // dialog is shown. A missing time reads as 0.
            long time = intent.getLongExtra("time", 0);
            if (GroupPriviligeSucessDialog.isOverThreshold(time)) {
                GroupPriviligeSucessDialog.newInstance("group_operation_page", 1).show(getSupportFragmentManager(), "");
            }
        }
    }

    public void requestStoragePermission() {
        HomeActivityPermissionHelper.requestStorage(this);
    }

    /**
     * A denial asks again at once through HomeActivityPermissionHelper.
     */
    void onStoragePermissionDenied() {
        requestStoragePermission();
    }

    void onPermissionCancelled() {
    }

    /**
     * The confirm button opens this app's system settings page with request code 1001, so
     * onActivityResult asks again when the user returns. No listener is set for the cancel button
     * here.
     */
    void showStoragePermissionDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle("请允许获取存储空间");
        builder.setContent("由于青禾教育无法获取存储空间的权限，不能正常运行，请开启权限后再使用青禾教育。\n设置路径：系统设置->青禾教育极速版-权限");
        builder.setContentGravity(Gravity.START);
        builder.setRightButtonText("确定");
        builder.setRightButtonListener(v -> {
            startActivityForResult(SettingsIntents.INSTANCE.getAppSettingsIntent(HomeActivity.this), 1001);
        });
        builder.setLeftButtonText("取消");
        builder.build().show();
    }

    /**
     * Confirm calls callback.proceed() to continue the pending permission request. This dialog
     * sets only the confirm button.
     */
    void showStoragePermissionRationale(final PermissionRequest callback) {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle("请允许获取存储空间");
        builder.setContent("我们需要获取存储空间，为您存储个人信息；否则您将无法正常使用青禾教育");
        builder.setContentGravity(Gravity.START);
        builder.setRightButtonText("确定");
        builder.setRightButtonListener(v -> callback.proceed());
        builder.build().show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatisticsUtils.recordStart(this);
        // Runs on each start, so the stored orderSum is refreshed whenever the activity becomes
        // visible.
        checkZeroOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Saved deep links are handled before pendingLinkUri, and both run before
        // reportMlinkUpload. That method reads the persisted mlinkSuccess flag, so it resends
        // reports whose failure was recorded earlier.
        handleSavedDeepLink();
        handlePendingUri();
        reportMlinkUpload();
        extendUserAuth();
        StatisticsUtils.recordAction(this, "start_homepage", "home_page");
    }

    /**
     * 检查是否有大于0元的订单
     */
    public void checkZeroOrder() {
        // Stores orderSum from the reply; a missing field stores 0. This method writes nothing on
        // an error or a null reply.
        HttpRequestBuilder builder = HttpClient.newRequest();
        builder.url("login/util/checkZeroOrder");
        builder.putParams("userId", UserUtils.getUserId(this));
        builder.withContext(this);
        builder.build().execute(new SimpleJsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (null == response) return;

                final int orderSum = response.optInt("orderSum");
                UserUtils.setOrderSum(HomeActivity.this, orderSum);
            }
        });
    }

    /**
     * Routes a link by its pagedetail query value; a missing pagedetail becomes "" and matches no
     * case. Numeric targets come from param, and when param is missing or is not an integer the id
     * stays 0. For example, pagedetail=postdetail&param=abc opens post 0. The values
     * sdjglite_homepage, intelligentexercise, coinmall, personalmedal and homework do nothing.
     */
    private void dispatchDeepLink(Uri uri) {
        String param = uri.getQueryParameter("param");
        String page_detail = uri.getQueryParameter("pagedetail");
        String updata = uri.getQueryParameter("updata");
        String videotype = uri.getQueryParameter("videotype");
        String videourl = uri.getQueryParameter("videourl");
        int id = 0;
        switch (page_detail == null ? "" : page_detail) {
            case "sdjglite_homepage":
                break;
            case "jobcourse":
                UserNavigator.toJobCourse();
                break;
            case "coursevideo":
                try {
                    id = Integer.parseInt(param);
                } catch (Exception e) {
                }
                loadTeachUnit(id);
                break;
            case "childplate":
                try {
                    id = Integer.parseInt(param);
                } catch (Exception e) {
                }
                BbsNavigator.toPlate(0, id);
                break;
            case "freecourse":
                try {
                    id = Integer.parseInt(param);
                } catch (Exception e) {
                }
                new FreeCourseLauncher(this, id).launch();
                break;
            case "questiondetail":
                try {
                    id = Integer.parseInt(param);
                } catch (Exception e) {
                }
                BbsNavigator.toQuestionDetail(id);
                break;
            case "answerdetail":
                try {
                    id = Integer.parseInt(param);
                } catch (Exception e) {
                }
                BbsNavigator.toAnswerDetail(id);
                break;
            case "topicdetail":
                try {
                    id = Integer.parseInt(param);
                } catch (Exception e) {
                }
                BbsNavigator.toTopicDetail(id);
                break;
            case "autoadaptexercise":
                try {
                    id = Integer.parseInt(param);
                } catch (Exception e) {
                }
                break;
            case "tiku":
                UserNavigator.toQuestionBank();
                break;
            case "mainplate":
                try {
                    id = Integer.parseInt(param);
                } catch (Exception e) {
                }
                // mainplate passes the id as the first toPlate argument; childplate passes it as
                // the second.
                BbsNavigator.toPlate(id, 0);
                break;
            case "qalist":
                BbsNavigator.toQaList();
                break;
            case "webview":
                // webview needs param. getQueryParameter has already decoded it once, and this
                // decodes it again; if the exception is thrown, param keeps its once-decoded
                // value.
                if (param == null) break;
                try {
                    param = URLDecoder.decode(param, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                startActivity(ZenvetiaWebActivity.createIntent(this, param, ""));
                break;
            case "liveroom":
                // liveroom passes videourl and param on as strings without parsing, so either one
                // may be null.
                ARouter.getInstance()
                        .build("/app/verticalliveroomactivity")
                        .withString("liveUrl", videourl)
                        .withString("liveLessonId", param)
                        .navigation();
                break;
            case "subject":
                try {
                    id = Integer.parseInt(param);
                } catch (Exception e) {
                }
                BbsNavigator.toSubject(id);
                break;
            case "intelligentexercise":
                break;
            case "coinmall":
                break;
            case "personalmedal":
                break;
            case "personalhome":
                try {
                    id = Integer.parseInt(param);
                } catch (Exception e) {
                }
                UserNavigator.toPersonalHome(id);
                break;
            case "signin":
                UserNavigator.toSignIn();
                break;
            case "postdetail":
                try {
                    id = Integer.parseInt(param);
                } catch (Exception e) {
                }
                BbsNavigator.toPostDetail(id);
                break;
            case "schoollist":
                UserNavigator.toSchoolList();
                break;
            case "sendpost":
                BbsNavigator.toSendPost(this);
                break;
            case "transcript":
                UserNavigator.toTranscript();
                break;
            case "topiclist":
                BbsNavigator.toTopicList();
                break;
            case "coupon":
                startActivity(new Intent(this, CouponListActivity.class));
                break;
            case "homework":
                break;
        }
    }

    /**
     * Tab indexes. These must match the fragments array and tabNames.
     */
    private static final short HOME_INDEX = 0;
    private static final short HOME_LEARN_INDEX = 1;
    private static final short HOME_BBS_MESSAGE_INDEX = 2;
    private static final short HOME_MINE_INDEX = 3;

    /**
     * extendUserAuth runs on every tap, even on the tab already shown. Everything else runs only
     * when the pager is not already on that index. For example, the pager starts on 0, so
     * selecting 0 returns early: no statistics are sent, the live status is not reloaded and
     * currentTabIndex stays 0. index is expected to be 0 to 3.
     */
    @Override
    public void onTabSelected(int index) {
        extendUserAuth();
        if (viewPager.getCurrentItem() == index)
            return;
        switch (index){
            case HOME_INDEX:
                // Each branch records the target tab name and the name of the tab being left, then
                // switches the pager.
                StatisticsUtils.recordActionWithId(this, tabNames[index], tabNames[currentTabIndex], "-1");
                StatService.trackCustomEvent(this, "homepage_home");
                viewPager.setCurrentItem(HOME_INDEX);
                break;
            case HOME_LEARN_INDEX:
                StatisticsUtils.recordActionWithId(this, tabNames[index], tabNames[currentTabIndex], "-1");
                viewPager.setCurrentItem(HOME_LEARN_INDEX);
                HomeTabRecorder.INSTANCE.record(this, HomeTab.LEARN);
                // Only the learning tab may show a tip dialog, and showLearnDialog decides whether
                // it does.
                showLearnDialog();
                break;
            case HOME_BBS_MESSAGE_INDEX:
                StatisticsUtils.recordActionWithId(this, tabNames[index], tabNames[currentTabIndex], "-1");
                StatService.trackCustomEvent(this, "homepage_msg");
                viewPager.setCurrentItem(HOME_BBS_MESSAGE_INDEX);
                HomeTabRecorder.INSTANCE.record(this, HomeTab.MESSAGE);
                break;
            case HOME_MINE_INDEX:
                StatisticsUtils.recordActionWithId(this, tabNames[index], tabNames[currentTabIndex], "-1");
                StatService.trackCustomEvent(this, "homepage_mine");
                viewPager.setCurrentItem(HOME_MINE_INDEX);
                break;
        }
        // Stored after the switch so the next tap reports this tab as the one being left. The live
        // button state is then reloaded.
        currentTabIndex = index;
        loadLiveStatus();
    }

    /**
     * 学习页提示弹窗
     */
    private void showLearnDialog() {
        // Nothing is shown once the activity is finishing or destroyed. Only state 1 shows the
        // tip; other values do nothing.
        if (isFinishing() || isDestroyed())
            return;
        int state = UserUtils.getLearnDialogState(this);
        if (state == 1) {
            LearnTipDialog dialog = new LearnTipDialog(this);
            dialog.show();

        }

    }

    /**
     * Refreshes the tab bar's live button from the repository. When a room is live (operator 1,
     * status 1), a red bubble with a prizeStatus other than -1 gets through once per instance via
     * redBubbleShown. Any other style gets through only while the liveRecommed preference is not
     * yet 1. If a once-only check has already been used, the method returns before touching
     * liveRecommendView. Otherwise the recommend view is hidden.
     */
    private void loadLiveStatus() {
        new LiveRepositoryProvider().loadLiveEnter(UserUtils.getUserId(this), new LiveRoomRepository.LiveEnterListener() {
            @Override
            public void onSuccess(int operator, @NonNull HomeLiveEnterEntity entity) {
                // A null tab bar skips all updates, including liveStatus.
                if (controlTabLayout != null) {
                    controlTabLayout.setLiveButtonStatus(entity.getStatus(), "h5".equals(entity.getEnterType()));
                    liveStatus = entity.getStatus();

                    if (operator == 1 && entity.getStatus() == 1) {
                        // 有在直播中
                        if (entity.getPrizeStatus() != -1 && "red".equals(entity.getBubbleStyle())) {
                            // 红色气泡样式，只处理一次
                            if (redBubbleShown) return;
                            redBubbleShown = true;
                        } else {
                            // 其他样式，直播推荐只处理一次
                            if (PreferenceStore.getInstance(HomeActivity.this).getInt("liveRecommed", 0) == 1) {
                                return;
                            }
                            PreferenceStore.getInstance(HomeActivity.this).putInt("liveRecommed", 1);
                        }
                        liveRecommendView.setVisibility(View.GONE);

                    } else {
                        liveRecommendView.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void onFailure(@Nullable String errorMessage) {
                // A failure treats the room as not live: the button gets setHasLive(0) and
                // liveStatus becomes 0.
                controlTabLayout.setHasLive(0);
                liveStatus = 0;
            }
        });

    }

    /**
     * getInt throws when a key is missing. A reply without isTeacher therefore stores nothing, and
     * one without identity stores only the teacher flag. This method only ever sets the teacher
     * flag to true, never to false. For example, {"isTeacher":0,"identity":2} leaves the flag as
     * it is and stores identity 2.
     */
    private void checkTeacherIdentity() {
        String userId = UserUtils.getUserId(this);
        HttpRequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_lesson/queryIsTeacherByUserId");
        builder.putParams("userId", userId);
        builder.build().execute(new SimpleJsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (null == response || response.length() < 1) {
                    return;
                }

                try {
                    int isTeacher = response.getInt("isTeacher");
                    if (isTeacher == 1) {
                        UserUtils.setIsTeacher(HomeActivity.this, true);
                    }
                    int identity = response.getInt("identity");
                    UserUtils.setIdentity(HomeActivity.this, identity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each notice switch is stored as enabled only when its value is exactly 1; a missing key
     * reads as 0 and disables it. Errors and replies without resultMessage change nothing.
     */
    private void loadUnreadNotices() {
        String appVersion = DensityUtils.getAppVersion();
        HttpRequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiConfig.NOTICE_SETTING_URL);
        builder.putParams("channelCode", "CS_APP_ANDROID");
        builder.putIntParams("userId", userId);
        builder.putIntParams("im_user_id", SimpleImManager.getInstance().getMyImId());
        builder.putParams("osVersion", DensityUtils.getOsVersion());
        builder.putParams("appVersion", appVersion);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (null == response) return;
                JSONObject jsonObject = response.optJSONObject("resultMessage");
                if (null == jsonObject) return;
                int sys = jsonObject.optInt("systemNotice");
                UserUtils.setSystemNoticeEnabled(HomeActivity.this, sys == 1);

                int likePost = jsonObject.optInt("likePost");
                UserUtils.setLikePostEnabled(HomeActivity.this, likePost == 1);

                int reply = jsonObject.optInt("replyPost");
                UserUtils.setReplyPostEnabled(HomeActivity.this, reply == 1);

                int course = jsonObject.optInt("course");
                UserUtils.setCourseNoticeEnabled(HomeActivity.this, course == 1);

                int message = jsonObject.optInt("message");
                UserUtils.setMessageNoticeEnabled(HomeActivity.this, message == 1);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * A show value of 1 opens DegreeReportDialog; any other value, or none, does nothing.
     */
    private void loadDegreeReport() {
        HttpRequestBuilder builder = HttpClient.newRequest();
        builder.url("login/util/degreeReport");
        builder.putParams("userId", UserUtils.getUserId(this));
        builder.build().execute(new SimpleJsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (null == response || response.length() < 1) return;
                final int show = response.optInt("show");
                if (show == 1) showDegreeDialog();
            }
        });
    }



    /**
     * Skips the dialog once the activity is finishing or destroyed, since the reply can arrive
     * after that.
     */
    private void showDegreeDialog() {
        if (isFinishing() || isDestroyed())
            return;
        DegreeReportDialog dialog = new DegreeReportDialog(this);
        dialog.show();
    }

    /**
     * The stored location is split on ';' as longitude then latitude. For example, "116.40;39.90"
     * sends longitude 116.40 and latitude 39.90, while a value with no ';' sends both as empty
     * strings. Parts after the second are dropped, and the reply is ignored.
     */
    private void uploadDeviceInfo() {
        String locations = UserUtils.getLocation(this);
        String[] loc = locations.split(";");
        String longitude = "";
        String latitude = "";
        if (loc.length > 1) {
            longitude = loc[0];
            latitude = loc[1];
        }
        HttpRequestBuilder builder = HttpClient.newRequest();
        builder.url(NetEnv.getDeviceUploadUrl());
        builder.putParams("device_no", DensityUtils.getDeviceNo(this));
        builder.putParams("user_id", UserUtils.getUserId(this));
        builder.putParams("oaid", DeviceIdentifier.INSTANCE.getOaid(this));
        builder.putParams("device_model", DensityUtils.getBrand() + " " + DensityUtils.getModel());
        builder.putParams("system_info", "Android-" + DensityUtils.getSystemVersion());
        builder.putParams("longitude", longitude);
        builder.putParams("latitude", latitude);
        builder.putParams("province", UserUtils.getProvince(this));
        builder.putParams("city", UserUtils.getCity(this));
        builder.putParams("net_status", NetworkUtils.getNetStatus(this));
        builder.putParams("ip", NetworkUtils.getIpAddress(this));
        builder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(JSONObject response, int id) {
            }
        });
    }


    /**
     * The VIP-course flag ends true only when rs is 1 and isHavedCourse is the string "1". An
     * error, an empty reply, any other rs or any other value stores false. optString returns ""
     * for a missing key, so equals is never called on null.
     */
    public void loadUserPackages() {
        HttpRequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_lesson/getUserPackages.action");
        builder.putParams("userId", UserUtils.getUserId(this));
        builder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                UserUtils.setHasVipCourse(HomeActivity.this, false);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (null == response || response.length() < 1) {
                    UserUtils.setHasVipCourse(HomeActivity.this, false);
                    return;
                }

                if (response.optInt("rs") == 1) {
                    if (response.optString("isHavedCourse").equals("1")) {
                        UserUtils.setHasVipCourse(HomeActivity.this, true);
                    } else {
                        UserUtils.setHasVipCourse(HomeActivity.this, false);
                    }
                } else {
                    UserUtils.setHasVipCourse(HomeActivity.this, false);
                }

            }
        });
    }

    /**
     * Scans the advisor ids already recorded as shown, one by one. An empty array returns false.
     */
    private boolean isInArray(int infoID) {
        int[] infoIds = UserUtils.getShownAdvisorIds(this);

        for (int id : infoIds) {
            if (infoID == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Shows the loading indicator before the request, and LiveEnterCallback hides it on success
     * and on failure. source tells the callback which statistics event to record.
     */
    private void loadLiveEnter(final String source) {
        final LiveRepositoryProvider repository = new LiveRepositoryProvider();
        showLoading();
        repository.loadLiveEnter(UserUtils.getUserId(this), new LiveEnterCallback(this, source, repository));
    }

    /**
     * This is the tab bar's live button. from_tab selects the tab statistics in LiveEnterCallback.
     */
    @Override
    public void onLiveButtonClick() {
        loadLiveEnter("from_tab");
    }

    /**
     * Kept so a new advisor dialog can dismiss a previous one that is still showing.
     */
    private HomeAdvisorDialog advisorDialog;

    /**
     * Shows nothing for a null operation or for an activity that is finishing or destroyed. The
     * dialog is added through the framework fragment manager with commitAllowingStateLoss, so
     * adding it after state has been saved does not throw. In that case the dialog may be lost
     * when state is restored.
     */
    private void showAdvisorDialog(OptEntity operation) {
        if (isDestroyed() || isFinishing())
            return;
        if (null == operation)
            return;
        if (null != advisorDialog && advisorDialog.isShowing())
            advisorDialog.dismiss();

        advisorDialog = new HomeAdvisorDialog();
        Bundle b = new Bundle();
        b.putSerializable("OptEntity", operation);
        advisorDialog.setArguments(b);
        if (!isFinishing())
            getFragmentManager().beginTransaction().add(advisorDialog, "").commitAllowingStateLoss();
    }

    /**
     * Fetches one index activity and stops if its id is already in the shown advisor list. A type
     * of anniversary_activity becomes skipType 2 with the type as skipName. Any other type becomes
     * skipType 3, with the target URL as skipName and the name set. Missing fields read as "" or
     * 0, and the result goes to showAdvisorDialog.
     */
    private void loadIndexActivity() {
        RequestBuilder builder = RequestFactory.create();
        builder.url(NetEnv.getActivityBaseUrl(), "/bit16/thor/sunland/app/getIndexActivity");
        builder.putParams("1", 1);
        builder.build().execute(new SimpleJsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (null == response)
                    return;
                String name = response.optString("name");
                String logo = response.optString("icon");
                String imgUrl = response.optString("imgUrl");
                String optAPPUrl = response.optString("target");
                String type = response.optString("type");
                int infoId = response.optInt("id");

                if (isInArray(infoId)) {
                    return;
                }


                OptEntity operation = new OptEntity();
                if (TextUtils.equals(type, "anniversary_activity")) {
                    operation.skipType = 2;
                    operation.skipName = type;
                } else {
                    operation.skipType = 3;
                    operation.skipName = optAPPUrl;
                    operation.name = name;
                }
                operation.infoImage = imgUrl;
                operation.infoId = infoId;
                showAdvisorDialog(operation);
            }
        });
    }


    /**
     * Opens the course's live page only when the parsed unit has a non-empty live provider. A
     * failed request, a null reply, a missing resultMessage or an empty provider shows the
     * paid-course dialog instead. The error and null-reply paths post that dialog to the UI
     * thread.
     */
    public void loadTeachUnit(final int courseId) {
        int userId = UserUtils.getIntUserId(this);
        HttpRequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_lesson/getTeachUnitById.action");
        builder.putIntParams("userId", userId);
        builder.putIntParams("courseId", courseId);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                runOnUiThread(() -> showPaidCourseDialog());

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                CourseEntity entity = null;
                if (null == response) {
                    runOnUiThread(() -> showPaidCourseDialog());
                    return;
                }
                try {
                    entity = CourseEntityUtil.parseFromJsonObject(response.getJSONObject("resultMessage"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (entity == null || TextUtils.isEmpty(entity.getLiveProvider())) {
                    // 提示付费课程
                    showPaidCourseDialog();
                } else {
                    // 跳转到直播页
                    UserNavigator.toCourseLive(courseId);
                }
            }
        });
    }

    /**
     * The right button sends the user to the job course page; the left one is only given a label
     * here. The dialog is skipped while the activity is finishing.
     */
    private void showPaidCourseDialog() {
        if (isFinishing())
            return;
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContent("本节课程为付费内容，我们为您准备了精彩的讲座，快来观看吧");
        builder.setLeftButtonText("关闭");
        builder.setRightButtonText("前往");
        builder.setRightButtonListener(view -> UserNavigator.toJobCourse());
        builder.build().show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The two extras are checked separately. An intent with WhetherPush true and a
        // goto_home_index first opens the message tab, then the requested index. The push switch
        // happens only once pagerAdapter exists.
        if (intent.getExtras() != null && intent.getExtras().containsKey("WhetherPush")) {
            whetherPush = intent.getBooleanExtra("WhetherPush", false);
            if (whetherPush && pagerAdapter != null) {
                controlTabLayout.onTabClick(HOME_BBS_MESSAGE_INDEX);
            }
        }
        if (intent.getExtras() != null && intent.getExtras().containsKey("goto_home_index")) {
            int gotoIndex = intent.getIntExtra("goto_home_index", -1);
            controlTabLayout.onTabClick(gotoIndex);
        }
    }

    /**
     * Filled by HomeActivity$$ARouter$$Autowired.inject through ARouter; it is null until that
     * runs.
     */
    @Autowired
    public MessageDoubleTapService messageDoubleTapService;

    /**
     * A double tap on the home tab is forwarded to the message module's service.
     */
    @Override
    public void onHomeTabDoubleTap() {
        messageDoubleTapService.notifyDoubleTap();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeActivityPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllStickyEvents clears sticky events of every type on the default bus, not only
        // the types this activity subscribes to.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        LoginStateManager.INSTANCE.getLoginState().removeObservers(this);
        if (UserUtils.isLocationStarted(this))
            LocationManager.getInstance().stop();
    }

    /**
     * Back first returns to the home tab. On the home tab the task moves to the background instead
     * of finishing, and the default back handling runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        if (controlTabLayout.getSelectedIndex() != HOME_INDEX)
            controlTabLayout.onTabClick(HOME_INDEX);
        else {
            try {
                moveTaskToBack(true);
            } catch (Exception e) {
                super.onBackPressed();
            }
        }
    }

    /** The message tab's count in two parts: the message module's and the community's. */
    private final int[] unreadCounts = new int[2];

    /**
     * Sticky, so the last event posted before registration is delivered on register.
     * CommunityUnreadEvent counts go to slot 1, other unread events to slot 0, and the badge shows
     * their sum. For example, 3 messages then 5 community items show 8, and a later message event
     * of 2 shows 7. Events are ignored while controlTabLayout is null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUnReadMessageEvent(UnreadMessageEvent event) {
        if (controlTabLayout != null && event != null) {
            unreadCounts[event instanceof CommunityUnreadEvent ? 1 : 0] = event.getUnreadCount();
            controlTabLayout.setMessageTabBadge(unreadCounts[0] + unreadCounts[1], event.getUnreadType() != 0);
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        // Sticky update events are passed to UpdateEvent.handle together with this activity.
        UpdateEvent.handle(this, event);
    }

    private void reportMlink(Uri uri) {
        // Reports a consumed deep link with its updata value and the current local time as
        // regTime, at second precision. On an error, or an rs other than 1, it stores updata,
        // pagedetail, param and regTime with mlinkSuccess false so reportMlinkUpload can resend.
        // rs equal to 1 sets mlinkSuccess to true.
        final String regTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        HttpRequestBuilder builder = HttpClient.newRequest();
        builder.url("activity/mlink_upgrade/addAppReportRecord");
        builder.withContext(this);
        builder.putParams("updata", uri.getQueryParameter("updata"));
        builder.putParams("userId", UserUtils.getUserId(this));
        builder.putParams("mobile", UserUtils.getMobile(this));
        builder.putParams("regTime", regTime);
        builder.putParams("deviceId", DeviceIdentifier.INSTANCE.getDeviceId(this));
        builder.putParams("oaid", DeviceIdentifier.INSTANCE.getOaid(this));

        builder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                final PreferenceStore sp = PreferenceStore.getInstance(HomeActivity.this);
                sp.putString("updata", uri.getQueryParameter("updata"));
                sp.putString("pageDetail", uri.getQueryParameter("pagedetail"));
                sp.putString("param", uri.getQueryParameter("param"));
                sp.putString("regTime", regTime);
                sp.putBoolean("mlinkSuccess", false);
                LogUtils.log("wxbnb", "首页上传失败，回到首页下次重连");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response.optInt("rs") != 1) {
                    final PreferenceStore sp = PreferenceStore.getInstance(HomeActivity.this);
                    sp.putString("updata", uri.getQueryParameter("updata"));
                    sp.putString("pageDetail", uri.getQueryParameter("pagedetail"));
                    sp.putString("param", uri.getQueryParameter("param"));
                    sp.putString("regTime", regTime);
                    sp.putBoolean("mlinkSuccess", false);
                    LogUtils.log("wxbnb", "首页上传失败，回到首页下次重连");
                } else {
                    PreferenceStore.getInstance(HomeActivity.this).putBoolean("mlinkSuccess", true);
                    LogUtils.log("wxbnb", "首页上传成功");
                }
            }
        });
    }

    /**
     * Static, so a link set before this activity exists is handled on its next onResume.
     * handleSavedDeepLink uses them only when both are set, and clearPendingDeepLink resets them
     * together.
     */
    public static boolean hasPendingDeepLink = false;
    public static Uri pendingDeepLinkUri = null;

    /**
     * A pending link without a path is resolved from its query parameters by handleDeepLink, and
     * every path there clears the stored and pending link. A non-numeric id throws
     * NumberFormatException, which is caught here and clears them as well. A link with a path is
     * dispatched, reported and cleared, and then the method ends. After a pathless link the stored
     * deeplinkUri is still checked; it is dispatched only if it has a path and is removed either
     * way.
     */
    private void handleSavedDeepLink() {
        if (hasPendingDeepLink && pendingDeepLinkUri != null) {
            // 检查URI是否有路径
            if (pendingDeepLinkUri.getPath() == null || pendingDeepLinkUri.getPath().equals("")) {
                // 无路径时按查询参数处理
                try {
                    handleDeepLink(pendingDeepLinkUri);
                } catch (NumberFormatException e) {
                    PreferenceStore.getInstance(this).remove("deeplinkUri");
                    clearPendingDeepLink();
                }
            } else {
                dispatchDeepLink(pendingDeepLinkUri);
                reportMlink(pendingDeepLinkUri);
                PreferenceStore sp = PreferenceStore.getInstance(this);
                sp.remove("deeplinkUri");
                clearPendingDeepLink();
                return;
            }
        }

        // 再检查本地保存的深度链接
        final String saveDeepLinkUri = PreferenceStore.getInstance(this).getString("deeplinkUri", null);
        if (saveDeepLinkUri != null && !saveDeepLinkUri.equals("")) {
            Uri uri = Uri.parse(saveDeepLinkUri);

            // 检查URI是否有路径
            if (uri.getPath() != null && !uri.getPath().equals("")) {
                dispatchDeepLink(uri);
                reportMlink(uri);
            }

            // 清除存储的URI
            PreferenceStore.getInstance(this).remove("deeplinkUri");
        }
    }

    /**
     * Checks postid, topicid, questionid, answerid and webview in that order and acts on the first
     * non-empty one; every path clears the stored and pending link. topicid -1 opens nothing. For
     * example, ?questionid=7&answerid=9 opens question 7 only. A non-numeric id throws
     * NumberFormatException to the caller.
     */
    private void handleDeepLink(Uri uri) {
        String postId = uri.getQueryParameter("postid");
        if (null != postId && !postId.isEmpty()) {
            BbsNavigator.toPostDetail(Integer.parseInt(postId));
            PreferenceStore sp = PreferenceStore.getInstance(this);
            sp.remove("deeplinkUri");
            clearPendingDeepLink();
            return;
        }

        String topicId = uri.getQueryParameter("topicid");
        if (null != topicId && !topicId.isEmpty()) {
            int topic = Integer.parseInt(topicId);
            if (topic == -1) {
                PreferenceStore sp = PreferenceStore.getInstance(this);
                sp.remove("deeplinkUri");
                clearPendingDeepLink();
                return;
            } else {
                BbsNavigator.toTopic(Integer.parseInt(topicId), "");
                PreferenceStore sp = PreferenceStore.getInstance(this);
                sp.remove("deeplinkUri");
                clearPendingDeepLink();
                return;
            }
        }

        String questionId = uri.getQueryParameter("questionid");
        if (null != questionId && !questionId.isEmpty()) {
            BbsNavigator.toQuestionDetail(Integer.parseInt(questionId));
            PreferenceStore sp = PreferenceStore.getInstance(this);
            sp.remove("deeplinkUri");
            clearPendingDeepLink();
            return;
        }

        String answerId = uri.getQueryParameter("answerid");
        if (null != answerId && !answerId.isEmpty()) {
            BbsNavigator.toAnswerDetail(Integer.parseInt(answerId));
            PreferenceStore sp = PreferenceStore.getInstance(this);
            sp.remove("deeplinkUri");
            clearPendingDeepLink();
            return;
        }

        String url = uri.getQueryParameter("webview");
        if (null != url && !url.equals("")) {
            startActivity(ZenvetiaWebActivity.createIntent(HomeActivity.this, url, ""));
            PreferenceStore sp = PreferenceStore.getInstance(this);
            sp.remove("deeplinkUri");
            clearPendingDeepLink();
            return;
        }
        PreferenceStore sp = PreferenceStore.getInstance(this);
        sp.remove("deeplinkUri");
        clearPendingDeepLink();
    }

    private void clearPendingDeepLink() {
        hasPendingDeepLink = false;
        pendingDeepLinkUri = null;
    }

    /**
     * A separate static slot for links read by handlePendingUri. These are dispatched and reported
     * without the path check and then cleared.
     */
    public static Uri pendingLinkUri = null;

    private void handlePendingUri() {
        if (pendingLinkUri == null)
            return;
        dispatchDeepLink(pendingLinkUri);

        reportMlink(pendingLinkUri);

        pendingLinkUri = null;
    }

}
