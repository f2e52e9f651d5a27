/*
 * Fills the dialog's cancel and done text views and its list view from the given source view, then
 * in unbind empties those fields and drops the dialog reference, so each binding can be released
 * only once.
 */
package com.zenvetia.bbs.send;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.bbs.ViewIds;

public class SectionChooseDialog_ViewBinding implements Unbinder {
    private SectionChooseDialog target;

    @UiThread
    public SectionChooseDialog_ViewBinding(SectionChooseDialog target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if source lacks the id or the found view
        // has a different type.
        target.tvCancel = Utils.findRequiredViewAsType(source, ViewIds.dialog_section_select_btn_cancel, "field 'tvCancel'", TextView.class);
        target.tvDone = Utils.findRequiredViewAsType(source, ViewIds.dialog_section_select_btn_done, "field 'tvDone'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, ViewIds.dialog_section_select_listview, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionChooseDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call throw at the check above.
        this.target = null;
        target.tvCancel = null;
        target.tvDone = null;
        target.listView = null;
    }
}
