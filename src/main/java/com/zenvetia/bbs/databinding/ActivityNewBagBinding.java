/*
 * Binding for the activity_new_bag layout that exposes six views: two buttons, a content
 * container, a bottom bar, a scroll view and the toolbar. The constructor receives each view
 * ready-made from the concrete subclass and stores it in a final field, so the references never
 * change for a given binding. Callers get an instance only through the static bind and inflate
 * overloads, which hand this layout's id to the ViewDataBinding helpers and cast the result.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.core.ui.customView.ContentScrollView;

public abstract class ActivityNewBagBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBottom;

  @NonNull
  public final Button btnMiddle;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final ContentScrollView scrollView;

  @NonNull
  public final View toolbar;

  /**
   * Parameters follow alphabetical field order, and the subclass must reproduce that order when
   * casting its mapped views. A mismatch between two views of the same type, such as the two
   * buttons, would still compile but swap them.
   */
  protected ActivityNewBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBottom, Button btnMiddle, LinearLayout container, RelativeLayout layoutBottom,
      ContentScrollView scrollView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBottom = btnBottom;
    this.btnMiddle = btnMiddle;
    this.container = container;
    this.layoutBottom = layoutBottom;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public static ActivityNewBagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewBagBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityNewBagBinding)bind(bindingComponent, view, LayoutIds.activity_new_bag);
  }

  @Deprecated
  @NonNull
  public static ActivityNewBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityNewBagBinding)inflateInternal(inflater, LayoutIds.activity_new_bag, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityNewBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that returns an unattached hierarchy bound with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityNewBagBinding)inflateInternal(inflater, LayoutIds.activity_new_bag, null, false, bindingComponent);
  }
}
