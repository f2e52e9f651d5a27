package com.melsanor.sdjg.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.melsanor.sdjg.lite.ui.launching.LaunchingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the app under Robolectric as a device would, for the start command and the tests: the
 * backend stand-in on loopback with NetEnv pointed at it, the launcher's intent, the clock, the
 * backend's answers and each activity the app starts, and a user who allows the permissions the
 * app asks for.
 */
public final class AppDriver {
    private static BackendServer backend;
    private static String backendUrl;
    private static final Map<Object, Boolean> answeredRequests = new IdentityHashMap<>();
    /** The screens shown for the current test's app; the class outlives the app, so they are kept here. */
    private static final List<ActivityController<?>> shown = new ArrayList<>();
    private static Application shownFor;

    /** Starts the backend stand-in once per run and points NetEnv at it (again: other tests may move it). */
    public static BackendServer backend() throws IOException {
        if (backend == null) {
            backend = new BackendServer();
            backendUrl = backend.start();
        }
        System.setProperty(NetEnv.API_PROPERTY, backendUrl);
        // the IM client read its address service's URL when the app started, before this
        com.melsanor.internal.imsdk.config.SdkConfig.setServerAddress(NetEnv.getImServerAddress());
        return backend;
    }

    /**
     * ARouter keeps the first Application it was given, and the services it made with it, while
     * each Robolectric test has its own: hands it the test's one (call before a test routes).
     */
    public static void resetRouter() throws ReflectiveOperationException {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // the services made for an earlier test's app are made again, and started, for this one
        Field servicesContext = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredField("mContext");
        servicesContext.setAccessible(true);
        servicesContext.set(null, RuntimeEnvironment.getApplication());
        Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(null)).clear();
        // so does the community's unread counter, which asks for an earlier test's user
        Field counter = com.zenvetia.core.PostRefreshManager.class.getDeclaredField("instance");
        counter.setAccessible(true);
        counter.set(null, null);
    }

    /**
     * Stores the signed-in user's IM id, dropping the one the IM manager (one per process, so it
     * outlives a test's app) kept from an earlier test.
     */
    public static void saveImId(String imId) throws ReflectiveOperationException {
        Field kept = SimpleImManager.class.getDeclaredField("mMyImId");
        kept.setAccessible(true);
        kept.setInt(SimpleImManager.getInstance(), -1);
        UserUtils.saveImId(RuntimeEnvironment.getApplication(), imId);
    }

    /**
     * Creates and shows a screen. Screens an earlier test's app left open are destroyed first, as
     * the system does with a finished app's screens, so that their windows lay out no more.
     */
    private static <T extends Activity> Activity show(Class<T> screen, Intent intent) {
        if (shownFor != RuntimeEnvironment.getApplication()) {
            for (ActivityController<?> controller : shown) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // a screen that cannot close in the new app's world is gone with its app anyway
                }
            }
            shown.clear();
            shownFor = RuntimeEnvironment.getApplication();
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        shown.add(controller);
        return controller.setup().get();
    }

    /** Opens the app from its launcher entry and follows it to the screen it rests on. */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchingActivity.class);
        return follow(show(LaunchingActivity.class, intent));
    }

    /** Opens one screen with the given intent and follows the app from there. */
    public static <T extends Activity> Activity open(Class<T> screen, Intent intent) {
        return follow(show(screen, intent));
    }

    /**
     * Lets the app run (the clock, the backend's answers, the activities it starts) until nothing
     * is left to happen, and returns the activity then on top.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity top) {
        int quiet = 0;
        for (int round = 0; round < 600 && quiet < 5; round++) {
            settle();
            answerPermissionRequest(top);
            Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    top = show(screen, next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                quiet = 0;
            } else {
                quiet = OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            }
        }
        return top;
    }

    /** Advances the clock a little and runs what is due, giving the backend's answers time to arrive. */
    public static void settle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** Settles (up to 100 times) until each picture is fetched and decoded; whether all are. */
    public static boolean decoded(List<SimpleDraweeView> pictures) {
        for (int i = 0; i < 100 && !pictures.stream().allMatch(p -> p.getHierarchy().hasImage()); i++) settle();
        return pictures.stream().allMatch(p -> p.getHierarchy().hasImage());
    }

    /** The user allows what the screen asks for. */
    private static void answerPermissionRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || answeredRequests.containsKey(request)) {
            return;
        }
        answeredRequests.put(request, true);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The texts a user sees on the screen: every shown text view's text, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts of the toast shown last (a plain or an icon toast), or none. */
    public static List<String> toastTexts() {
        List<String> texts = new ArrayList<>();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            collectAll(toast.getView(), texts);
        } else if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null) {
            texts.add(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return texts;
    }

    /** The first text view under root, shown or not, that reads the text; null if none does. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectAll(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        // a view scrolled out of its parent (a pager's side page) has no visible part on screen
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private AppDriver() {
    }
}
