package com.zenvetia.core.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenvetia.core.net.NetEnv;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between dp and pixels with the display's density, and answers what the screens ask
 * about the device, the app and their texts.
 */
public class DensityUtils {
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime;

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen's width and height in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // ---- the app and the device ----

    private static Context appContext() {
        return CoreSettings.getInstance().getApplication();
    }

    /**
     * The directory downloads are saved under, ending with '/': the app's external files
     * directory when there is one, otherwise its internal files directory.
     */
    public static String getStorageDir() {
        Context context = appContext();
        java.io.File dir = context == null ? null : context.getExternalFilesDir(null);
        if (dir == null && context != null) {
            dir = context.getFilesDir();
        }
        if (dir == null) {
            dir = android.os.Environment.getExternalStorageDirectory();
        }
        String path = dir.getAbsolutePath();
        return path.endsWith("/") ? path : path + "/";
    }

    /**
     * The configured home-page icon for this key ("homepage_school", ...), or null when there is
     * no cached set or it has no icon for the key.
     */
    public static String getIconUrl(com.zenvetia.core.greendao.entity.DynamicIconCacheEntity entity, String key) {
        return entity == null ? null : entity.getIconUrl(key);
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersionName() {
        return getAppVersionName(appContext());
    }

    public static String getAppVersion(Context context) {
        return getAppVersionName(context);
    }

    public static String getAppVersion() {
        return getAppVersionName();
    }

    public static String getVersionName(Context context) {
        return getAppVersionName(context);
    }

    /**
     * The channel the app was shipped through: the manifest's "CHANNEL" meta-data, else "official".
     */
    public static String getAppChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get("CHANNEL");
            return channel == null ? "official" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "official";
        }
    }

    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * A build for the QA team (build type "qa").
     */
    public static boolean isQaMode(Context context) {
        return "qa".equalsIgnoreCase(CoreSettings.getInstance().getBuildType());
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceNo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return getSystemVersion();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    // ---- views and input ----

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Whether the touch falls inside the view's bounds on screen.
     */
    public static boolean isTouchInView(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * Lets a multi-line text field scroll its own text instead of its scrolling parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void initEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setVerticalScrollBarEnabled(true);
        editText.setOnTouchListener((v, event) -> {
            if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                        && event.getAction() != MotionEvent.ACTION_CANCEL);
            }
            return false;
        });
    }

    /**
     * True at most once per half second, so a double tap does not act twice.
     */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * The praise button's pop: type 0 grows it and back (praised), 1 shrinks it and back (taken
     * back).
     */
    public static void playPraiseAnimation(int type, Context context, View view) {
        if (view == null) {
            return;
        }
        float scale = type == 0 ? 1.3f : 0.8f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, scale, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, scale, 1f));
        set.setDuration(300);
        set.start();
    }

    /**
     * Makes the web addresses in the text clickable.
     */
    public static void parseLinks(Context context, Spannable text) {
        if (text != null) {
            Linkify.addLinks(text, Linkify.WEB_URLS);
        }
    }

    /**
     * Makes the web addresses and phone numbers in the text tappable (a group notice's text).
     */
    public static void decorateText(Context context, Spannable text) {
        if (text != null) {
            Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        }
    }

    // ---- texts ----

    /**
     * Whether the text holds an emoji (a character outside the basic plane or a symbol the
     * backend cannot store).
     */
    public static boolean containsEmoji(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0x200D || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }

    public static String removeTags(String text, String[] tags) {
        if (text == null) {
            return "";
        }
        for (String tag : tags) {
            text = text.replace(tag, "");
        }
        return text;
    }

    /**
     * The day as the backend writes it, "yyyy-MM-dd".
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * A score without a needless ".0": 90.0 shows "90", 85.5 shows "85.5".
     */
    public static String formatScore(double score) {
        return new DecimalFormat("0.##").format(score);
    }

    /**
     * A byte count as B, KB, MB or GB with one decimal.
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.#").format(value) + units[unit];
    }

    /**
     * The thumbnail of a backend image: the same image asked for at small size.
     */
    public static String getSmallImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + (url.contains("?") ? "&" : "?") + "size=small";
    }

    /**
     * A link's full address: relative links are resolved against the backend.
     */
    public static String buildUrl(Context context, String link) {
        if (link == null) {
            return "";
        }
        if (link.startsWith("http://") || link.startsWith("https://")) {
            return link;
        }
        return NetEnv.getZenvetiaApi() + (link.startsWith("/") ? "" : "/") + link;
    }

    /**
     * An image or link address ready to load: trimmed, "//host/..." given https, a relative path
     * resolved against the backend; "" for none.
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        if (trimmed.startsWith("//")) {
            return "https:" + trimmed;
        }
        if (trimmed.contains("://") || trimmed.startsWith("file:") || trimmed.startsWith("res:")
                || trimmed.startsWith("content:") || trimmed.startsWith("data:")) {
            return trimmed;
        }
        return NetEnv.getZenvetiaApi() + (trimmed.startsWith("/") ? "" : "/") + trimmed;
    }

    /**
     * A new id for a view made in code, unique among the ids of this process.
     */
    public static int generateViewId() {
        return View.generateViewId();
    }

    /**
     * Makes the web addresses and phone numbers in the text tappable (a group's introduction).
     */
    public static void applySpans(Context context, Spannable text) {
        decorateText(context, text);
    }

    /**
     * A page address of the app's browser with the user's parameters added: the signed-in user's
     * id, the app version and the system ("os=Android"). The browser is then told not to add
     * them again (dontAppend).
     */
    public static String appendParams(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String userId = context == null ? "" : AccountUtils.getUserId(context);
        String version = context == null ? "" : getAppVersionName(context);
        return appendParams(url, "userId=" + (userId == null ? "" : userId), "appVersion=" + version, "os=Android");
    }

    /**
     * The address with "key=value" parameters added to its query.
     */
    public static String appendParams(String url, String... params) {
        StringBuilder result = new StringBuilder(url == null ? "" : url);
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                continue;
            }
            result.append(result.indexOf("?") < 0 ? '?' : '&').append(param);
        }
        return result.toString();
    }

    /**
     * The text with every occurrence of the keyword in the given colour; an empty keyword or text
     * comes back as it is.
     */
    public static CharSequence highlight(int color, String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
            spannable.setSpan(new android.text.style.ForegroundColorSpan(color), at, at + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
