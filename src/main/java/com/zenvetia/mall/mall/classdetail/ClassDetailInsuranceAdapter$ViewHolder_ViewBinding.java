/*
 * Attaches ClassDetailInsuranceAdapter.ViewHolder's name text and clickable row layout to views in
 * an inflated row, and clears them on unbind. Each lookup checks both the id and the view type.
 */
package com.zenvetia.mall.mall.classdetail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.mall.ViewIds;

public class ClassDetailInsuranceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassDetailInsuranceAdapter.ViewHolder target;

  @UiThread
  public ClassDetailInsuranceAdapter$ViewHolder_ViewBinding(ClassDetailInsuranceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the quoted field name in the message.
    target.insuranceName = Utils.findRequiredViewAsType(source, ViewIds.insurance_name, "field 'insuranceName'", TextView.class);
    target.rlInsuranceClassDetail = Utils.findRequiredViewAsType(source, ViewIds.rl_insurance_class_detail, "field 'rlInsuranceClassDetail'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ClassDetailInsuranceAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insuranceName = null;
    target.rlInsuranceClassDetail = null;
  }
}
