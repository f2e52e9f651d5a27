/*
 * Builds the user's personal "mine" page: it inflates the layout, binds its views and shows the
 * avatar, nickname, learn-money entry and update badge, then sends each tapped row to the matching
 * screen. onResume creates a MinePresenter and asks it for the order URL until one has arrived;
 * the presenter reports back through setOrderUrl and showLearnMoney. lazyLoad then asks that same
 * presenter to load the page data. A sticky UpdateEvent received over EventBus stores the new
 * version's URL and name, which the settings screen later receives. Every click goes through
 * onViewClicked, which sends a logged-out user to login before any row acts.
 */
package com.melsanor.sdjg.lite.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.UpdateEvent;
import com.zenvetia.core.PageJumper;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.service.channelservice.SingleChannelService;
import com.zenvetia.core.ui.base.BaseLazyLoadFragment;
import com.zenvetia.core.utils.CoreSettings;
import com.zenvetia.core.utils.EventTracker;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.mall.activities.CoursePackageExchangeCodeDialog;
import com.zenvetia.mall.coupon.CouponListActivity;
import com.zenvetia.message.serviceimpl.SingleChannelServiceImpl;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.main.entity.LearnMoneyEntity;
import com.melsanor.sdjg.lite.ui.setting.goods.MyGoodsAddressActivity;
import com.melsanor.sdjg.lite.ui.setting.test.ZenvetiaTestActivity;
import com.melsanor.sdjg.lite.ui.web.ZenvetiaWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are filled by HomeMineFragment_ViewBinding and reset to null by unbinder in onDestroyView,
 * so code that may run after that must check them for null.
 */
public class HomeMineFragment extends BaseLazyLoadFragment implements MinePresenter.MineView {
    TextView userName;
    SimpleDraweeView headerImage;
    TextView layoutTest;
    ImageView versionUpdateImage;
    LinearLayout learnMoney;
    TextView learnMoneyValue;
    View learnMoneyDivision;
    Unbinder unbinder;

    /**
     * Set together from the last UpdateEvent; both must be non-empty before they are passed to
     * AccountSettingActivity.
     */
    private String versionUrl;
    private String versionName;

    /**
     * Stays null until the presenter calls setOrderUrl; while it is null, each onResume sends a
     * new request for it.
     */
    private String orderUrl;
    private MinePresenter minePresenter;
    /**
     * Created the first time the teacher row is used, then reused for later taps.
     */
    private SingleChannelService channelService;

    /**
     * Last entity passed to showLearnMoney; its activity URL is the target of the learn-money row.
     */
    private LearnMoneyEntity learnMoneyEntity;

    /**
     * 老师
     */
    private void checkLazyLoad() {
        // On first use the service is created and, when a context exists, set up with the
        // application context rather than the activity.
        if (channelService == null) {
            channelService = new SingleChannelServiceImpl();
            Context context = getContext();
            if (context != null) {
                channelService.init(context.getApplicationContext());
            }
        }
        // When the service reports it is offline, only a toast is shown and no session is opened.
        if (channelService.isOnline()) {
            List<ConsultSessionEntity> consultSessionEntities = channelService.getTeacherSessions();
            if (ListUtils.isEmpty(consultSessionEntities)) {
                ToastUtils.showToast(getActivity(), getString(R.string.txt_no_consults_tips));
            } else {
                // One session opens directly; two or more open the list screen; an empty or null
                // list shows the "no consults" toast.
                if (consultSessionEntities.size() == 1) {
                    UserNavigator.openSession(consultSessionEntities.get(0));
                } else {
                    UserNavigator.openSessionList((ArrayList) consultSessionEntities);
                }
            }
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.txt_im_offline_tip));
        }
    }

    @Override
    public void setOrderUrl(int id, int albumVersion, String orderUrl) {
        this.orderUrl = orderUrl;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Uses the presenter that onResume creates, since minePresenter is assigned nowhere else
        // in this class.
        minePresenter.loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The test row is only ever made visible here, never hidden, so it keeps its layout
        // default unless test mode is on.
        if (CoreSettings.getInstance().isTestEnabled()) {
            layoutTest.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_mine, container, false);
        // Binding must come before registering, because a sticky UpdateEvent can be delivered
        // during register and its handler writes to versionUpdateImage.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding so no event can reach the views after they are reset to
        // null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        // Once setOrderUrl has stored a URL, later resumes skip the presenter and the request.
        if (context != null && orderUrl == null) {//获取订单url，防止在个人页面重复回到前台获取订单URL
            minePresenter = new MinePresenter(context, this);
            minePresenter.requestOrderUrl();
        }
        // Avatar and name are refreshed on every resume so that a login or logout made on another
        // screen shows when the user comes back.
        int userId = com.zenvetia.core.utils.UserUtils.getIntUserId(context);
        headerImage.setImageURI(UserUtils.getAvatarUrl(userId));
        // Placeholder shown to a logged-out user; it is replaced by the nickname once the user is
        // logged in.
        String name = "登录/注册";
        if (com.zenvetia.core.utils.UserUtils.isLogin(context)) {
            name = com.zenvetia.core.utils.UserUtils.getNickName(context);
        }
        userName.setText(name);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        // Guards against a sticky event reaching a fragment that is no longer attached.
        if (!isAdded())
            return;
        versionUpdateImage.setVisibility(View.VISIBLE);
        this.versionUrl = event.getVersionUrl();
        this.versionName = event.getVersionName();
    }


    public void onViewClicked(View view) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // The login check covers every row, the test row included, so a logged-out tap always
        // opens login.
        if (!com.zenvetia.core.utils.UserUtils.isLogin(activity)) {
            UserNavigator.toLogin(activity);
            return;
        }
        switch (view.getId()) {
            case R.id.header_image_layout:
                StatisticsUtils.recordAction(activity, "click_headportrait", "my_page_lite");
                UserNavigator.toUserInfo(com.zenvetia.core.utils.UserUtils.getUserId(getContext()));
                break;
            case R.id.layout_test:
                startActivity(new Intent(activity, ZenvetiaTestActivity.class));
                break;
            case R.id.layout_my_learn_money:
                // The row does nothing until showLearnMoney has supplied an entity with a
                // non-empty activity URL.
                if (learnMoneyEntity != null && !TextUtils.isEmpty(learnMoneyEntity.getActivityUrl())) {
                    PageJumper jumper = new PageJumper();
                    jumper.setUrl(learnMoneyEntity.getActivityUrl());
                    jumper.jump();
                    EventTracker.trackEvent(activity, "click_my_coins");
                }
                break;
            case R.id.layout_feedback_suggestions: // 反馈
                StatisticsUtils.recordAction(activity, "click_feedback", "my_page");
                startActivity(new Intent(activity, FeedbackSuggestActivity.class));
                break;
            case R.id.layout_address:
                StatisticsUtils.recordAction(activity, "click_address", "my_page_lite");
                startActivity(new Intent(activity, MyGoodsAddressActivity.class));
                break;
            case R.id.layout_setting:
                StatisticsUtils.recordAction(activity, "click_set", "my_page_lite");
                Intent intent = new Intent(activity, AccountSettingActivity.class);
                // Update details are attached only when both the version URL and name are known;
                // otherwise settings opens without the extra bundle.
                if (!TextUtils.isEmpty(versionUrl) && !TextUtils.isEmpty(versionName)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("versionUrl", versionUrl);
                    bundle.putString("versionName", versionName);
                    intent.putExtra("updateBundle", bundle);
                }
                startActivity(intent);
                break;
            case R.id.layout_teacher:
                StatisticsUtils.recordAction(activity, "click_myteacher", "my_page_lite");
                // A user with a teacher goes to the consult sessions; any other user goes to the
                // routed empty-teacher screen.
                if(com.zenvetia.core.utils.UserUtils.hasTeacher(activity)){
                    checkLazyLoad();
                }else {
                    ARouter.getInstance().build("/message/TeacherEmptyActivity").navigation();
                }
                break;
            case R.id.layout_order://我的订单
                // Tapping before the order URL has arrived does nothing, and no tracking is
                // recorded.
                if (!TextUtils.isEmpty(orderUrl)) {
                    StatisticsUtils.recordActionWithValue(activity, "click_myorder", "my_page_lite", com.zenvetia.core.utils.UserUtils.getTrackingValue(activity));
                    startActivity(ZenvetiaWebActivity.createIntent(activity, orderUrl, "我的订单"));
                }
                break;
            case R.id.layout_coupon://优惠券
                StatisticsUtils.recordAction(activity, "click_my_coupon", "my_coupon");
                startActivity(new Intent(activity, CouponListActivity.class));
                break;
            case R.id.layout_redemption_code://兑换
                StatisticsUtils.recordAction(activity, "click_dhm", "my_page");
                FragmentManager fm = getChildFragmentManager();
                // A second tap while the exchange dialog is still shown finds it by tag and
                // returns, so no duplicate dialog is stacked.
                Fragment fragment = fm.findFragmentByTag("coursePackageExchange");
                if (fragment instanceof DialogFragment) {
                    return;
                }
                CoursePackageExchangeCodeDialog coursePackageExchangeCodePrompt = new CoursePackageExchangeCodeDialog();
                coursePackageExchangeCodePrompt.show(fm.beginTransaction(), "coursePackageExchange");
                break;
        }
    }

    @Override
    public void showLearnMoney(LearnMoneyEntity entity) {
        // All three views are checked because the presenter may answer after onDestroyView has
        // cleared them.
        if (entity != null && learnMoney != null && learnMoneyDivision != null && learnMoneyValue != null) {
            learnMoneyEntity = entity;
            // A null show flag counts as false: show=null or false hides both the row and its
            // divider, and only true shows them.
            learnMoney.setVisibility(entity.getShow() != null && entity.getShow() ? View.VISIBLE : View.GONE);
            learnMoneyDivision.setVisibility(entity.getShow() == null || !entity.getShow() ? View.GONE : View.VISIBLE);
            // Only positive amounts are printed, for example 12 shows "12"; a null or zero amount
            // shows empty text.
            if (entity.getCoinAmount() != null && entity.getCoinAmount() > 0) {
                this.learnMoneyValue.setText(String.valueOf(entity.getCoinAmount()));
            } else {
                this.learnMoneyValue.setText("");
            }
        }
    }
}
