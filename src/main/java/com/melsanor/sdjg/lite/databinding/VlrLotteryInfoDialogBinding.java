/*
 * Declares the binding for the lottery-info dialog layout. It exposes the list view, an abstract
 * setter for the LotteryInfoDialog variable, and factory methods that inflate
 * R.layout.vlr_lottery_info_dialog and return a typed binding.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.live.lotterydialogs.LotteryInfoDialog;

/**
 * 抽奖信息弹窗
 */
public abstract class VlrLotteryInfoDialogBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView lotteryInfoList;

  protected VlrLotteryInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView lotteryInfoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lotteryInfoList = lotteryInfoList;
  }

  public abstract void setDialog(@Nullable LotteryInfoDialog dialog);

  @NonNull
  public static VlrLotteryInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, if one was registered through DataBindingUtil, and
    // delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VlrLotteryInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout with the given parent and attach flag, and returns
    // the binding created for it cast to this type.
    return ViewDataBinding.<VlrLotteryInfoDialogBinding>inflateInternal(inflater, R.layout.vlr_lottery_info_dialog, root, attachToRoot, component);
  }
}
