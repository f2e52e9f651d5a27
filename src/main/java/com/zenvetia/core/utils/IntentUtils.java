package com.zenvetia.core.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents into the system.
 */
public class IntentUtils {

    /**
     * The system settings page of the app with this package.
     */
    public static Intent getAppSettingsIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
