/*
 * Declares the binding for the group file screen. It exposes the list, the empty-state layout and
 * the no-network layout as typed fields and has no bindable variables.
 */
package com.zenvetia.message.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;

public abstract class ActivityGroupFileBinding extends ViewDataBinding {
  @NonNull
  public final ZenvetiaNoNetworkLayout noNetworkLayout;

  @NonNull
  public final LinearLayout nullGroupLayout;

  @NonNull
  public final PostRecyclerView recyclerView;

  /**
   * The toolbar view is received but not stored, so it can be reached only through the root view.
   */
  protected ActivityGroupFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZenvetiaNoNetworkLayout noNetworkLayout, LinearLayout nullGroupLayout,
      PostRecyclerView recyclerView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkLayout = noNetworkLayout;
    this.nullGroupLayout = nullGroupLayout;
    this.recyclerView = recyclerView;
  }

}
