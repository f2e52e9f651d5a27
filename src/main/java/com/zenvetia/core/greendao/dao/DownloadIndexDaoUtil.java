package com.zenvetia.core.greendao.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stored download records, one per file path (the file's URL). Records are kept as JSON in
 * the "download_index" preferences, so the download service and the download screen (separate
 * objects, same process) always read the latest state.
 */
public class DownloadIndexDaoUtil {
    private static final String PREFS = "download_index";
    private static final Gson GSON = new Gson();

    private final Context context;
    private SharedPreferences prefs;

    /**
     * A Service builds this in a field initializer, before it is attached to its base context,
     * so the preferences are opened on first use.
     */
    public DownloadIndexDaoUtil(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            Context app = context.getApplicationContext();
            prefs = (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * The record for this file path, or null when there is none.
     */
    public synchronized DownloadIndexEntity getEntity(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        String json = prefs().getString(filePath, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, DownloadIndexEntity.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Inserts the record, or replaces the one stored under the same file path.
     */
    public synchronized void updateEntity(DownloadIndexEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getFilePath())) {
            return;
        }
        prefs().edit().putString(entity.getFilePath(), GSON.toJson(entity)).commit();
    }

    public void insertEntity(DownloadIndexEntity entity) {
        updateEntity(entity);
    }

    public synchronized void deleteEntity(DownloadIndexEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getFilePath())) {
            return;
        }
        prefs().edit().remove(entity.getFilePath()).commit();
    }

    /**
     * Every stored record, in no particular order.
     */
    public synchronized List<DownloadIndexEntity> getAllEntities() {
        List<DownloadIndexEntity> list = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            if (e.getValue() instanceof String) {
                try {
                    DownloadIndexEntity entity = GSON.fromJson((String) e.getValue(), DownloadIndexEntity.class);
                    if (entity != null) {
                        list.add(entity);
                    }
                } catch (RuntimeException ignored) {
                    // a record that does not parse is skipped
                }
            }
        }
        return list;
    }
}
