/*
 * Base type for an open-course list row. It holds the avatar image view, the name, introduction
 * and teacher text views, and the bound course entity. setCourse is left to the subclass, which
 * pushes the course into these views, while getCourse returns whatever was last stored. The two
 * inflate methods create the row from the item_home_open_course layout.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.entity.ActivitiesCoursePackageEntity;

/**
 * 公开课课程列表Item
 */
public abstract class ItemHomeOpenCourseBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarView;
  @Bindable
  protected ActivitiesCoursePackageEntity mCourse;

  /**
   * The four views arrive from the subclass in this order, and each final field is assigned once
   * here.
   */
  protected ItemHomeOpenCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarView, TextView nameView, TextView introduceView, TextView teacherView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.introduceView = introduceView;
    this.teacherView = teacherView;
  }

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView introduceView;

  @NonNull
  public final TextView teacherView;

  public abstract void setCourse(@Nullable ActivitiesCoursePackageEntity course);

  @NonNull
  public static ItemHomeOpenCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeOpenCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater's meaning: when it is true, the inflated row is added to
    // root.
    return ViewDataBinding.<ItemHomeOpenCourseBinding>inflateInternal(inflater, LayoutIds.item_home_open_course, root, attachToRoot, component);
  }

    @Nullable
    public ActivitiesCoursePackageEntity getCourse() {
        return mCourse;
    }
}
