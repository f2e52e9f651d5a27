/*
 * Declares the binding for the pay dialog layout. It keeps the two payment checkboxes, the amount
 * text and an icon image as fields, holds the bound VlrPayDialog, and inflates
 * R.layout.vlr_pay_dialog into a typed binding.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.customview.VlrPayDialog;

/**
 * 支付购买弹框
 */
public abstract class VlrPayDialogBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkboxWx;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final CheckBox checkboxAli;
  @NonNull
  public final ImageView iconImage;
  /**
   * Read by getDialog. Nothing in this class assigns it, so it stays null until a subclass stores
   * a dialog.
   */
  @Bindable
  protected VlrPayDialog dialog;

  /**
   * Three parameters are stored under other names: agreeCheckBox becomes checkboxWx, cbProtocol
   * becomes checkboxAli and imgCancel becomes iconImage. layoutAgreement, title, txtTip1 and
   * txtClause are not kept as fields.
   */
  protected VlrPayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCheckBox, CheckBox cbProtocol, ImageView imgCancel,
      LinearLayout layoutAgreement, TextView title, TextView txtTip1, TextView amountText,
      TextView txtClause) {
    // _localFieldCount is the number of observable slots the subclass reports; it is passed
    // straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxWx = agreeCheckBox;
    this.checkboxAli = cbProtocol;
    this.iconImage = imgCancel;
    this.amountText = amountText;
  }

  public abstract void setDialog(@Nullable VlrPayDialog dialog);

  @Nullable
  public VlrPayDialog getDialog() {
    return dialog;
  }

  @NonNull
  public static VlrPayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VlrPayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the pay dialog layout with the given parent and attach flag, and
    // returns its binding cast to this type.
    return ViewDataBinding.<VlrPayDialogBinding>inflateInternal(inflater, R.layout.vlr_pay_dialog, root, attachToRoot, component);
  }
}
