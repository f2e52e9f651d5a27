package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The entry icons the backend configures for the home page, kept between launches: one image
 * address per icon key ("homepage_school", "homepage_course", "homepage_tiku", ...), with the
 * time the set was loaded. iconJson holds the set as the backend sent it, either an object
 * {key: url} or an array [{"iconKey"|"key": ..., "iconUrl"|"url": ...}].
 */
public class DynamicIconCacheEntity implements IKeepEntity {
    private Long id;
    private String iconJson;
    private long updateTime;
    private transient Map<String, String> icons;

    public DynamicIconCacheEntity() {
    }

    public DynamicIconCacheEntity(Long id, String iconJson, long updateTime) {
        this.id = id;
        this.iconJson = iconJson;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIconJson() {
        return iconJson;
    }

    public void setIconJson(String iconJson) {
        this.iconJson = iconJson;
        this.icons = null;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The icon address for this key, or null when the set has none.
     */
    public String getIconUrl(String key) {
        if (key == null) {
            return null;
        }
        return getIcons().get(key);
    }

    public void putIconUrl(String key, String url) {
        Map<String, String> map = new HashMap<>(getIcons());
        map.put(key, url);
        this.iconJson = new JSONObject(map).toString();
        this.icons = map;
    }

    /**
     * Every key with its address.
     */
    public synchronized Map<String, String> getIcons() {
        if (icons == null) {
            icons = parse(iconJson);
        }
        return icons;
    }

    private static Map<String, String> parse(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.trim().isEmpty()) {
            return map;
        }
        try {
            String text = json.trim();
            if (text.startsWith("[")) {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    String key = item.optString("iconKey", item.optString("key", ""));
                    String url = item.optString("iconUrl", item.optString("url", ""));
                    if (!key.isEmpty()) {
                        map.put(key, url);
                    }
                }
            } else {
                JSONObject object = new JSONObject(text);
                JSONArray names = object.names();
                if (names != null) {
                    for (int i = 0; i < names.length(); i++) {
                        String key = names.getString(i);
                        map.put(key, object.optString(key, ""));
                    }
                }
            }
        } catch (Exception e) {
            // a set that does not parse has no icons
        }
        return map;
    }
}
