package com.zenvetia.core.utils.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects handed between screens in memory (an exam's questions, a web page's callback): put
 * under a key, read and removed by the screen that takes them. A key can be recorded for the
 * screen it belongs to.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, List<String>> ownerKeys = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public static CacheManager getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void remove(String key) {
        values.remove(key);
    }

    /**
     * Records that the key belongs to the owner (a screen).
     */
    public synchronized void recordKey(String owner, String key) {
        List<String> keys = ownerKeys.get(owner);
        if (keys == null) {
            keys = new ArrayList<>();
            ownerKeys.put(owner, keys);
        }
        if (!keys.contains(key)) {
            keys.add(key);
        }
    }

    public void bindKey(String owner, String key) {
        recordKey(owner, key);
    }

    public synchronized void clear() {
        values.clear();
        ownerKeys.clear();
    }
}
