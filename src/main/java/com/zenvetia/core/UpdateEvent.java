package com.zenvetia.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenvetia.core.utils.BaseDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * A newer version of the app is out: its name and where to download it. Posted sticky; the home
 * screen offers the download once and the mine tab marks the settings entry.
 */
public class UpdateEvent {
    private final String versionName;
    private final String versionUrl;

    public UpdateEvent(String versionName, String versionUrl) {
        this.versionName = versionName;
        this.versionUrl = versionUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    /**
     * Offers the download: confirming opens the address in the browser.
     */
    public static void handle(Activity activity, UpdateEvent event) {
        if (event == null || activity.isFinishing()) {
            return;
        }
        new BaseDialog.Builder(activity)
                .setTitle("发现新版本 " + event.getVersionName())
                .setMessage("是否前往下载？")
                .setNegativeText("以后再说")
                .setPositiveText("立即更新")
                .setPositiveListener(v -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(event.getVersionUrl()))))
                .create().show();
    }
}
