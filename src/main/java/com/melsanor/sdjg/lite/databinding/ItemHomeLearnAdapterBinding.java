/*
 * Holds typed references to the views of the item_home_learn_adapter layout: two image buttons,
 * two drawee images, a status icon and three text views. It also holds two bindable variables, a
 * course entity and a HomeCourseViewModel. The static inflate methods build the view tree and
 * return the concrete subclass. The setters are abstract so that the subclass can mark its state
 * dirty and schedule a rebind, while the getters only return the stored fields.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.entity.HomeLearnCourseEntity;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.newlearn.HomeCourseViewModel;

public abstract class ItemHomeLearnAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final SimpleDraweeView teacherPhoto;

  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView tagView;

  /**
   * Written only by the subclass's setCourse and read both by getCourse and during the binding
   * pass; null is allowed and means no course is shown.
   */
  @Bindable
  protected HomeLearnCourseEntity course;

  @Bindable
  protected HomeCourseViewModel viewModel;

  /**
   * The views are stored exactly in parameter order, so a caller that swaps two arguments of the
   * same type, such as titleView and timeView, binds data to the wrong view without any error.
   */
  protected ItemHomeLearnAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton leftButton, ImageButton rightButton, SimpleDraweeView teacherPhoto,
      SimpleDraweeView thumbnail, ImageView statusIcon, TextView titleView, TextView timeView,
      TextView tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.teacherPhoto = teacherPhoto;
    this.thumbnail = thumbnail;
    this.statusIcon = statusIcon;
    this.titleView = titleView;
    this.timeView = timeView;
    this.tagView = tagView;
  }

  public abstract void setCourse(@Nullable HomeLearnCourseEntity course);

  @Nullable
  public HomeLearnCourseEntity getCourse() {
    return course;
  }

  public abstract void setViewModel(@Nullable HomeCourseViewModel viewModel);

  @Nullable
  public HomeCourseViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemHomeLearnAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component; with a null root and attachToRoot false the inflated
    // tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeLearnAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_home_learn_adapter and casts the result to this type through the
    // generic argument.
    return ViewDataBinding.<ItemHomeLearnAdapterBinding>inflateInternal(inflater, R.layout.item_home_learn_adapter, root, attachToRoot, component);
  }
}
