/*
 * Abstract binding for the exam screen that exposes the title text and the question pager and
 * holds a bindable day/night model. The subclass supplies setDayNightModel and applies the colors.
 * The toolbar, guide images and no-network layout are accepted by the constructor but not kept.
 */
package com.zenvetia.questionbank.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.questionbank.ExamControlViewPager;
import com.zenvetia.questionbank.baseview.DayNightModel;
import com.zenvetia.questionbank.baseview.ExamToolbarView;

public abstract class ActivityExamWorkBinding extends ViewDataBinding {
  @Bindable
  protected DayNightModel dayNightModel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ExamControlViewPager viewPager;

  protected ActivityExamWorkBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ExamToolbarView exam_tool_bar, ImageView iv_question_guide, ImageView iv_setting_guide
      , ZenvetiaNoNetworkLayout no_data, TextView tv_title
      , ExamControlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tv_title;
    this.viewPager = viewPager;
  }

  /**
   * The subclass's version stores the model and requests a rebind; getDayNightModel only returns
   * what was stored.
   */
  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);

  @Nullable
  public DayNightModel getDayNightModel() {
    return dayNightModel;
  }
}
