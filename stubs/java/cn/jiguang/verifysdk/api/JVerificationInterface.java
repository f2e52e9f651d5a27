// Stand-in for JVerification (cn.jiguang.verifysdk, the carrier one-click sign-in SDK), which no
// registry serves and which is a sign-in service: it initialises, but reports that one-click
// verification is not available here (no carrier network to verify a number), so the app takes
// its own fallback, the SMS code login. It never signs anyone in.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    private static boolean initSuccess;
    private static JVerifyUIConfig uiConfig;

    public static void setDebugMode(boolean debug) {
    }

    /** Initialises the SDK and reports 8000 (initialised) to the callback. */
    public static void init(Context context, RequestCallback<String> callback) {
        initSuccess = true;
        if (callback != null) {
            callback.onResult(8000, "init success");
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** One-click verification needs the carrier's network: never available here. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            listener.onResult(7001, "verification not available");
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /** No auth page can be shown: reports failure (6001) with no token. */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        if (listener != null) {
            listener.onResult(6001, "verification not available", null);
        }
    }

    public static void dismissLoginAuthActivity() {
    }
}
