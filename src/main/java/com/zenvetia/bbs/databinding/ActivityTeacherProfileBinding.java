/*
 * Declares the typed view references and the bindable activity variable for the teacher profile
 * layout, with static factories that inflate or bind that layout. Each inflate or bind overload
 * without a component argument passes the default component to the overload that takes one, and
 * that overload hands the layout id to the data-binding runtime, which creates the binding. The
 * constructor stores each view it receives in a final field, so view references are fixed for the
 * binding's lifetime. setActivity is left abstract, and getActivity simply returns whatever value
 * was last stored in mActivity.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.user.profile.teacher.TeacherProfileActivity;
import com.zenvetia.core.ui.SimpleTabLayout;
import com.zenvetia.core.ui.customView.ViewPagerDynamicHeight;

public abstract class ActivityTeacherProfileBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so a view cannot be swapped
   * after the binding exists.
   */
  @NonNull
  public final AppBarLayout koDetailAppbarLayout;

  @NonNull
  public final TextView koDetailClassName;

  @NonNull
  public final CollapsingToolbarLayout koDetailCollaps;

  @NonNull
  public final TextView koDetailPlayContinue;

  @NonNull
  public final JzvdStd koDetailPlayer;

  @NonNull
  public final RelativeLayout koDetailPlayerRelt;

  @NonNull
  public final LinearLayout koDetailPlayerWarn;

  @NonNull
  public final SimpleDraweeView koDetailPreviewImg;

  @NonNull
  public final LinearLayout koDetailTopTitle;

  @NonNull
  public final SimpleTabLayout teacherProfileTabLayout;

  @NonNull
  public final Toolbar teacherProfileToolbar;

  @NonNull
  public final ViewPagerDynamicHeight teacherProfileViewPager;

  @Bindable
  protected TeacherProfileActivity mActivity;

  /**
   * _localFieldCount is the number of observable slots the concrete binding will register; views
   * arrive in the order of these parameters.
   */
  protected ActivityTeacherProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout koDetailAppbarLayout, TextView koDetailClassName,
      CollapsingToolbarLayout koDetailCollaps, TextView koDetailPlayContinue, JzvdStd koDetailPlayer,
      RelativeLayout koDetailPlayerRelt, LinearLayout koDetailPlayerWarn,
      SimpleDraweeView koDetailPreviewImg, LinearLayout koDetailTopTitle,
      SimpleTabLayout teacherProfileTabLayout, Toolbar teacherProfileToolbar,
      ViewPagerDynamicHeight teacherProfileViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.koDetailAppbarLayout = koDetailAppbarLayout;
    this.koDetailClassName = koDetailClassName;
    this.koDetailCollaps = koDetailCollaps;
    this.koDetailPlayContinue = koDetailPlayContinue;
    this.koDetailPlayer = koDetailPlayer;
    this.koDetailPlayerRelt = koDetailPlayerRelt;
    this.koDetailPlayerWarn = koDetailPlayerWarn;
    this.koDetailPreviewImg = koDetailPreviewImg;
    this.koDetailTopTitle = koDetailTopTitle;
    this.teacherProfileTabLayout = teacherProfileTabLayout;
    this.teacherProfileToolbar = teacherProfileToolbar;
    this.teacherProfileViewPager = teacherProfileViewPager;
  }

  /**
   * Left abstract so the concrete binding can record a dirty bit and request a rebind as part of
   * storing the value.
   */
  public abstract void setActivity(@Nullable TeacherProfileActivity activity);

  @Nullable
  public TeacherProfileActivity getActivity() {
    // Returns the stored field only; nothing here triggers a rebind or reads the view model.
    return mActivity;
  }

  @NonNull
  public static ActivityTeacherProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false keeps the inflated root detached; the caller must add
    // getRoot() to a window or parent itself.
    return ViewDataBinding.<ActivityTeacherProfileBinding>inflateInternal(inflater, LayoutIds.activity_teacher_profile, null, false, component);
  }

  @NonNull
  public static ActivityTeacherProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root may only
    // supply layout parameters.
    return ViewDataBinding.<ActivityTeacherProfileBinding>inflateInternal(inflater, LayoutIds.activity_teacher_profile, root, attachToRoot, component);
  }

  public static ActivityTeacherProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from the teacher profile layout, since the
    // binding is looked up by that layout id.
    return (ActivityTeacherProfileBinding)bind(component, view, LayoutIds.activity_teacher_profile);
  }
}
