/*
 * Base type for a class-detail introduction row that only exposes the introduction text view,
 * supplied by the subclass constructor; it declares no bindable variables and no inflate methods.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIntroduceClassDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView introduceView;

  protected ItemIntroduceClassDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView introduceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introduceView = introduceView;
  }
}
