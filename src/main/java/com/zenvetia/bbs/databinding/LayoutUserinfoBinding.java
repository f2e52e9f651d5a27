/*
 * Declares the binding for the user-info layout: three view references that the subclass fills in,
 * three bindable variables whose setters are abstract, and static factories. Every inflate
 * overload ends in inflateInternal with the layout_userinfo id, and passes the default binding
 * component when the caller gives none. bind wraps a view that is already inflated. The getters
 * only return the stored field, so values reach the views only through the subclass setters, which
 * also schedule the rebind.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.core.greendao.entity.PostDetailEntity;

public abstract class LayoutUserinfoBinding extends ViewDataBinding {
  /**
   * Binding of the included avatar layout, handed in already built; the subclass pushes the image
   * URL, user id, VIP, teacher and click-enable values into it.
   */
  @NonNull
  public final LayoutUserAvatarBinding avatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  @Bindable
  protected String mCustomUrl;

  @Bindable
  protected Boolean mIsEnableClickAvatar;

  @Bindable
  protected PostDetailEntity mPost;

  protected LayoutUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutUserAvatarBinding avatar, TextView tvName, TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    // Registering the avatar as a contained binding links it to this parent binding before the
    // other views are stored.
    setContainedBinding(this.avatar);
    this.tvName = tvName;
    this.tvSex = tvSex;
  }

  public abstract void setCustomUrl(@Nullable String customUrl);

  @Nullable
  public String getCustomUrl() {
    return mCustomUrl;
  }

  public abstract void setIsEnableClickAvatar(@Nullable Boolean isEnableClickAvatar);

  @Nullable
  public Boolean getIsEnableClickAvatar() {
    return mIsEnableClickAvatar;
  }

  public abstract void setPost(@Nullable PostDetailEntity post);

  @Nullable
  public PostDetailEntity getPost() {
    return mPost;
  }

  /**
   * Inflates layout_userinfo under root with the default binding component, and attaches to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static LayoutUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUserinfoBinding>inflateInternal(inflater, LayoutIds.layout_userinfo, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static LayoutUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutUserinfoBinding>inflateInternal(inflater, LayoutIds.layout_userinfo, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_userinfo; the cast in the two-argument overload
   * assumes the view came from that layout.
   */
  public static LayoutUserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUserinfoBinding)bind(component, view, LayoutIds.layout_userinfo);
  }
}
