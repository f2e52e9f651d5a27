/*
 * Declares the binding for a user-info block: it exposes an avatar SimpleDraweeView and name and
 * sex text views, and holds two bindable variables, a FeedEntityType7 and a PostDetailEntity. The
 * setters are abstract and left to a concrete subclass to store the value and refresh the views,
 * while the getters return each field as last set, or null before any. inflate and bind get an
 * instance with the default binding component.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of layout layout_type7_userinfo: its views and variables; LayoutType7UserinfoBindingImpl binds them. */
public abstract class LayoutType7UserinfoBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvSex;

  @Bindable
  protected com.zenvetia.bbs.entity.adplatform.FeedEntityType7 mEntity;

  @Bindable
  protected com.zenvetia.core.greendao.entity.PostDetailEntity mPost;

  /**
   * The three views are handed in by the subclass constructor and kept in final fields, so they
   * stay fixed for the binding's lifetime.
   */
  protected LayoutType7UserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.facebook.drawee.view.SimpleDraweeView ivAvatar, android.widget.TextView tvName, android.widget.TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvSex = tvSex;
  }

  public abstract void setEntity(@Nullable com.zenvetia.bbs.entity.adplatform.FeedEntityType7 entity);

  @Nullable
  public com.zenvetia.bbs.entity.adplatform.FeedEntityType7 getEntity() {
    return mEntity;
  }

  /**
   * The post and the entity are separate variables, so either one can be set without the other.
   */
  public abstract void setPost(@Nullable com.zenvetia.core.greendao.entity.PostDetailEntity post);

  @Nullable
  public com.zenvetia.core.greendao.entity.PostDetailEntity getPost() {
    return mPost;
  }

  @NonNull
  public static LayoutType7UserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutType7UserinfoBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.layout_type7_userinfo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutType7UserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are left
    // unresolved.
    return inflate(inflater, null, false);
  }

  public static LayoutType7UserinfoBinding bind(@NonNull View view) {
    return (LayoutType7UserinfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.zenvetia.bbs.LayoutIds.layout_type7_userinfo);
  }
}
