package com.zenvetia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvetia.core.JMlinkEntity;
import com.zenvetia.core.entity.TabEntity;

/**
 * The signed-in user's account, as login stores it in the "user_info" preferences.
 */
public class AccountUtils {
    public static final String PREFS = "user_info";
    public static final String KEY_USER_ID = "userId";

    /** A caller without a context yet (a field of a fragment being created) reads the app's. */
    static SharedPreferences prefs(Context context) {
        Context app = context == null ? CoreSettings.getInstance().getApplication() : context.getApplicationContext();
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The user id, or "" when nobody is signed in.
     */
    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }
    public static int getIntUserId(Context context) {
        return UserUtils.toIntId(getUserId(context));
    }

    public static boolean isLogin(Context context) {
        return !getUserId(context).isEmpty();
    }

    public static boolean isLoggedIn(Context context) {
        return isLogin(context);
    }

    /**
     * The token the backend knows the user by in the "zenvetiaUserId" header: the userAuth the
     * login gave, else the user id.
     */
    public static String getUserToken(Context context) {
        String auth = UserUtils.getUserAuth(context);
        return auth.isEmpty() ? getUserId(context) : auth;
    }

    /**
     * The user's id in the community's services.
     */
    public static String getUserServiceId(Context context) {
        return prefs(context).getString("serviceId", getUserId(context));
    }

    /**
     * The site, channel and QR code the user came through (the link that opened the app), or
     * {@link JMlinkEntity#getDEFAULT()} when none came.
     */
    public static JMlinkEntity getJMlinkEntity(Context context) {
        SharedPreferences p = prefs(context);
        if (!p.contains("siteId")) {
            return JMlinkEntity.getDEFAULT();
        }
        return new JMlinkEntity(p.getInt("mlinkId", -1), p.getString("channel", ""),
                p.getString("urlQRCode", ""), p.getString("siteId", ""));
    }

    public static JMlinkEntity getUserInfo(Context context) {
        return getJMlinkEntity(context);
    }

    public static String getSiteId(Context context) {
        return getJMlinkEntity(context).getSiteId();
    }

    /**
     * The organization the user belongs to; 0 for a user of no organization.
     */
    public static int getOrganizationId(Context context) {
        return prefs(context).getInt("organizationId", 0);
    }

    /**
     * A user who has bought a course (a student rather than a visitor).
     */
    public static boolean isStudent(Context context) {
        return UserUtils.hasVipCourse(context);
    }

    public static boolean isSignUp(Context context) {
        return isStudent(context);
    }

    /**
     * Whether the user already joined the course's group (saw its QR code).
     */
    public static boolean isInGroup(Context context) {
        return prefs(context).getBoolean("hasSeenQrCode", false);
    }

    public static boolean isGroupJoined(Context context) {
        return isInGroup(context);
    }

    /**
     * Keeps that the user unlocked the subjects with the password.
     */
    public static void markUnlocked(Context context) {
        prefs(context).edit().putBoolean("unlocked", true).apply();
    }

    /**
     * The style the learn tab shows a course tab in, as last stored for that tab; 0 at first.
     */
    public static int tabStyleOf(Context context, TabEntity tab) {
        return prefs(context).getInt("tabStyle_" + tab.getAccountKey(), 0);
    }

    static void setTabStyle(Context context, TabEntity tab, int tabStyle) {
        prefs(context).edit().putInt("tabStyle_" + tab.getAccountKey(), tabStyle).apply();
    }
}
