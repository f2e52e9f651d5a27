package com.zenvetia.core.utils;

import android.content.Context;

/**
 * Tells the user how to allow the app the location, for the nearby posts.
 */
public class LocationSettingDialog {
    private final BaseDialog dialog;

    public LocationSettingDialog(Context context) {
        dialog = new BaseDialog.Builder(context)
                .setTitle("开启定位")
                .setMessage("请在系统设置中允许获取位置信息，以查看附近的帖子")
                .setPositiveText("我知道了")
                .create();
    }

    public void show() {
        dialog.show();
    }
}
