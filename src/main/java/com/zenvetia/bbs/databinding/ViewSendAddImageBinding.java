/*
 * Binds the add-image layout to typed references for its two views: a gallery image view and a
 * delete icon. Every inflate overload ends in ViewDataBinding.inflateInternal, and every bind
 * overload ends in the base bind, both with LayoutIds.view_send_add_image. The subclass
 * constructor fills the two view fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.finalteam.galleryfinal.widget.GFImageView;

import com.zenvetia.bbs.LayoutIds;

public abstract class ViewSendAddImageBinding extends ViewDataBinding {
  @NonNull
  public final GFImageView imageView;

  @NonNull
  public final ImageView ivDelete;

  /**
   * The subclass resolves the views and passes them in already cast, so the fields can be final
   * and non-null.
   */
  protected ViewSendAddImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GFImageView imageView, ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.ivDelete = ivDelete;
  }

  @NonNull
  public static ViewSendAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, LayoutInflater adds the inflated view to root. If it is false, root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSendAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSendAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument lets inflateInternal hand back the concrete binding without a cast at the
    // call site.
    return ViewDataBinding.<ViewSendAddImageBinding>inflateInternal(inflater, LayoutIds.view_send_add_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewSendAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSendAddImageBinding>inflateInternal(inflater, LayoutIds.view_send_add_image, null, false, component);
  }

  public static ViewSendAddImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSendAddImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (ViewSendAddImageBinding)bind(component, view, LayoutIds.view_send_add_image);
  }
}
