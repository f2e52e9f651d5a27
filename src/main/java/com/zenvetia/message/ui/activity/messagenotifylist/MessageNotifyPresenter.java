/*
 * Keeps the number of the last page it loaded. refresh requests page 0 and loadMore the next page,
 * both through requestPage, which a subclass can override to change the endpoint. Each response is
 * parsed with Gson into NotifyListItemEntity items and sent to the view: page 0 replaces the list
 * and later pages are appended. Then the view shows either the end-of-list footer or clears the
 * no-network state.
 */
package com.zenvetia.message.ui.activity.messagenotifylist;

import com.google.gson.reflect.TypeToken;
import com.zenvetia.core.greendao.entity.NotifyListItemEntity;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.message.im.common.IMHttpRequestUtils;
import com.zenvetia.message.ui.activity.notifylist.NotifyListPresenter;
import com.zenvetia.message.ui.activity.notifylist.NotifyListView;

import org.json.JSONArray;

import java.util.List;

import okhttp3.Call;

/**
 * The notices of one kind (2 activities, 3 system) from the backend, newest first, PAGE_SIZE at a
 * time. A page shorter than that is the last one.
 */
public class MessageNotifyPresenter implements NotifyListPresenter {
    /**
     * Also the test for the last page: a page of 19 items ends the list, while a page of 20 leaves
     * loadMore open.
     */
    static final int PAGE_SIZE = 20;

    private final NotifyListView view;
    /**
     * Changes only when a response arrives, so a failed loadMore asks for the same page again next
     * time.
     */
    private int page;

    public MessageNotifyPresenter(NotifyListView view) {
        this.view = view;
    }

    @Override
    public void refresh(int messageType) {
        request(messageType, 0);
    }

    @Override
    public void loadMore(int messageType) {
        request(messageType, page + 1);
    }

    protected void requestPage(int messageType, int page, JsonArrayCallback callback) {
        IMHttpRequestUtils.requestNotifyList(messageType, page, PAGE_SIZE, callback);
    }

    private void request(int messageType, final int requested) {
        requestPage(messageType, requested, new JsonArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed first page shows the no-network state; a failed later page only flags
                // the footer and keeps the rows already shown.
                if (requested == 0) {
                    view.showNoNetwork(true);
                } else {
                    view.showLoadMoreError();
                }
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                List<NotifyListItemEntity> items = JsonUtils.fromJsonList(response == null ? null : response.toString(),
                        new TypeToken<List<NotifyListItemEntity>>() {
                        });
                // Set before the checks, so an empty later page also counts as loaded.
                page = requested;
                if (requested == 0 && items.isEmpty()) {
                    view.showEmptyState();
                    return;
                }
                if (requested == 0) {
                    view.showNotifyList(items);
                } else if (!items.isEmpty()) {
                    view.appendNotifyList(items);
                }
                // An empty later page reaches this point too: 0 < 20 shows the end of the list.
                if (items.size() < PAGE_SIZE) {
                    view.showNoMoreData();
                } else {
                    // A full page clears any no-network state left by an earlier failure.
                    view.showNoNetwork(false);
                }
            }
        });
    }
}
