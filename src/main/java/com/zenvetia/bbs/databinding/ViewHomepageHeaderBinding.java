/*
 * Abstract binding for the homepage header layout: it holds five views found in that layout (a
 * circle page indicator, two entry rows, a hot-post text and a looping pager) and two bindable
 * models, mDmodel and mVmodel, whose setters a concrete subclass supplies. The static inflate and
 * bind methods look the layout up by LayoutIds.view_homepage_header and cast what ViewDataBinding
 * returns to this type. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.homefragment.HomepageHeaderViewDynamicViewModel;
import com.zenvetia.bbs.homefragment.HomepageHeaderViewModel;
import com.zenvetia.core.ui.customView.loopingviewpager.LoopViewPager;
import com.zenvetia.core.ui.customView.viewpagerindicator.CirclePageIndicator;

public abstract class ViewHomepageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final LinearLayout layoutEntries1;

  @NonNull
  public final LinearLayout layoutEntries2;

  @NonNull
  public final TextView viewHomepageHeaderTvHotpost;

  @NonNull
  public final LoopViewPager viewPager;

  /**
   * Getters return whatever the subclass's setters stored, so both models are null until set.
   */
  @Bindable
  protected HomepageHeaderViewDynamicViewModel mDmodel;

  @Bindable
  protected HomepageHeaderViewModel mVmodel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the views arrive
   * already found in the inflated layout.
   */
  protected ViewHomepageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CirclePageIndicator indicator, LinearLayout layoutEntries1, LinearLayout layoutEntries2,
      TextView viewHomepageHeaderTvHotpost, LoopViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.layoutEntries1 = layoutEntries1;
    this.layoutEntries2 = layoutEntries2;
    this.viewHomepageHeaderTvHotpost = viewHomepageHeaderTvHotpost;
    this.viewPager = viewPager;
  }

  /**
   * The getter below only returns the field, so any rebind on change is the implementing
   * subclass's job.
   */
  public abstract void setDmodel(@Nullable HomepageHeaderViewDynamicViewModel dmodel);

  @Nullable
  public HomepageHeaderViewDynamicViewModel getDmodel() {
    return mDmodel;
  }

  public abstract void setVmodel(@Nullable HomepageHeaderViewModel vmodel);

  @Nullable
  public HomepageHeaderViewModel getVmodel() {
    return mVmodel;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the new view to root, while false only uses
   * root for layout parameters.
   */
  @NonNull
  public static ViewHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ViewHomepageHeaderBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.view_homepage_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false leaves the view detached and without parent layout
    // parameters; the caller adds it somewhere.
    return (ViewHomepageHeaderBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.view_homepage_header, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from view_homepage_header instead of inflating a new one.
   */
  public static ViewHomepageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomepageHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewHomepageHeaderBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.view_homepage_header);
  }
}
