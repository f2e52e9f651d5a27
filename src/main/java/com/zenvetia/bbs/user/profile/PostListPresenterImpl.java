package com.zenvetia.bbs.user.profile;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zenvetia.core.greendao.entity.MyDynamicEntity;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the backend for a user's posts ("bbs/user/posts"), one page at a time; the page after the
 * last one is not asked for.
 */
public class PostListPresenterImpl implements PostListPresenter {
    private final Context context;
    private PostListView view;
    private int pageIndex;
    private int pageCount = 1;
    private boolean loading;
    private int requestSeq;

    public PostListPresenterImpl(Context context, PostListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void refreshPosts(int userId, int type) {
        pageIndex = 0;
        pageCount = 1;
        loading = false;
        load(userId, type, 1);
    }

    @Override
    public void loadMorePosts(int userId, int type) {
        if (pageIndex >= pageCount) {
            if (view != null) {
                view.showNoMoreData();
            }
            return;
        }
        if (view != null) {
            view.showFooterLoading();
        }
        load(userId, type, pageIndex + 1);
    }

    @Override
    public void detach() {
        view = null;
    }

    private void load(int userId, int type, final int page) {
        if (loading) {
            return;
        }
        loading = true;
        final int seq = ++requestSeq;
        RequestFactory.newRequest().url("bbs/user/posts")
                .put("userId", UserUtils.getUserId(context))
                .putInt("otherUserId", userId)
                .putInt("type", type)
                .putInt("pageNo", page)
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        if (view != null) {
                            view.showFooter(page == 1);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        if (view == null || response == null) {
                            return;
                        }
                        JSONArray array = response.optJSONArray("resultList");
                        List<MyDynamicEntity> posts = array == null ? null : JsonUtils.fromJson(array.toString(),
                                new TypeToken<List<MyDynamicEntity>>() {
                                });
                        if (posts == null) {
                            posts = new ArrayList<>();
                        }
                        pageIndex = page;
                        pageCount = Math.max(1, response.optInt("pageCount", 1));
                        if (page == 1) {
                            view.onPostsRefreshed(posts);
                            if (posts.isEmpty()) {
                                view.showEmptyState();
                                return;
                            }
                        } else {
                            view.onPostsLoaded(posts);
                        }
                        if (pageIndex >= pageCount) {
                            view.showNoMoreData();
                        } else {
                            view.hideFooter();
                        }
                    }
                });
    }
}
