package com.zenvetia.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * Follows a pop-up's or advert's link: an app page by its route (with the id of what it shows),
 * else a web address in the app's browser.
 */
public class SkipRouter {
    private static final String TAG = "SkipRouter";

    public static void route(Context context, int skipType, String skipName, int skipId, String title,
                             String pagePath, String originalId) {
        if (!TextUtils.isEmpty(pagePath)) {
            UserNavigator.toOriginalPage(TextUtils.isEmpty(originalId) ? String.valueOf(skipId) : originalId, pagePath);
        } else if (skipName != null && (skipName.startsWith("http") || skipName.startsWith("/"))) {
            PageJumper jumper = new PageJumper();
            jumper.setUrl(skipName);
            jumper.setTitle(title == null ? "" : title);
            jumper.jump();
        } else {
            Log.w(TAG, "nothing to open for skip type " + skipType + ": " + skipName);
        }
    }

    public static void navigate(Context context, int skipType, String skipName, int skipId, String title) {
        route(context, skipType, skipName, skipId, title, null, null);
    }
}
