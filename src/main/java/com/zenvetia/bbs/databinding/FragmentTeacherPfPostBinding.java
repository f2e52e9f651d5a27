/*
 * Declares the typed view fields and entry points for the teacher profile post layout: a gap view,
 * a PostRecyclerView and a bindable fragment reference. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or the base bind with the fragment_teacher_pf_post
 * layout id. The overloads without a component fill in DataBindingUtil.getDefaultComponent(), and
 * subclasses supply setFragment.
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

import com.zenvetia.bbs.user.profile.teacher.fragment.TeacherPFilePostFragment;
import com.zenvetia.core.PostRecyclerView;

public abstract class FragmentTeacherPfPostBinding extends ViewDataBinding {
  @NonNull
  public final View gap;

  @NonNull
  public final PostRecyclerView recyclerView;

  @Bindable
  protected TeacherPFilePostFragment mFragment;

  /**
   * _localFieldCount is the number of observable slots the subclass watches, and it is passed
   * straight to the base class.
   */
  protected FragmentTeacherPfPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View gap, PostRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gap = gap;
    this.recyclerView = recyclerView;
  }

  public abstract void setFragment(@Nullable TeacherPFilePostFragment Fragment);

  @Nullable
  public TeacherPFilePostFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentTeacherPfPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTeacherPfPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeacherPfPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root. With attachToRoot
    // true, the new views are added to root.
    return ViewDataBinding.<FragmentTeacherPfPostBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.fragment_teacher_pf_post, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTeacherPfPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the views are created unattached and get no layout params from a parent.
    return ViewDataBinding.<FragmentTeacherPfPostBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.fragment_teacher_pf_post, null, false, component);
  }

  public static FragmentTeacherPfPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherPfPostBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_teacher_pf_post. The base bind builds or reuses the
    // binding for that layout and view.
    return (FragmentTeacherPfPostBinding)bind(component, view, com.zenvetia.bbs.LayoutIds.fragment_teacher_pf_post);
  }
}
