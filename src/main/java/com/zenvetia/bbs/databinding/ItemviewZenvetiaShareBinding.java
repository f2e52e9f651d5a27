/*
 * Declares the binding for one share-channel row: it exposes the icon image and the name text, and
 * holds two bindable variables, the share view model and the row's ShareItem. The setters are
 * abstract so the concrete binding can mark itself dirty and rebind, while the getters return the
 * last value set, or null until then. The static factories either inflate the layout or bind an
 * existing view of it, using the default component.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * One share channel of the share dialog: its icon and name; a tap shares to it.
 */
public abstract class ItemviewZenvetiaShareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView tvName;

  @Bindable
  protected com.zenvetia.bbs.share.ShareViewModel mVmodel;

  @Bindable
  protected com.zenvetia.bbs.share.ZenvetiaShareAdapter.ShareItem mItem;

  protected ItemviewZenvetiaShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon,
      android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvName = tvName;
  }

  /**
   * In the concrete binding, a null view model leaves the row with no click listener, so a tap
   * does nothing.
   */
  public abstract void setVmodel(@Nullable com.zenvetia.bbs.share.ShareViewModel vmodel);

  @Nullable
  public com.zenvetia.bbs.share.ShareViewModel getVmodel() {
    return mVmodel;
  }

  /**
   * In the concrete binding, a null item also clears the name text and the click listener.
   */
  public abstract void setItem(@Nullable com.zenvetia.bbs.share.ZenvetiaShareAdapter.ShareItem item);

  @Nullable
  public com.zenvetia.bbs.share.ZenvetiaShareAdapter.ShareItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemviewZenvetiaShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemviewZenvetiaShareBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.itemview_zenvetia_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemviewZenvetiaShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  public static ItemviewZenvetiaShareBinding bind(@NonNull View view) {
    return (ItemviewZenvetiaShareBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.zenvetia.bbs.LayoutIds.itemview_zenvetia_share);
  }
}
