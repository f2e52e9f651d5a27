/*
 * Holds one audio link returned by the upload service: link type, generic, AMR and MP3 URLs, size,
 * duration and file name. parseJsonArray turns each element of a JSON array into a model through
 * the JSONObject constructor. That constructor reads with org.json opt* getters, so missing keys
 * leave empty strings or zeros instead of throwing. The rest of the class is plain getters and
 * setters.
 */
package com.zenvetia.message.im.modules.upload.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioLinkModel implements Serializable, Cloneable {
    private String linkType;
    private String linkUrl;
    private String amrLinkUrl;
    private String mp3LinkUrl;
    private long size;
    private int duration;
    private String fileName;

    /**
     * Returns null, not an empty list, for a null or zero-length array. An element that is not an
     * object gives optJSONObject null, so the list still gets a model for it, with all fields left
     * at null or 0.
     */
    public static List<AudioLinkModel> parseJsonArray(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        List<AudioLinkModel> response = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            AudioLinkModel model = new AudioLinkModel(jsonArray.optJSONObject(i));
            response.add(model);
        }
        return response;
    }

    public AudioLinkModel() {
    }

    public AudioLinkModel(JSONObject object) {
        // With a null object every string stays null and the numbers stay 0, unlike the empty
        // strings a missing key gives below.
        if (object == null) {
            return;
        }
        linkType = object.optString("linkType");
        linkUrl = object.optString("linkUrl");
        amrLinkUrl = object.optString("amrLinkUrl");
        mp3LinkUrl = object.optString("mp3LinkUrl");
        // A missing or non-numeric "size" or "duration" becomes 0.
        size = object.optLong("size");
        duration = object.optInt("duration");
        fileName = object.optString("fileName");
    }

    public String getAmrLinkUrl() {
        return amrLinkUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMp3LinkUrl() {
        return mp3LinkUrl;
    }

    public long getSize() {
        return size;
    }

    public void setAmrLinkUrl(String amrLinkUrl) {
        this.amrLinkUrl = amrLinkUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMp3LinkUrl(String mp3LinkUrl) {
        this.mp3LinkUrl = mp3LinkUrl;
    }

    public void setSize(long size) {
        this.size = size;
    }

}
