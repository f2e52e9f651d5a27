package com.zenvetia.bbs.unreadMessage;

import android.content.Context;

import com.zenvetia.core.greendao.entity.NewBBSMessageEntity;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Asks the backend for the unread messages, page by page, and tells the view what to show; the
 * page after the last one is not asked for.
 */
public class NewBBSMessagePresenterImpl implements NewBBSMessagePresenter {

    private final Context context;
    private NewBBSMessageView view;
    private int pageIndex;
    private int pageCount = 1;
    private boolean loading;

    public NewBBSMessagePresenterImpl(Context context, NewBBSMessageView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadFirstPage() {
        pageIndex = 0;
        pageCount = 1;
        load(1);
    }

    @Override
    public void loadNextPage() {
        if (pageIndex >= pageCount) {
            if (view != null) {
                view.showNoMoreData();
            }
            return;
        }
        load(pageIndex + 1);
    }

    @Override
    public void detach() {
        view = null;
    }

    private void load(final int page) {
        if (loading) {
            return;
        }
        if (!DensityUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view.showNoNetwork();
            }
            return;
        }
        loading = true;
        if (page > 1 && view != null) {
            view.showLoadMoreLoading();
        }
        RequestFactory.newRequest().url("bbs/message/unread")
                .put("userId", UserUtils.getUserId(context))
                .putInt("pageNo", page)
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loading = false;
                        if (view != null) {
                            view.showError(e == null ? "" : e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(JSONObject object, int id) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        NewBBSMessageEntity entity = object == null ? null
                                : JsonUtils.fromJson(object.toString(), NewBBSMessageEntity.class);
                        if (entity == null || entity.getResultList() == null) {
                            view.showError("");
                            return;
                        }
                        pageIndex = page;
                        pageCount = Math.max(1, entity.getPageCount());
                        view.showMessages(entity.getResultList());
                        view.refreshPostCache();
                        if (pageIndex >= pageCount) {
                            view.showNoMoreData();
                        } else {
                            view.resetLoadMoreFooter();
                        }
                    }
                });
    }
}
