/*
 * Requests the offline notify list on each requestOfflineNotify call and turns each JSON object in
 * the returned array into a UniversalOfflineNotifyModel. It then dispatches the model by type to
 * SimpleImManager.handleNotify, with true as the last argument. Type 14 becomes an announcement
 * model built from the whole notify. Type 5 becomes a member-list model built from the body's
 * group and creator ids. Any other type is dropped, and a failed request is only logged.
 */
package com.zenvetia.message.im.modules.offlinenotify;

import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.message.im.common.BaseHandler;
import com.zenvetia.message.im.common.IMHttpRequestUtils;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.model.MemberListNotifyModel;
import com.zenvetia.message.im.modules.announcement.model.GroupAnnounceNotifyModel;
import com.zenvetia.message.im.modules.offlinenotify.model.UniversalOfflineNotifyModel;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Fetches the group notifies kept while the user was offline and hands each to the manager as if
 * it had just been pushed (announcements as type 14, dismissals as type 5).
 */
public class OfflineNotifyHandler extends BaseHandler {
    private final SimpleImManager mManager;

    public OfflineNotifyHandler(SimpleImManager manager) {
        mManager = manager;
    }

    @Override
    public OfflineNotifyHandler initHandler() {
        return this;
    }

    public void requestOfflineNotify() {
        IMHttpRequestUtils.requestOfflineNotify(new JsonArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Nothing is retried here; the notifies are fetched again only when
                // requestOfflineNotify is called again.
                LogUtils.logError(OfflineNotifyHandler.class, "requestOfflineNotify", "onError");
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                // A null response counts as empty, and entries that are not JSON objects are
                // skipped.
                for (int i = 0; response != null && i < response.length(); i++) {
                    JSONObject json = response.optJSONObject(i);
                    if (json != null) handleOfflineNotify(new UniversalOfflineNotifyModel(json));
                }
            }
        });
    }

    private void handleOfflineNotify(UniversalOfflineNotifyModel model) {
        int type = model.getNotifyType();
        if (type == 14) {
            mManager.handleNotify(type, new GroupAnnounceNotifyModel(type, model), true);
        } else if (type == 5 && model.getNotifyBody() != null) {
            mManager.handleNotify(type, new MemberListNotifyModel(type, model.getNotifyBody().optInt("group_id"),
                    model.getNotifyBody().optInt("creator_id")), true);
        }
    }
}
