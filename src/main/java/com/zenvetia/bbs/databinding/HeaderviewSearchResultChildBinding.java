/*
 * Declares the abstract binding for the headerview_search_result_child layout, holding two text
 * views. No bindable variables exist, so callers set the texts through these fields. The inflate
 * and bind overloads resolve the layout by id through ViewDataBinding and DataBindingUtil and
 * return the subclass made for that layout.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.LayoutIds;

public abstract class HeaderviewSearchResultChildBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNameSearchResultChild;

  @NonNull
  public final TextView tvNumSearchResultChild;

  /**
   * The subclass passes the views it found, in this parameter order.
   */
  protected HeaderviewSearchResultChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvNameSearchResultChild, TextView tvNumSearchResultChild) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNameSearchResultChild = tvNameSearchResultChild;
    this.tvNumSearchResultChild = tvNumSearchResultChild;
  }

  @NonNull
  public static HeaderviewSearchResultChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root, if given, supplies layout parameters and, with
    // attachToRoot true, also becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderviewSearchResultChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderviewSearchResultChildBinding>inflateInternal(inflater, LayoutIds.headerview_search_result_child, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderviewSearchResultChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderviewSearchResultChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is not attached to anything.
    return ViewDataBinding.<HeaderviewSearchResultChildBinding>inflateInternal(inflater, LayoutIds.headerview_search_result_child, null, false, component);
  }

  public static HeaderviewSearchResultChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderviewSearchResultChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of this layout.
    return (HeaderviewSearchResultChildBinding)bind(component, view, LayoutIds.headerview_search_result_child);
  }
}
