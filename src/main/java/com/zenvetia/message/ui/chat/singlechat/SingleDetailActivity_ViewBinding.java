/*
 * Binds the views of SingleDetailActivity. The constructor looks up the switch and the report view
 * in the given layout, assigns them to the activity's fields and routes debounced clicks on the
 * report view to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listener.
 */
package com.zenvetia.message.ui.chat.singlechat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.customView.switchbutton.SwitchButton;
import com.zenvetia.message.ViewIds;

public class SingleDetailActivity_ViewBinding implements Unbinder {
  private SingleDetailActivity target;

  private View reportTvView;

  @UiThread
  public SingleDetailActivity_ViewBinding(final SingleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mBlacklistSb = Utils.findRequiredViewAsType(source, ViewIds.m_blacklist_sb, "field 'mBlacklistSb'", SwitchButton.class);
    view = Utils.findRequiredView(source, ViewIds.m_report_tv, "field 'mReportTv' and method 'onViewClicked'");
    target.mReportTv = Utils.castView(view, ViewIds.m_report_tv, "field 'mReportTv'", TextView.class);
    reportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlacklistSb = null;
    target.mReportTv = null;

    reportTvView.setOnClickListener(null);
    reportTvView = null;
  }
}
