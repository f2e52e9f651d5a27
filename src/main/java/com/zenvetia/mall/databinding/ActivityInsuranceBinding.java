/*
 * Abstract data-binding base for the insurance screen. It exposes a container, a title and four
 * included item bindings, and holds an InsuranceInfoViewModel for a subclass to bind.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.insurance.InsuranceInfoViewModel;

public abstract class ActivityInsuranceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ItemInsuranceInfoBinding insuranceItem1;

  @NonNull
  public final ItemInsuranceInfoBinding insuranceItem2;

  @NonNull
  public final ItemInsuranceInfoBinding insuranceItem3;

  @NonNull
  public final ItemInsuranceInfoBinding insuranceItem4;

  /**
   * Written only by a subclass's setViewModel and read back through getViewModel.
   */
  @Bindable
  protected InsuranceInfoViewModel viewModel;

  protected ActivityInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View line1, TextView title,
      ItemInsuranceInfoBinding insuranceItem1, ItemInsuranceInfoBinding insuranceItem2,
      ItemInsuranceInfoBinding insuranceItem3, ItemInsuranceInfoBinding insuranceItem4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
    this.insuranceItem1 = insuranceItem1;
    // Each included item binding is registered as contained in this one, so a rebind requested by
    // an item is routed to this parent binding.
    setContainedBinding(this.insuranceItem1);
    this.insuranceItem2 = insuranceItem2;
    setContainedBinding(this.insuranceItem2);
    this.insuranceItem3 = insuranceItem3;
    setContainedBinding(this.insuranceItem3);
    this.insuranceItem4 = insuranceItem4;
    setContainedBinding(this.insuranceItem4);
  }

  /**
   * Implemented by the concrete subclass, and null is accepted.
   */
  public abstract void setViewModel(@Nullable InsuranceInfoViewModel viewModel);

    @Nullable
    public InsuranceInfoViewModel getViewModel() {
        return viewModel;
    }
}
