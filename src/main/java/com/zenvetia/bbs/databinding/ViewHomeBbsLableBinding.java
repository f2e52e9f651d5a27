/*
 * Declares the views and the home-page model variable of layout view_home_bbs_lable for typed
 * access; the Impl subclass supplies setVmodel and the binding work. inflate and bind create or
 * attach the binding through the default binding component. getVmodel returns whatever was last
 * stored in mVmodel, which is null until a model is set.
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

/** Binding of layout view_home_bbs_lable: its views and variables; ViewHomeBbsLableBindingImpl binds them. */
public abstract class ViewHomeBbsLableBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSendPost;

  @NonNull
  public final android.widget.TextView tvHot;

  @NonNull
  public final android.widget.TextView tvNear;

  @NonNull
  public final android.widget.TextView tvNew;

  @NonNull
  public final android.widget.TextView tvSchoolLabel;

  /**
   * Stays null until a model is set; getVmodel reads it directly.
   */
  @Bindable
  protected com.zenvetia.bbs.homefragment.HomePageViewModel mVmodel;

  /**
   * Each view argument is the view the subclass found for that id in the inflated layout; the
   * fields are final, so they are stored once and never replaced.
   */
  protected ViewHomeBbsLableBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSendPost, android.widget.TextView tvHot, android.widget.TextView tvNear, android.widget.TextView tvNew, android.widget.TextView tvSchoolLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSendPost = ivSendPost;
    this.tvHot = tvHot;
    this.tvNear = tvNear;
    this.tvNew = tvNew;
    this.tvSchoolLabel = tvSchoolLabel;
  }

  public abstract void setVmodel(@Nullable com.zenvetia.bbs.homefragment.HomePageViewModel vmodel);

  @Nullable
  public com.zenvetia.bbs.homefragment.HomePageViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static ViewHomeBbsLableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewHomeBbsLableBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.view_home_bbs_lable, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHomeBbsLableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without a parent's layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ViewHomeBbsLableBinding bind(@NonNull View view) {
    return (ViewHomeBbsLableBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.zenvetia.bbs.LayoutIds.view_home_bbs_lable);
  }
}
