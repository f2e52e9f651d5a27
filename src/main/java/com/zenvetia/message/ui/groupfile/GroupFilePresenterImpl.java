/*
 * Pages a group's files into a GroupFileView. requestFiles asks for PAGE_SIZE files starting at
 * offset, the number already received, and the callback appends them and advances offset and
 * pageIndex. When a page comes back shorter than PAGE_SIZE, lastPage is set, and later calls then
 * only hide the footer. The setters let the caller reset pageIndex, offset and lastPage before
 * starting over.
 */
package com.zenvetia.message.ui.groupfile;

import com.zenvetia.core.greendao.entity.GroupFileEntity;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.message.im.common.IMHttpRequestUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A group's files from the backend, newest first, PAGE_SIZE from the offset of the files loaded so
 * far; a shorter page is the last one.
 */
public class GroupFilePresenterImpl implements GroupFilePresenter {
    private static final int PAGE_SIZE = 20;

    private final GroupFileView view;
    private int pageIndex;
    private boolean lastPage;
    private int offset;

    public GroupFilePresenterImpl(GroupFileView view) {
        this.view = view;
    }

    @Override
    public void requestFiles(long groupId) {
        // Once the last page has arrived, no request is made.
        if (lastPage) {
            view.hideFooter();
            return;
        }
        if (pageIndex > 0) {
            view.showFooterLoading();
        }
        IMHttpRequestUtils.requestGroupFiles(groupId, offset, PAGE_SIZE, new ResultMessageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onLoadComplete();
                // Errors leave offset and pageIndex unchanged, so the next call retries the same
                // page. Only a failed first page shows the no-network view.
                if (pageIndex == 0) {
                    view.showNoNetwork();
                } else {
                    view.hideFooter();
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                view.onLoadComplete();
                view.hideNoNetwork();
                GroupFileEntity page = JsonUtils.fromJson(response, GroupFileEntity.class);
                // A missing body or list is read as an empty page, so it ends the list like any
                // short page.
                List<GroupFileEntity.MessageListBean> files = page == null || page.getMessage_list() == null
                        ? new ArrayList<GroupFileEntity.MessageListBean>() : page.getMessage_list();
                if (pageIndex == 0 && files.isEmpty()) {
                    view.showEmptyView();
                } else {
                    view.hideEmptyView();
                }
                // appendFiles is called even when the list is empty.
                view.appendFiles(files);
                pageIndex++;
                offset += files.size();
                // Example: a first page of 20 leaves lastPage false and hides the footer. A second
                // page of 5 makes offset 25, pageIndex 2 and lastPage true, so the no-more footer
                // shows. A short first page hides the footer instead, because pageIndex is then 1.
                lastPage = files.size() < PAGE_SIZE;
                if (lastPage && pageIndex > 1) {
                    view.showNoMoreFooter();
                } else {
                    view.hideFooter();
                }
            }
        });
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    @Override
    public void setOffset(int offset) {
        this.offset = offset;
    }
}
