/*
 * Declares the data-binding contract for the adapter_post layout: two included child bindings,
 * three bindable variables, and static inflate and bind entry points. Setters are abstract and
 * supplied by the generated implementation, while getters return the stored fields directly.
 * Inflation and binding go through the default DataBindingComponent.
 */
package com.melsanor.sdjg.lite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A post row of a post list: the author's line and the post's content.
 */
public abstract class PostAdapterBinding extends ViewDataBinding {
  /**
   * Binding of the included content layout, assigned once in the constructor.
   */
  @NonNull
  public final com.zenvetia.bbs.databinding.AdapterPostContentBinding includeContent;

  @NonNull
  public final com.zenvetia.bbs.databinding.LayoutUserinfoBinding userinfo;

  /**
   * Read by executeBindings, which passes it to both included children.
   */
  @Bindable
  protected com.zenvetia.bbs.PostAdapterViewModel mVmodel;

  @Bindable
  protected com.zenvetia.core.greendao.entity.PostDetailEntity mPost;

  @Bindable
  protected com.zenvetia.bbs.PostSettingViewModel mSettingVM;

  protected PostAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zenvetia.bbs.databinding.AdapterPostContentBinding includeContent,
      com.zenvetia.bbs.databinding.LayoutUserinfoBinding userinfo) {
    // Registering each child as contained routes the child's rebind requests through this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeContent = includeContent;
    setContainedBinding(this.includeContent);
    this.userinfo = userinfo;
    setContainedBinding(this.userinfo);
  }

  public abstract void setVmodel(@Nullable com.zenvetia.bbs.PostAdapterViewModel vmodel);

  @Nullable
  public com.zenvetia.bbs.PostAdapterViewModel getVmodel() {
    return mVmodel;
  }

  public abstract void setPost(@Nullable com.zenvetia.core.greendao.entity.PostDetailEntity post);

  @Nullable
  public com.zenvetia.core.greendao.entity.PostDetailEntity getPost() {
    return mPost;
  }

  public abstract void setSettingVM(@Nullable com.zenvetia.bbs.PostSettingViewModel settingVM);

  @Nullable
  public com.zenvetia.bbs.PostSettingViewModel getSettingVM() {
    return mSettingVM;
  }

  @NonNull
  public static PostAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PostAdapterBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.adapter_post, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PostAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static PostAdapterBinding bind(@NonNull View view) {
    // The view must be the root of an adapter_post layout; the result is cast to this type.
    return (PostAdapterBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.zenvetia.bbs.LayoutIds.adapter_post);
  }
}
