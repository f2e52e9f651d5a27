package com.zenvetia.bbs.user.profile;

import android.content.Context;

import com.zenvetia.core.greendao.entity.PersonDetailEntity;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestCall;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Loads a user's profile page for the viewer: the relation between them ("bbs/user/relation":
 * relation, and the consult status code: 1 consulting, 3 to subscribe first), the profile
 * ("bbs/user/detail") and the counts ("bbs/user/counts").
 */
public class ProfilePresenter {
    private final Context context;
    private ProfileView view;

    public ProfilePresenter(Context context, ProfileView view) {
        this.context = context;
        this.view = view;
    }

    public void loadRelation(int userId) {
        request("bbs/user/relation", userId).execute(new ProfileCallback() {
            @Override
            void onAnswer(JSONObject answer) {
                view.onRelation(new int[]{answer.optInt("relation"), answer.optInt("statusCode")});
            }
        });
    }

    /**
     * headerOnly: the profile was edited, only its avatar and name are shown again.
     */
    public void loadProfile(int userId, final boolean headerOnly) {
        request("bbs/user/detail", userId).execute(new ProfileCallback() {
            @Override
            void onAnswer(JSONObject answer) {
                PersonDetailEntity person = JsonUtils.fromJson(answer, PersonDetailEntity.class);
                if (person != null && person.getSex() != null) {
                    view.bindProfile(person, headerOnly);
                } else {
                    view.onNetworkError();
                }
            }
        });
    }

    public void loadCounts(int userId) {
        request("bbs/user/counts", userId).execute(new ProfileCallback() {
            @Override
            void onAnswer(JSONObject answer) {
                view.setStats(new String[]{answer.optString("classHour", "0"), answer.optString("questionCount", "0")});
            }
        });
    }

    /**
     * A teacher the viewer consults (status 1) opens the viewer's consultations; any other status
     * starts a chat.
     */
    public void checkConsultAction(int teacherId, int statusCode) {
        if (view != null) {
            view.onPendingAction(0, statusCode == 1 ? 1 : 0);
        }
    }

    public void release() {
        view = null;
    }

    private RequestCall request(String path, int userId) {
        return RequestFactory.newRequest().url(path)
                .put("userId", UserUtils.getUserId(context))
                .putInt("otherUserId", userId)
                .build();
    }

    /** Answers only while the page is there; a failure tells it the network failed. */
    private abstract class ProfileCallback extends ResultMessageCallback {
        abstract void onAnswer(JSONObject answer);

        @Override
        public void onError(Call call, Exception e, int id) {
            if (view != null) {
                view.onNetworkError();
            }
        }

        @Override
        public void onResponse(JSONObject response, int id) {
            if (view != null && response != null) {
                onAnswer(response);
            }
        }
    }
}
