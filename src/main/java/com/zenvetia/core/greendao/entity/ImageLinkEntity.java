package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An image (or other link) of a post or message: its address on the backend, the local file it
 * was sent from, its link type ("IMAGE", ...) and image type (0 a chat image, 1 a QR code).
 */
public class ImageLinkEntity implements IKeepEntity {
    private String linkUrl;
    private String realUrl;
    private String linkType;
    private int imageType;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    /**
     * The links of an upload's answer: each object's "linkUrl" (or "url") and "linkType".
     */
    public static List<ImageLinkEntity> parseJsonArray(JSONArray array) {
        List<ImageLinkEntity> links = new ArrayList<>();
        if (array == null) {
            return links;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            ImageLinkEntity link = new ImageLinkEntity();
            link.setLinkUrl(object.optString("linkUrl", object.optString("url")));
            link.setRealUrl(object.optString("realUrl", link.getLinkUrl()));
            link.setLinkType(object.optString("linkType", "IMAGE"));
            links.add(link);
        }
        return links;
    }
}
