/*
 * Holds references to the cover image and the title and time text views of the
 * item_home_live_course layout. It also holds two bindable variables, a live course entity and a
 * HomeLearnViewModel. The static inflate methods build the view tree and return the concrete
 * subclass, and the setters are abstract so that the subclass controls rebinding.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.entity.HomeLearnLiveCourseEntity;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.newlearn.HomeLearnViewModel;

public abstract class ItemHomeLiveCourseBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView coverView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView timeView;

  @Bindable
  protected HomeLearnLiveCourseEntity liveCourse;

  @Bindable
  protected HomeLearnViewModel viewModel;

  /**
   * placeholderView and statusIconView are accepted but not stored, so only coverView, titleView
   * and timeView can be reached through fields; the arguments must follow this order.
   */
  protected ItemHomeLiveCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View placeholderView, SimpleDraweeView coverView, ImageView statusIconView, TextView titleView,
      TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverView = coverView;
    this.titleView = titleView;
    this.timeView = timeView;
  }

  /**
   * Implementations store the entity and schedule a rebind; null is accepted.
   */
  public abstract void setLiveCourse(@Nullable HomeLearnLiveCourseEntity liveCourse);

  @Nullable
  public HomeLearnLiveCourseEntity getLiveCourse() {
    return liveCourse;
  }

  public abstract void setViewModel(@Nullable HomeLearnViewModel viewModel);

  @Nullable
  public HomeLearnViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemHomeLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; for a null root, attachToRoot must be false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_home_live_course with the given component and casts the result
    // through the generic argument.
    return ViewDataBinding.<ItemHomeLiveCourseBinding>inflateInternal(inflater, R.layout.item_home_live_course, root, attachToRoot, component);
  }
}
