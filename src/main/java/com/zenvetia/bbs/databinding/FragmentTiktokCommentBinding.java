/*
 * Declares the typed view fields and entry points for the TikTok comment layout: a close button,
 * an input bar, a top bar and a post list, plus a bindable TikTokCommentViewModel. Every inflate
 * and bind overload resolves to fragment_tiktok_comment, either through
 * ViewDataBinding.inflateInternal or through the base bind. When no component is given, the
 * default one from DataBindingUtil is used. Setting the view model is left to the subclass.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.tiktok.TikTokCommentViewModel;
import com.zenvetia.core.PostRecyclerView;

public abstract class FragmentTiktokCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final PostRecyclerView recyclerView;

  @Bindable
  protected TikTokCommentViewModel mVmodel;

  /**
   * The views arrive already looked up and cast by the subclass. This constructor only keeps them
   * in final public fields.
   */
  protected FragmentTiktokCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, RelativeLayout layoutInput,
      RelativeLayout layoutTop, PostRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.layoutInput = layoutInput;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
  }

  public abstract void setVmodel(@Nullable TikTokCommentViewModel vmodel);

  @Nullable
  public TikTokCommentViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static FragmentTiktokCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTiktokCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTiktokCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_tiktok_comment and returns its binding. With attachToRoot
    // true, the views are added to root.
    return ViewDataBinding.<FragmentTiktokCommentBinding>inflateInternal(inflater, LayoutIds.fragment_tiktok_comment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTiktokCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTiktokCommentBinding>inflateInternal(inflater, LayoutIds.fragment_tiktok_comment, null, false, component);
  }

  public static FragmentTiktokCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTiktokCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_tiktok_comment. The base bind builds or reuses the
    // binding for that view.
    return (FragmentTiktokCommentBinding)bind(component, view, LayoutIds.fragment_tiktok_comment);
  }
}
