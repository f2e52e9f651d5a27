/*
 * Pages a group's homework into a GroupHomeworkView, PAGE_SIZE items at a time from offset, the
 * count of items already received. Each call to loadHomework either stops early, because
 * noMoreData is already set or there is no network, or it requests one page. The callback then
 * shows the page, advances offset and pageIndex, and marks the end once a page comes back short.
 * The three setters let a caller reset this state, for example to 0, 0 and false before reloading.
 * Every path ends in onLoadComplete.
 */
package com.zenvetia.message.ui.groupHomework;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.message.entity.GroupHomeworkEntity;
import com.zenvetia.message.im.common.IMHttpRequestUtils;

import org.json.JSONArray;

import java.util.List;

import okhttp3.Call;

/**
 * Loads a group's homework page by page (from the offset of those loaded) for its list.
 */
public class GroupHomeworkPresenter {
    private static final int PAGE_SIZE = 20;

    private final GroupHomeworkView view;
    private int offset;
    private int pageIndex;
    private boolean noMoreData;

    public GroupHomeworkPresenter(GroupHomeworkView view) {
        this.view = view;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * The next page; after the last one, only that there is no more.
     */
    public void loadHomework(int groupId, int memberId) {
        if (noMoreData) {
            view.showNoMoreData();
            view.onLoadComplete();
            return;
        }
        // The view is cast to Context, so the view given to the constructor must itself be a
        // Context, or this throws ClassCastException.
        if (!DensityUtils.isNetworkAvailable((Context) view)) {
            view.showNoNetwork();
            view.onLoadComplete();
            return;
        }
        // Only pages after the first show the loading footer.
        if (pageIndex > 0) {
            view.showLoadingFooter();
        }
        IMHttpRequestUtils.requestGroupHomework(groupId, memberId, offset, PAGE_SIZE, new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                // A null response is read as an empty array, so it counts as a short page and ends
                // the list.
                List<GroupHomeworkEntity> page = JsonUtils.fromJsonList(response == null ? "[]" : response.toString(),
                        new TypeToken<List<GroupHomeworkEntity>>() {
                        });
                int size = page == null ? 0 : page.size();
                // An empty first page shows the no-data view, while an empty later page adds
                // nothing.
                if (pageIndex == 0 && size == 0) {
                    view.showNoData();
                } else if (size > 0) {
                    view.showHomeworkList(page);
                }
                offset += size;
                pageIndex++;
                // Example: at offset 40, a page of 7 makes offset 47, and since 7 < 20 the list
                // ends. The no-more notice is skipped only when the very first page is empty,
                // because showNoData already covers that case.
                if (size < PAGE_SIZE) {
                    noMoreData = true;
                    if (pageIndex > 1 || size > 0) {
                        view.showNoMoreData();
                    }
                } else {
                    view.hideLoadingFooter();
                }
                view.onLoadComplete();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed first page shows the no-network view, while a later one only drops the
                // footer. Offset and pageIndex stay as they were, so the next call asks for the
                // same page again.
                if (pageIndex == 0) {
                    view.showNoNetwork();
                } else {
                    view.hideLoadingFooter();
                }
                view.onLoadComplete();
            }
        });
    }
}
