/*
 * Declares the abstract binding for the headerview_home_fc_location layout, exposing six text
 * views: tvCurrentLocation and five further entries. It has no bindable variables, so callers read
 * or change the views directly through these fields. The static inflate and bind overloads look
 * the layout up by id through ViewDataBinding and DataBindingUtil and return the subclass built
 * for it.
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

public abstract class HeaderviewHomeFcLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBeijingHot;

  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final TextView tvGuangdongHot;

  @NonNull
  public final TextView tvHebeiHot;

  @NonNull
  public final TextView tvJiangsuHot;

  @NonNull
  public final TextView tvZhejiangHot;

  /**
   * Receives the views already cast by the subclass, which decides which slot each one comes from.
   */
  protected HeaderviewHomeFcLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvBeijingHot, TextView tvCurrentLocation,
      TextView tvGuangdongHot, TextView tvHebeiHot, TextView tvJiangsuHot, TextView tvZhejiangHot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBeijingHot = tvBeijingHot;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvGuangdongHot = tvGuangdongHot;
    this.tvHebeiHot = tvHebeiHot;
    this.tvJiangsuHot = tvJiangsuHot;
    this.tvZhejiangHot = tvZhejiangHot;
  }

  @NonNull
  public static HeaderviewHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the inflated layout is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderviewHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderviewHomeFcLocationBinding>inflateInternal(inflater, LayoutIds.headerview_home_fc_location, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderviewHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderviewHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<HeaderviewHomeFcLocationBinding>inflateInternal(inflater, LayoutIds.headerview_home_fc_location, null, false, component);
  }

  public static HeaderviewHomeFcLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderviewHomeFcLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the cast assumes the binding built for its
    // layout id.
    return (HeaderviewHomeFcLocationBinding)bind(component, view, LayoutIds.headerview_home_fc_location);
  }
}
