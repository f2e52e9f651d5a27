package com.zenvetia.core.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The intent that opens this app's page of the system settings (to grant a permission).
 */
public class SettingsIntents {
    public static final SettingsIntents INSTANCE = new SettingsIntents();
    public static final SettingsIntents Companion = INSTANCE;

    public Intent getAppSettingsIntent(Context context) {
        return IntentUtils.getAppSettingsIntent(context.getPackageName());
    }

    public Intent appSettingsIntent(Context context) {
        return getAppSettingsIntent(context);
    }
}
