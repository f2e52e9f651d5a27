/*
 * Abstract base for a comment row binding that holds three bindable variables (comment, position
 * and view model) and five view references. The setters are abstract, so a concrete subclass
 * decides how a change is marked and rebound. The static inflate and bind factories resolve this
 * class's layout through ViewDataBinding, using the default binding component when none is given.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.bbs.tiktok.TikTokCommentViewModel;
import com.zenvetia.core.entity.CommentEntity;

public abstract class AdapterTiktokCommentBinding extends ViewDataBinding {
  @Bindable
  protected CommentEntity mComment;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected TikTokCommentViewModel mVmodel;

  @NonNull
  public final TextView content;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views are supplied
   * already found in the inflated tree.
   */
  protected AdapterTiktokCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, SimpleDraweeView ivAvatar, LinearLayout layoutReply, TextView tvComment,
      TextView tvLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.layoutReply = layoutReply;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
  }

  /**
   * Abstract so the implementation can set its dirty bits and request a rebind; the getter only
   * returns the stored field.
   */
  public abstract void setComment(@Nullable CommentEntity comment);

  @Nullable
  public CommentEntity getComment() {
    return mComment;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setVmodel(@Nullable TikTokCommentViewModel vmodel);

  @Nullable
  public TikTokCommentViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static AdapterTiktokCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterTiktokCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static AdapterTiktokCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterTiktokCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id under the given parent and returns its binding; with
    // attachToRoot false the caller adds the root view itself.
    return ViewDataBinding.<AdapterTiktokCommentBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.adapter_tiktok_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterTiktokCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from a container are not applied and the view is not
    // attached.
    return ViewDataBinding.<AdapterTiktokCommentBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.adapter_tiktok_comment, null, false, component);
  }

  @Deprecated
  public static AdapterTiktokCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterTiktokCommentBinding)bind(component, view, com.zenvetia.bbs.LayoutIds.adapter_tiktok_comment);
  }
}
