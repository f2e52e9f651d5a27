/*
 * Declares the views and variables of a live-room rush-buy card: a countdown text, a list, and
 * bindable slots for the hosting VerticalLiveRoomActivity and the RushBuyCourseEntity shown. A
 * concrete subclass implements the two setters.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.greendao.entity.RushBuyCourseEntity;
import com.zenvetia.core.ui.customView.NoScrollByTouchList;
import com.zenvetia.core.ui.customView.timer.TextCountdownTextView;
import com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomActivity;

public abstract class VliveroomRushCardBinding extends ViewDataBinding {

  @NonNull
  public final TextCountdownTextView countDownText;
  @NonNull
  public final NoScrollByTouchList rushCardList;
  @Bindable
  protected VerticalLiveRoomActivity activity;
  @Bindable
  protected RushBuyCourseEntity rushBuyCourse;

  /**
   * vliveRushCardArrow is accepted but not stored. Only the countdown text and the list become
   * fields.
   */
  protected VliveroomRushCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextCountdownTextView countDownText, NoScrollByTouchList rushCardList, ImageView vliveRushCardArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownText = countDownText;
    this.rushCardList = rushCardList;
  }

  public abstract void setRushBuyCourse(@Nullable RushBuyCourseEntity rushBuyCourse);

  public abstract void setActivity(@Nullable VerticalLiveRoomActivity activity);
}
