/*
 * Opens about-us, passing on the update bundle this activity was started with when there is one.
 * Logout records the click, ends the IM session through the routed service if the route resolves,
 * clears the stored user and closes the screen.
 */
package com.melsanor.sdjg.lite.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.router.messageservice.IMCallback;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.setting.AboutUsActivity;

/**
 * The mine tab's settings: about us (with the update info the mine tab hands on, and the licences
 * from there) and the account's logout.
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_setting);
        super.onCreate(savedInstanceState);
        setToolbarTitle("设置");
        findViewById(R.id.layout_about_us).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_about_us:
                Intent intent = new Intent(this, AboutUsActivity.class);
                // Absent when the mine tab had no update info; the about page then gets no
                // updateBundle extra.
                Bundle update = getIntent().getBundleExtra("updateBundle");
                if (update != null) {
                    intent.putExtra("updateBundle", update);
                }
                startActivity(intent);
                break;
            case R.id.btn_logout:
                StatisticsUtils.recordAction(this, "click_logout", "setting_page");
                // The IM session ends first; it still needs the user's ids.
                Object im = ARouter.getInstance().build("/message/IMCallbackImpl").navigation();
                // The routed object is used only if it is an IMCallback; if the route resolves to
                // nothing, logout still clears the user.
                if (im instanceof IMCallback) {
                    ((IMCallback) im).logOut();
                }
                UserUtils.clearUserInfo(this);
                finish();
                break;
        }
    }
}
