/*
 * Holds one group notice with field names that match the backend's keys. parse builds it from a
 * JSON object and parseJsonArray from an array of them. parse never returns null: a null object
 * gives an entity with ids 0 and null strings, while a present object fills missing keys with 0 or
 * "".
 */
package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A notice posted in a group chat, with the backend's field names: who posted it (id and name),
 * when (as the backend writes it), and its text.
 */
public class GroupNoticeEntity implements IKeepEntity {
    private int announce_id;
    private int announce_poster_id;
    private String announce_poster_name;
    private String announce_datetime;
    private String announce_data;

    public int getAnnounce_id() {
        return announce_id;
    }

    public void setAnnounce_id(int announce_id) {
        this.announce_id = announce_id;
    }

    public int getAnnounce_poster_id() {
        return announce_poster_id;
    }

    public void setAnnounce_poster_id(int announce_poster_id) {
        this.announce_poster_id = announce_poster_id;
    }

    public String getAnnounce_poster_name() {
        return announce_poster_name;
    }

    public void setAnnounce_poster_name(String announce_poster_name) {
        this.announce_poster_name = announce_poster_name;
    }

    public String getAnnounce_datetime() {
        return announce_datetime;
    }

    public void setAnnounce_datetime(String announce_datetime) {
        this.announce_datetime = announce_datetime;
    }

    public String getAnnounce_data() {
        return announce_data;
    }

    public void setAnnounce_data(String announce_data) {
        this.announce_data = announce_data;
    }

    public static GroupNoticeEntity parse(JSONObject json) {
        GroupNoticeEntity entity = new GroupNoticeEntity();
        if (json != null) {
            // optInt gives 0 for a missing key or a value that is not a number, so an id of 0 may
            // mean the field was absent.
            entity.announce_id = json.optInt("announce_id");
            entity.announce_poster_id = json.optInt("announce_poster_id");
            // With the "" fallback a missing key becomes "" rather than null; only a null json
            // leaves the strings null.
            entity.announce_poster_name = json.optString("announce_poster_name", "");
            entity.announce_datetime = json.optString("announce_datetime", "");
            entity.announce_data = json.optString("announce_data", "");
        }
        return entity;
    }

    public static List<GroupNoticeEntity> parseJsonArray(JSONArray array) {
        List<GroupNoticeEntity> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for an entry that is not an object, and parse turns
                // that into an empty notice. The list therefore has one entry per array index:
                // [{...}, 5] gives two notices, the second with id 0.
                list.add(parse(array.optJSONObject(i)));
            }
        }
        return list;
    }
}
