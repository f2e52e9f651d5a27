/*
 * Abstract typed holder for the send-post layout: seven view fields and a bindable
 * SendPostViewModel, which a subclass constructor fills in from views it has located. Every bind
 * and inflate overload resolves to ViewDataBinding.bind or inflateInternal with the layout id
 * activity_send_post and casts the result. DataBindingUtil.getDefaultComponent() is used when the
 * caller supplies no component.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.send.SectionSendPostImageLayout;
import com.zenvetia.bbs.send.SendPostViewModel;
import com.zenvetia.core.ui.customView.weiboview.KeyBoardEdittext;

/**
 * Typed views of activity_send_post, with no included layout. KeyBoardEdittext here comes from
 * com.zenvetia.core and is not the com.zenvetia.bbs type used in ActivitySectionSendPostBinding.
 */
public abstract class ActivitySendPostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionbarButtonBack;

  @NonNull
  public final KeyBoardEdittext editText;

  @NonNull
  public final SectionSendPostImageLayout layoutImage;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView picTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView send;

  /**
   * getVmodel reads this field and the subclass's setVmodel writes it; it is null until a model is
   * set.
   */
  @Bindable
  protected SendPostViewModel mVmodel;

  protected ActivitySendPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionbarButtonBack, KeyBoardEdittext editText,
      SectionSendPostImageLayout layoutImage, RelativeLayout layoutToolbar, TextView picTitle,
      ScrollView scrollView, TextView send) {
    // The local field count sizes the base class's table of observable registrations, so it has to
    // cover every slot the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarButtonBack = actionbarButtonBack;
    this.editText = editText;
    this.layoutImage = layoutImage;
    this.layoutToolbar = layoutToolbar;
    this.picTitle = picTitle;
    this.scrollView = scrollView;
    this.send = send;
  }

  public static ActivitySendPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public SendPostViewModel getVmodel() {
    return mVmodel;
  }

  /**
   * Abstract so the subclass can mark the model dirty and schedule a rebind when storing it.
   */
  public abstract void setVmodel(@Nullable SendPostViewModel vmodel);

  @Deprecated
  public static ActivitySendPostBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from activity_send_post; the layout id tells the component's
    // mapper which binding class to build.
    return (ActivitySendPostBinding)bind(component, view, LayoutIds.activity_send_post);
  }

  @Deprecated
  @NonNull
  public static ActivitySendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; the binding is still
    // returned for the layout's own root view.
    return (ActivitySendPostBinding)inflateInternal(inflater, LayoutIds.activity_send_post, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySendPostBinding)inflateInternal(inflater, LayoutIds.activity_send_post, null, false, component);
  }
}
