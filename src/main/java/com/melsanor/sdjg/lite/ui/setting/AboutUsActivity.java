/*
 * Shows the app's about screen: the installed version, an optional newer version passed in by the
 * caller, and links to license and policy pages. onCreate reads the update bundle from the
 * launching intent, finds the views and sends every click to the one onClick switch. onStart then
 * fills the version texts, so readUpdateInfo has to run first for the newer-version row to appear.
 */
package com.melsanor.sdjg.lite.ui.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.web.ZenvetiaWebActivity;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only when the launching intent carries an "updateBundle" extra; versionUrl and
     * versionName come from that same bundle and stay null otherwise.
     */
    private boolean hasUpdate;
    private String versionUrl;
    private String versionName;

    private LinearLayout versionLayout;
    private TextView currentVersionText;
    private TextView newVersionText;
    private Button updateButton;

    private ImageView statementView;

    private TextView businessLicenseView;
    private TextView netCultureView;
    private TextView businessCultureView;

    private TextView saleView;
    private TextView selfView;

    /**
     * A missing intent or a missing bundle leaves hasUpdate false. A bundle that lacks the keys
     * still sets hasUpdate true, with null strings.
     */
    private void readUpdateInfo() {
        Intent intent = getIntent();
        String updateText = "关于--->getUpdateInfo: intent = " + intent;
        if (intent == null)
            return;
        Bundle bundle = intent.getBundleExtra("updateBundle");
        updateText = "关于--->getUpdateInfo: bundle = " + bundle;
        if (bundle != null) {
            hasUpdate = true;
            versionUrl = bundle.getString("versionUrl");
            versionName = bundle.getString("versionName");
        }
        updateText = "关于---> versionUrl = " + versionUrl +
                "\nversionName = " + versionName;

    }

    private void initViews() {
        showActionBar();
        // titleBar is inherited from the base class, so the title view is looked up inside it, not
        // in the content layout.
        TextView title = (TextView) titleBar.findViewById(R.id.actionbarTitle);
        title.setText("关于我们");

        currentVersionText = (TextView) findViewById(R.id.tv_about_us_now_version);
        statementView = (ImageView) findViewById(R.id.tv_about_us_statement);
        versionLayout = (LinearLayout) findViewById(R.id.activity_about_version_layout);
        newVersionText = (TextView) findViewById(R.id.tv_about_us_new_version);
        updateButton = (Button) findViewById(R.id.btn_about_us_update);

        TextView copyRight = (TextView) findViewById(R.id.tv_copyright);

        businessLicenseView = findViewById(R.id.tv_business_license);
        netCultureView = (TextView) findViewById(R.id.tv_net_culture);
        businessCultureView = (TextView) findViewById(R.id.tv_business_culture);

        saleView = findViewById(R.id.tv_sale);
        selfView = findViewById(R.id.tv_self);
    }

    private void bindListeners() {
        updateButton.setOnClickListener(this);
        statementView.setOnClickListener(this);
        businessLicenseView.setOnClickListener(this);
        netCultureView.setOnClickListener(this);
        businessCultureView.setOnClickListener(this);
        saleView.setOnClickListener(this);
        selfView.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout is already in place while
        // the base class's onCreate runs.
        setContentView(R.layout.activity_about_our);
        super.onCreate(savedInstanceState);
        // Views must be found before listeners are bound, or bindListeners would use null fields.
        readUpdateInfo();
        initViews();
        bindListeners();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the current-version text is rebuilt each time the screen
        // returns. The newer-version row is only ever made visible, because hasUpdate does not
        // change after onCreate.
        currentVersionText.setText(getResources().getString(R.string.about_us_current_version_text, getAppVersionName()));
        if (hasUpdate) {
            versionLayout.setVisibility(View.VISIBLE);
            newVersionText.setText(getResources().getString(R.string.about_us_new_version_text, versionName));
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it; startActivity throws
     * ActivityNotFoundException if none does.
     */
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Any failure of the package lookup, including NameNotFoundException, returns a fixed "version
     * unknown" label instead of throwing.
     */
    public String getAppVersionName() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return "版本号未知";
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_about_us_update:
                openUrl(versionUrl);
                break;
            case R.id.tv_about_us_statement:
                // Shows the current user id
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(AboutUsActivity.this, UserUtils.getUserId(AboutUsActivity.this));
                    }
                });
                break;
            case R.id.tv_business_license:
                // The three license entries open the same screen and differ only in the index 0, 1
                // or 2 passed to its factory.
                startActivity(LicenseActivity.Companion.createIntent(this, 0));
                break;
            case R.id.tv_net_culture:
                startActivity(LicenseActivity.Companion.createIntent(this, 1));
                break;
            case R.id.tv_business_culture:
                startActivity(LicenseActivity.Companion.createIntent(this, 2));
                break;
            case R.id.tv_sale:
                // Both policy pages open in the app's own web activity with a fixed page address
                // and title, not in an external browser.
                startActivity(ZenvetiaWebActivity.createIntent(this,
                        "https://static.company.example/user_center/common_protocal/afterSale.html", "售后政策"));
                break;
            case R.id.tv_self:
                startActivity(ZenvetiaWebActivity.createIntent(this,
                        "https://static.company.example/user_center/common_protocal/privacy.html", "隐私政策"));
                break;
        }
    }
}
