/*
 * Fills MessageNotifyFragment's msgRecyclerView, notifyNoDate and notifyNoNetwork fields from the
 * inflated layout, and clears them again on unbind. Utils.findRequiredViewAsType looks up each
 * field by its id and fails, naming the quoted field, when the view is missing or has another
 * type.
 */
package com.zenvetia.message.ui.fragment.messagenotify;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.customView.PostMessageEmptyView;
import com.zenvetia.message.ViewIds;

public class MessageNotifyFragment_ViewBinding implements Unbinder {
    private MessageNotifyFragment target;

    @UiThread
    public MessageNotifyFragment_ViewBinding(MessageNotifyFragment target, View source) {
        this.target = target;

        target.msgRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.msg_recycler_view, "field 'msgRecyclerView'", PostRecyclerView.class);
        target.notifyNoDate = Utils.findRequiredViewAsType(source, ViewIds.notify_no_date, "field 'notifyNoDate'", PostMessageEmptyView.class);
        target.notifyNoNetwork = Utils.findRequiredViewAsType(source, ViewIds.notify_no_network, "field 'notifyNoNetwork'", ZenvetiaNoNetworkLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageNotifyFragment target = this.target;
        // Because target is cleared before the fields, a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msgRecyclerView = null;
        target.notifyNoDate = null;
        target.notifyNoNetwork = null;
    }
}
