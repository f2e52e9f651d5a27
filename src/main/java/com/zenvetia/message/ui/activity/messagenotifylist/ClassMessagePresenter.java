/*
 * Reuses the paging and view handling of MessageNotifyPresenter and swaps only the request, so
 * pages come from the class message endpoint.
 */
package com.zenvetia.message.ui.activity.messagenotifylist;

import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.message.im.common.IMHttpRequestUtils;
import com.zenvetia.message.ui.activity.notifylist.NotifyListView;

/**
 * The messages of the user's classes, paged as the other notices are.
 */
public class ClassMessagePresenter extends MessageNotifyPresenter {

    public ClassMessagePresenter(NotifyListView view) {
        super(view);
    }

    @Override
    protected void requestPage(int messageType, int page, JsonArrayCallback callback) {
        // messageType is ignored, and the same PAGE_SIZE still decides which page is the last.
        IMHttpRequestUtils.requestClassMessages(page, PAGE_SIZE, callback);
    }
}
