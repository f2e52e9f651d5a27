package com.zenvetia.core;

import android.app.Application;
import android.content.Context;

import com.zenvetia.core.utils.CoreSettings;
import com.zenvetia.core.utils.StatisticsUtils;

/**
 * Readies the core for the launch screen: the core knows the application (also when the module
 * manager did not run), and an analytics session is open. The callback, when given, hears that
 * the core is ready.
 */
public class LaunchInitializer {

    public interface Callback {
        void onInitialized();
    }

    public static void init(Context context, Callback callback) {
        if (CoreSettings.getInstance().getApplication() == null) {
            Context app = context.getApplicationContext();
            if (app instanceof Application) {
                CoreSettings.getInstance().setApplication((Application) app);
            }
        }
        StatisticsUtils.init();
        if (callback != null) {
            callback.onInitialized();
        }
    }
}
