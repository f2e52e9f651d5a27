/*
 * Binds GroupHomeworkActivity's four view fields to views found by id in a source view, and clears
 * those fields again on unbind.
 */
package com.zenvetia.message.ui.groupHomework;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.message.ViewIds;

public class GroupHomeworkActivity_ViewBinding implements Unbinder {
  private GroupHomeworkActivity activity;

  @UiThread
  public GroupHomeworkActivity_ViewBinding(GroupHomeworkActivity activity, View source) {
    this.activity = activity;
    // Each lookup is required: a missing view, or one of another type, makes
    // findRequiredViewAsType fail, and the quoted field name appears in its message.
    activity.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    activity.activityGroupHomeworkRecycler = Utils.findRequiredViewAsType(source, ViewIds.activity_group_homework_recycler, "field 'activityGroupHomeworkRecycler'", PostRecyclerView.class);
    activity.activityGroupHomeworkNoNetwork = Utils.findRequiredViewAsType(source, ViewIds.activity_group_homework_nonetwork, "field 'activityGroupHomeworkNoNetwork'", ZenvetiaNoNetworkLayout.class);
    activity.activityGroupHomeworkNodata = Utils.findRequiredViewAsType(source, ViewIds.activity_group_homework_nodata, "field 'activityGroupHomeworkNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds activity already null and throws, so each binding can be unbound only
    // once. The reference is dropped before the fields are nulled, so the binding no longer holds
    // the activity.
    GroupHomeworkActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbar = null;
    activity.activityGroupHomeworkRecycler = null;
    activity.activityGroupHomeworkNoNetwork = null;
    activity.activityGroupHomeworkNodata = null;
  }
}
