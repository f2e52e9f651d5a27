package com.zenvetia.bbs.unreadMessage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.bbs.ViewIds;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;

/**
 * Assigns the annotated views by id. Each view is required, so a missing id fails at bind time.
 */
public class NewBBSMessageActivity_ViewBinding implements Unbinder {
    private NewBBSMessageActivity target;

    @UiThread
    public NewBBSMessageActivity_ViewBinding(NewBBSMessageActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'recyclerView'", PostRecyclerView.class);
        target.layoutNoNet = Utils.findRequiredViewAsType(source, ViewIds.layout_no_net, "field 'layoutNoNet'", ZenvetiaNoNetworkLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewBBSMessageActivity target = this.target;
        // unbind may be called once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.recyclerView = null;
        target.layoutNoNet = null;
    }
}
