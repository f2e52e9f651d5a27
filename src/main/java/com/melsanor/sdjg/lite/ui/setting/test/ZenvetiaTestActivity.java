/*
 * A developer screen for testers: it switches the backend environment, toggles stored encryption
 * and statistics flags, clears dialog records and the local database, fires sample list requests,
 * copies the push token and opens sample pages. It closes at once unless test mode is enabled in
 * CoreSettings. onStart fills the views from stored settings and then attaches listeners. View
 * clicks go to onClick, and radio changes go through onCheckedChanged to switchEnvironment, which
 * asks for confirmation before changing NetEnv.
 */
package com.melsanor.sdjg.lite.ui.setting.test;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.zenvetia.core.PageJumper;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.entity.TabEntity;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.EnvType;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.switchbutton.SwitchButton;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.CoreSettings;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.DatabaseHelper;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.newlearn.MyAchievementActivity;
import com.melsanor.sdjg.lite.util.qastatistics.QaStatisticsService;

import org.json.JSONObject;

public class ZenvetiaTestActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.activity_test_radiobutton_debug)
    RadioButton rbDebug;

    @BindView(R.id.activity_test_radiobutton_staging)
    RadioButton rbStaging;

    @BindView(R.id.activity_test_radiobutton_release)
    RadioButton rbRelease;

    @BindView(R.id.activity_test_radiogroup_env)
    RadioGroup radioGoup;

    @BindView(R.id.tv_test_address)
    TextView tv_test_address;

    @BindView(R.id.activity_test_btn_encrypt)
    SwitchButton btnEncrypt;

    @BindView(R.id.activity_test_btn_removedialog)
    Button btnDialog;

    @BindView(R.id.activity_test_btn_cleardb)
    Button btnClearDB;

    @BindView(R.id.activity_test_tv_mitoken)
    TextView tvToken;

    @BindView(R.id.activity_test_btn_refresh_asklist)
    Button btnRefreshAsk;

    @BindView(R.id.activity_test_btn_refresh_feed)
    Button btnRefreshFeed;

    @BindView(R.id.activity_test_btn_html)
    Button btnHtml;

    @BindView(R.id.activity_test_btn_exam)
    Button btnExam;

    @BindView(R.id.activity_test_btn_h5)
    Button btnH5;

    @BindView(R.id.activity_test_new_question_bank)
    Button activityTestNewQuestionBank;

    @BindView(R.id.activity_test_question_encrypt)
    SwitchButton btnQuestionEncrypt;

    @BindView(R.id.activity_test_btn_statistics)
    SwitchButton btnStatistics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With test mode off, the activity finishes before the layout is set or the views are
        // bound. Android then skips onStart, so the unbound fields are never touched.
        if (!CoreSettings.get().isTestEnabled()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing before binding means that, on the first start, restoring the saved
        // environment radio does not reach onCheckedChanged and open the switch dialog.
        refreshEnvInfo();
        bindListeners();
    }

    private void bindListeners() {
        tv_test_address.setOnClickListener(this);
        btnEncrypt.setOnClickListener(this);
        btnDialog.setOnClickListener(this);
        btnClearDB.setOnClickListener(this);
        radioGoup.setOnCheckedChangeListener(this);
        tvToken.setOnClickListener(this);
        btnRefreshAsk.setOnClickListener(this);
        btnRefreshFeed.setOnClickListener(this);
        btnHtml.setOnClickListener(this);
        btnExam.setOnClickListener(this);
        btnH5.setOnClickListener(this);
        activityTestNewQuestionBank.setOnClickListener(this);
        btnQuestionEncrypt.setOnClickListener(this);
        btnStatistics.setOnClickListener(this);
    }

    private void refreshEnvInfo() {
        // Each environment name is lower-cased and put on its own line, four lines in all.
        tv_test_address.setText("个人中心测试环境：" + NetEnv.getPersonalTestEnv().toLowerCase() + "\n社区测试环境：" + NetEnv.getCommunityTestEnv().toLowerCase() +
                "\nIM测试环境：" + NetEnv.getImTestEnv().toLowerCase() +
                "\n题库测试环境：" + NetEnv.getQuestionBankTestEnv().toLowerCase());

        btnEncrypt.setChecked(UserUtils.isEncryptEnabled(this));
        btnQuestionEncrypt.setChecked(UserUtils.isQuestionEncryptEnabled(this));
        btnStatistics.setChecked(UserUtils.isStatisticsEnabled(this));

        // Any environment other than DEBUG or STAGING is shown as release.
        EnvType e = NetEnv.getEnv();
        if (e.equals(EnvType.DEBUG)) {
            rbDebug.setChecked(true);
        } else if (e.equals(EnvType.STAGING)) {
            rbStaging.setChecked(true);
        } else {
            rbRelease.setChecked(true);
        }

        // The registration id arrives asynchronously. Until the callback fills it with the app key
        // and the id on two lines, the token text keeps its previous value.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String registrationId) {
                StringBuffer sb = new StringBuffer();
                sb.append("AppKey:").append(MobSDK.getAppkey()).append("\n").append("Token:").append(registrationId);
                tvToken.setText(sb.toString());
            }
        });
    }

    /**
     * Sends one ask-list request for the current user with a fixed channel code, using the current
     * time as reqTime, page size 10 and the page number fixed at -1. The response body is not
     * read.
     */
    private void refreshAskList() {

        // The request and its callback hold the application context, not the activity.
        final Context context = getApplicationContext();
        RequestBuilder builder = HttpClient.newBuilder();
        builder.url(ApiConfig.ASK_LIST_URL);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addParam("reqTime", System.currentTimeMillis());
        builder.addIntParam("pageSize", 10);
        builder.addIntParam("pageNo", -1);
        builder.withContext(context);
        builder.addParam("channelCode", "CS_APP_ANDROID");

        builder.build().enqueue(new ResultMessageCallback() {

            @Override
            public void onResponse(JSONObject jsonObject, int sequence) {

            }

            @Override
            public void onAfter(int id) {
                // The toast comes from onAfter rather than onResponse, so it only shows that the
                // request finished, not that it succeeded.
                ToastUtils.showToast(context, "应该可能也许成功了吧");
            }
        });
    }

    /**
     * Same request shape as refreshAskList, but against the feed URL and without the channel code.
     */
    private void refreshFeed() {

        final Context context = getApplicationContext();
        RequestBuilder builder = HttpClient.newBuilder();
        builder.url(ApiConfig.FEED_URL);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addParam("reqTime", System.currentTimeMillis());
        builder.addIntParam("pageSize", 10);
        builder.addIntParam("pageNo", -1);
        builder.withContext(context);

        builder.build().enqueue(new ResultMessageCallback() {

            @Override
            public void onResponse(JSONObject jsonObject, int sequence) {

            }

            @Override
            public void onAfter(int id) {
                ToastUtils.showToast(context, "应该可能也许成功了吧");
            }
        });
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Ids not listed are ignored. Each listed radio leads to the confirmation dialog, not to
        // an immediate switch.
        switch (checkedId) {
            case R.id.activity_test_radiobutton_debug:
                switchEnvironment(EnvType.DEBUG);
                break;
            case R.id.activity_test_radiobutton_release:
                switchEnvironment(EnvType.RELEASE);
                break;
            case R.id.activity_test_radiobutton_staging:
                switchEnvironment(EnvType.STAGING);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_test_address:
                startActivity(new Intent(this, TestAddressActivity.class));
                break;
            case R.id.activity_test_btn_refresh_asklist:
                refreshAskList();
                break;
            case R.id.activity_test_btn_refresh_feed:
                refreshFeed();
                break;
            case R.id.activity_test_btn_encrypt:


                // Stores the opposite of what isChecked reports at click time; for example, a
                // switch reporting true stores false.
                UserUtils.setEncryptEnabled(this, !btnEncrypt.isChecked());
                break;
            case R.id.activity_test_btn_removedialog:

                // Turns dialogs off, wipes both their flags and their cache, then confirms with a
                // toast.
                UserUtils.setDialogEnabled(this, false);
                UserUtils.clearDialogFlags(this);
                UserUtils.clearDialogCache(this);
                ToastUtils.showToast(this, "弹窗记录已清除");
                break;
            case R.id.activity_test_btn_cleardb:
                clearDatabase();
                break;
            case R.id.activity_test_tv_mitoken:
                copyToken();
                break;
            case R.id.activity_test_btn_html:
                // All settings must be made on the jumper before jump() is called; this opens a
                // sample lesson-list page with the title bar hidden and sharing allowed.
                PageJumper jumper = new PageJumper();
                jumper.setUrl("https://lite.school.example/h5-landing/#/lessonList");
                jumper.setTitle("示例学历大讲堂");
                jumper.setTitleVisible(false);
                jumper.setShareEnabled(true);
                jumper.jump();
                break;
            case R.id.activity_test_btn_exam:
                UserNavigator.navigate("case R.id.activity_test_btn_exam:", 1, 1, 100);
                break;
            case R.id.activity_test_btn_h5:
                // Builds a sample TabEntity (5 lessons in total, 2 attended, 19 days) and passes
                // it under "my_achievement_data". For putExtra to accept it, TabEntity must be
                // Serializable or Parcelable.
                Intent intent = new Intent(this, MyAchievementActivity.class);
                TabEntity tabEntity = new TabEntity();
                tabEntity.setTabName("7天自考训练营");
                tabEntity.setTotalLessonCount(5);
                tabEntity.setAttendLessonCount(2);
                tabEntity.setDays(19);
                intent.putExtra("my_achievement_data", tabEntity);
                startActivity(intent);
                break;
            case R.id.activity_test_new_question_bank:
                UserNavigator.navigate(this, "2680", 5065615, 0, true, true);
                break;
            case R.id.activity_test_question_encrypt:
                UserUtils.setQuestionEncryptEnabled(this, !btnQuestionEncrypt.isChecked());
                break;
            case R.id.activity_test_btn_statistics:
                // The switch value read at click time decides both steps. A switch reporting false
                // stores true and starts QaStatisticsService; one reporting true stores false and
                // stops it, so the stored flag and the service agree.
                boolean checked = btnStatistics.isChecked();
                UserUtils.setStatisticsEnabled(this, !checked);
                Intent statisticsServiceIntent = new Intent(this, QaStatisticsService.class);
                if (!checked) {
                    startService(statisticsServiceIntent);
                } else {
                    stopService(statisticsServiceIntent);
                }
                break;
        }
    }

    /**
     * Drops every table, then creates them again on the session's database, leaving the tables in
     * place but empty.
     */
    private void clearDatabase() {
        DaoUtil.getDaoMaster(this);
        DatabaseHelper.dropAllTables(DaoUtil.getDaoSession(this).getDatabase(), true);

        DaoUtil.getDaoMaster(this);
        DatabaseHelper.createAllTables(DaoUtil.getDaoSession(this).getDatabase(), true);

        ToastUtils.showToast(this, "数据库清理完成");
    }

    private void copyToken() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the whole trimmed label, so the clipboard gets both the AppKey line and the Token
        // line, not the token alone.
        ClipData mClipData = ClipData.newPlainText("text", tvToken.getText().toString().trim());
        cmb.setPrimaryClip(mClipData);
        ToastUtils.showToast(this, "Token已复制到剪贴板");
    }

    /**
     * Nothing changes until the dialog's positive button is pressed.
     */
    private void switchEnvironment(final EnvType env) {

        // Anything that is neither DEBUG nor STAGING is described as production, matching the
        // release fallback in refreshEnvInfo.
        String envDescription = "";
        if (env.equals(EnvType.DEBUG)) {
            envDescription = "测试环境";
        } else if (env.equals(EnvType.STAGING)) {
            envDescription = "预生产环境";
        } else {
            envDescription = "生产环境";
        }

        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setMessage("确定切换到" + envDescription + "吗?");
        builder.setNegativeText("不切换");
        builder.setPositiveText("切换");

        builder.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling puts the radio back on the current environment. The listener is
                // removed meanwhile, so this programmatic check does not reopen the dialog, and is
                // then restored.
                radioGoup.setOnCheckedChangeListener(null);
                refreshEnvInfo();
                radioGoup.setOnCheckedChangeListener(ZenvetiaTestActivity.this);
            }
        });

        builder.setPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears stored user info and app data before saving the new environment. The
                // radio already shows the chosen option, so the views are not refreshed here.
                UserUtils.clearUserInfo(ZenvetiaTestActivity.this);
                UserUtils.clearAppData(getApplicationContext());
                NetEnv.setEnv(env);
            }
        });

        builder.create().show();
    }
}
