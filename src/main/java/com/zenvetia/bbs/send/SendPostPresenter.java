/*
 * Sends a new post to the backend and keeps an unsent post as a draft in private shared
 * preferences. The draft holds the text, plus the photos and the mentioned users as Gson JSON.
 * loadDraft hands the draft back to the activity only when it has text or photos, saveDraft
 * overwrites it, and clearDraft empties it. submitPost sends the section ids, both texts, the
 * images and the mentions in one request, then reports to the activity either the new post's id or
 * a failure.
 */
package com.zenvetia.bbs.send;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.core.greendao.entity.ImageLinkEntity;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.span.at.AtUserEntity;
import com.zenvetia.core.utils.UserUtils;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import okhttp3.Call;

import org.json.JSONObject;

/**
 * Sends a new post and keeps the unsent one as a draft (its text, photos and mentioned users) until
 * it is sent or thrown away.
 */
public class SendPostPresenter {

    /**
     * Name of the preferences file; all draft keys live in it, so clearing the file throws the
     * whole draft away.
     */
    private static final String DRAFTS = "bbs_post_draft";

    private final SectionSendPostActivity activity;
    private final Gson gson = new Gson();

    public SendPostPresenter(SectionSendPostActivity activity) {
        this.activity = activity;
    }

    private SharedPreferences drafts() {
        return activity.getSharedPreferences(DRAFTS, Context.MODE_PRIVATE);
    }

    public void loadDraft() {
        SharedPreferences prefs = drafts();
        String content = prefs.getString("content", "");
        // Missing keys read as "[]", so with no saved draft both lists come back empty.
        List<PhotoInfo> photos = gson.fromJson(prefs.getString("photos", "[]"), new TypeToken<List<PhotoInfo>>() {
        }.getType());
        List<AtUserEntity> atList = gson.fromJson(prefs.getString("atList", "[]"), new TypeToken<List<AtUserEntity>>() {
        }.getType());
        // Mentions alone do not restore a draft: with empty text and no photos, the saved atList
        // is ignored.
        if (!TextUtils.isEmpty(content) || !photos.isEmpty()) {
            activity.applyDraft(content, photos, atList);
        }
    }

    public void saveDraft(String content, List<PhotoInfo> photos, List<AtUserEntity> atList) {
        // Each call replaces all three values together; apply writes them in the background.
        drafts().edit().putString("content", content).putString("photos", gson.toJson(photos))
                .putString("atList", gson.toJson(atList)).apply();
    }

    public void clearDraft() {
        drafts().edit().clear().apply();
    }

    public void submitPost(int albumParentId, int albumChildId, String content, String richText,
                           ImageLinkEntity[] images, List<AtUserEntity> atList) {
        // Images and mentions are sent as JSON text in their own parameters, next to the plain
        // fields.
        RequestFactory.newRequest().url("bbs/post/send")
                .put("userId", UserUtils.getUserId(activity))
                .putInt("albumParentId", albumParentId)
                .putInt("albumChildId", albumChildId)
                .put("content", content)
                .put("richText", richText)
                .put("postLinkList", gson.toJson(images))
                .put("atList", gson.toJson(atList))
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.notifySendFailed();
                    }

                    @Override
                    public void onResponse(JSONObject object, int id) {
                        // A null body counts as a failed send, the same as a network error.
                        if (object == null) {
                            activity.notifySendFailed();
                        } else {
                            // optInt gives 0 when the body has no postMasterId.
                            activity.onPostSent(object.optInt("postMasterId"));
                        }
                    }
                });
    }
}
