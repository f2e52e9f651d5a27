/*
 * Abstract binding for the exam answer-card dialog that holds a bindable DayNightModel. It exposes
 * the close icon, the top and bottom rows, the root layout and three text views. Storing the model
 * is left to a subclass's setDayNightModel, and getVmodel returns whatever it last stored.
 */
package com.zenvetia.questionbank.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.questionbank.baseview.DayNightModel;
import com.zenvetia.questionbank.baseview.MaxHeightRelativeLayout;

public abstract class DialogExamAnswerCardBinding extends ViewDataBinding {
  @Bindable
  protected DayNightModel dayNightModel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Only seven of the ten passed views are stored. llMiddle, rlBackcardMaxHeight and rvAnswerCard
   * are taken but not kept, so they cannot be reached through this binding.
   */
  protected DialogExamAnswerCardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivClose, LinearLayout llTop, LinearLayout llBottom
      , LinearLayout llMiddle, MaxHeightRelativeLayout rlBackcardMaxHeight, RelativeLayout rlRoot
      , RecyclerView rvAnswerCard, TextView tvFirst, TextView tvSecond, TextView tvThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llTop = llTop;
    this.llBottom = llBottom;
    this.rlRoot = rlRoot;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);

  @Nullable
  public DayNightModel getVmodel() {
    return dayNightModel;
  }

}
