/*
 * Base type for an insurance info row that holds a title, a subtitle and a text colour int as
 * bindable fields; a subclass implements the three setters that push these values to views.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInsuranceInfoBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected int mTextColor;

  protected ItemInsuranceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setTextColor(int textColor);
}
