/*
 * Finds the section row's name text and button image inside the row view and stores them on the
 * holder; unbind later clears both fields and drops the holder reference.
 */
package com.zenvetia.bbs.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.bbs.ViewIds;

public class SectionChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SectionChooseAdapter.ViewHolder target;

    @UiThread
    public SectionChooseAdapter$ViewHolder_ViewBinding(SectionChooseAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, ViewIds.item_section_select_tv_name, "field 'tvName'", TextView.class);
        // The button is typed as ImageView, so a view of another class under this id makes the
        // lookup throw instead of assigning it.
        target.button = Utils.findRequiredViewAsType(source, ViewIds.item_section_select_btn, "field 'button'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionChooseAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is nulled first, so a repeated unbind reaches the guard above and throws.
        this.target = null;
        target.tvName = null;
        target.button = null;
    }
}
