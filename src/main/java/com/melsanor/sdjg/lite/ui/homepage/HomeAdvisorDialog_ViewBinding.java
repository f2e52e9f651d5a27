/*
 * Binds the advisor dialog's image and cancel button by id and assigns them to its fields. Clicks
 * on both go to the dialog's single onClick, which tells them apart by view id. Both views are
 * kept here so that unbind can remove the listeners as well as clear the fields.
 */
package com.melsanor.sdjg.lite.ui.homepage;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melsanor.sdjg.lite.R;

public class HomeAdvisorDialog_ViewBinding implements Unbinder {
    private HomeAdvisorDialog target;

    private View advisorImageView;
    private View cancelButtonView;

    @UiThread
    public HomeAdvisorDialog_ViewBinding(HomeAdvisorDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_home_advisor_image, "field 'ivImage' and method 'onClick'");
        target.ivImage = Utils.castView(view, R.id.dialog_home_advisor_image, "field 'ivImage'", SimpleDraweeView.class);
        advisorImageView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // does not log, dismiss or route twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_home_teacher_btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.dialog_home_teacher_btn_cancel, "field 'btnCancel'", Button.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdvisorDialog target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.btnCancel = null;

        // Removing the listeners releases the anonymous classes' references to the dialog.
        advisorImageView.setOnClickListener(null);
        advisorImageView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
