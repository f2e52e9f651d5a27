/*
 * Holds coupon config as string pairs loaded from the backend and shared process-wide through
 * getInstance. init() posts the request. keep() parses the reply into a new map, swaps it in and
 * sets loaded under the listeners lock, then calls each live listener outside that lock. Listeners
 * are held weakly, and cleared ones are dropped when the list is next walked. The getters fall
 * back to -1 or "" while the map is empty.
 */
package com.zenvetia.core;

import android.content.Context;

import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestFactory;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class CouponsConfigManager {
    /** The backend's path of a user's config. */
    public static final String PATH = "tradeApi/coupon/queryCouponConfig";

    /**
     * volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile CouponsConfigManager instance;

    /**
     * Callers must keep their own strong reference to a listener, or it may be collected and
     * silently skipped.
     */
    private final List<WeakReference<OnCouponsConfigChangeListener>> listeners = new ArrayList<>();
    private boolean loaded = false;

    private HashMap<String, String> configs = new HashMap<>();

    private CouponsConfigManager(){

    }

    public static CouponsConfigManager getInstance(){
        if (instance == null){
            synchronized (CouponsConfigManager.class){
                if (instance == null){
                    instance = new CouponsConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the config (names and values) of the user whose id the caller hands in from the
     * backend, keeps it and tells every live listener. A failed request leaves the config as it was.
     */
    public void init(Context context, String configJson) {
        // onError is empty, so on failure loaded stays false and waiting listeners stay registered
        // until a later init succeeds.
        RequestFactory.newRequest().url(PATH)
                .put("userId", configJson)
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A null reply counts as an empty object: loaded becomes true while
                        // hasConfig() stays false.
                        keep(response == null ? new JSONObject() : response);
                    }
                });
    }

    private void keep(JSONObject json) {
        HashMap<String, String> parsed = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            parsed.put(key, json.optString(key));
        }
        List<OnCouponsConfigChangeListener> toTell = new ArrayList<>();
        synchronized (listeners) {
            // The map is replaced, not merged, so keys missing from a newer reply disappear.
            configs = parsed;
            loaded = true;
            for (Iterator<WeakReference<OnCouponsConfigChangeListener>> it = listeners.iterator(); it.hasNext(); ) {
                OnCouponsConfigChangeListener listener = it.next().get();
                if (listener == null) {
                    it.remove();
                } else {
                    toTell.add(listener);
                }
            }
        }
        // Listeners run from a copy, outside the lock, so their code neither holds the lock nor
        // walks the shared list.
        for (OnCouponsConfigChangeListener listener : toTell) {
            listener.onConfigUpdate();
        }
    }

    public void addListener(OnCouponsConfigChangeListener listener){
        if (listener == null){
            return;
        }
        synchronized (listeners){
            listeners.add(new WeakReference<>(listener));
            // A listener added after a non-empty load is called at once, still inside the lock;
            // after an empty load it is not called here.
            if (hasConfig()) {
                listener.onConfigUpdate();
            }
        }
    }

    public int getHeartbeatInterval() {
        if (!hasConfig()) {
            return -1;
        }
        try {
            // A missing or non-numeric value makes parseInt throw, which gives -1.
            return Integer.parseInt(configs.get("app_im_heartbeat_interval "));
        } catch (Exception e) {
            return -1;
        }
    }

    public String getEntSecretKey() {
        if (!hasConfig()) {
            return "";
        }
        // Returns null when the map is non-empty but lacks this key.
        return configs.get("ent_secret_key");
    }

    public boolean hasConfig(){
        return configs != null && configs.size() != 0;
    }

    /**
     * True after any reply, even an empty one; hasConfig() tells whether that reply carried
     * entries.
     */
    public boolean isConfigLoaded() {
        return loaded;
    }

    public String getCouponFunc(){
        if (!hasConfig()){
            return "";
        }
        return configs.get("coupon_func");
    }


    public interface OnCouponsConfigChangeListener{
        void onConfigUpdate();
    }
}
