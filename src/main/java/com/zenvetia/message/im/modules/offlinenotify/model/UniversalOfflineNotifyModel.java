package com.zenvetia.message.im.modules.offlinenotify.model;

import org.json.JSONObject;

/**
 * A notify kept by the server while the user was offline: its type and its JSON body.
 */
public class UniversalOfflineNotifyModel {
    private final int mNotifyType;
    private final JSONObject mNotifyBody;

    public UniversalOfflineNotifyModel(JSONObject json) {
        mNotifyType = json.optInt("notify_type");
        mNotifyBody = json.optJSONObject("notify_body");
    }

    public int getNotifyType() {
        return mNotifyType;
    }

    public JSONObject getNotifyBody() {
        return mNotifyBody;
    }
}
