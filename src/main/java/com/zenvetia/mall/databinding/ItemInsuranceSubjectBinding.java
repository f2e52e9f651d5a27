/*
 * Base type for an insurance subject row that holds one bindable title string. The subclass
 * implements setTitle, and getTitle returns the stored value. The two inflate methods build the
 * row from the item_insurance_subject layout, and the shorter one passes the default binding
 * component.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.LayoutIds;

public abstract class ItemInsuranceSubjectBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  protected ItemInsuranceSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static ItemInsuranceSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater's meaning: when it is true, the inflated row is added to
    // root.
    return ViewDataBinding.<ItemInsuranceSubjectBinding>inflateInternal(inflater, LayoutIds.item_insurance_subject, root, attachToRoot, component);
  }

    @Nullable
    public String getTitle() {
        return mTitle;
    }
}
