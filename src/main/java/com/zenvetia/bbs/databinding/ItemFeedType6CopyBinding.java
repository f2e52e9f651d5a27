/*
 * Declares the binding type for the item_feed_type6_copy layout. It holds final references to that
 * layout's views and the bound FeedType6ViewModel, and offers static factories that inflate the
 * layout or attach to an existing view. Each inflate overload ends in inflateInternal with this
 * layout's id. The overloads without a component pass DataBindingUtil's default component.
 * setVmodel is left to the concrete subclass, which stores the model and schedules a rebind.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.feed.adplatform.FeedType6ViewModel;

public abstract class ItemFeedType6CopyBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView floater;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final SimpleDraweeView imageView4;

  @NonNull
  public final SimpleDraweeView imageView5;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView popingText;

  @NonNull
  public final TextView subCount;

  @NonNull
  public final TextView textView4;

  /**
   * Written by the subclass's setVmodel; it is null until a model is set.
   */
  @Bindable
  protected FeedType6ViewModel mVmodel;

  /**
   * The parameter order must match the order in which the subclass passes the views from its
   * bindings array.
   */
  protected ItemFeedType6CopyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ImageView floater, Guideline guideline, Guideline guideline2,
      ImageView imageView3, SimpleDraweeView imageView4, SimpleDraweeView imageView5,
      ConstraintLayout layout, TextView popingText, TextView subCount, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.floater = floater;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.layout = layout;
    this.popingText = popingText;
    this.subCount = subCount;
    this.textView4 = textView4;
  }

  public abstract void setVmodel(@Nullable FeedType6ViewModel vmodel);

  @Nullable
  public FeedType6ViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static ItemFeedType6CopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedType6CopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedType6CopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the new tree is returned unattached; the optional root is only
    // handed to the inflater.
    return ViewDataBinding.<ItemFeedType6CopyBinding>inflateInternal(inflater, LayoutIds.item_feed_type6_copy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFeedType6CopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeedType6CopyBinding>inflateInternal(inflater, LayoutIds.item_feed_type6_copy, null, false, component);
  }

  public static ItemFeedType6CopyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedType6CopyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of a view inflated from item_feed_type6_copy and casts it to this type.
    return (ItemFeedType6CopyBinding)bind(component, view, LayoutIds.item_feed_type6_copy);
  }
}
