/*
 * Binds the title holder's text view from a row view at construction and clears it again in
 * unbind, which may succeed only once per binding object.
 */
package com.zenvetia.bbs.send;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.bbs.ViewIds;

public class SectionChooseAdapter$TitleHolder_ViewBinding implements Unbinder {
    private SectionChooseAdapter.TitleHolder target;

    @UiThread
    public SectionChooseAdapter$TitleHolder_ViewBinding(SectionChooseAdapter.TitleHolder target, View source) {
        this.target = target;
        // The lookup throws an exception naming tvTitle if source has no view with this id or that
        // view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds.item_section_title_textview, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionChooseAdapter.TitleHolder target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
    }
}
