/*
 * Gives typed access to the views of the section post detail header layout and to its two binding
 * variables, a PostDetailEntity and a PostDetailViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, keyed by
 * LayoutIds.headerview_section_post_detail. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores views that a subclass has
 * already located. The abstract setters leave it to that subclass how mPost and mVmodel are
 * written and when views refresh.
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
import com.zenvetia.bbs.PostImageLayout;
import com.zenvetia.bbs.PostTextView;
import com.zenvetia.bbs.post.PostDetailViewModel;
import com.zenvetia.bbs.post.SectionPostDetailHeaderContentView;
import com.zenvetia.core.greendao.entity.PostDetailEntity;

public abstract class HeaderviewSectionPostDetailBinding extends ViewDataBinding {
  @NonNull
  public final SectionPostDetailHeaderContentView contentView;

  /**
   * Binding of the included user-info layout; the constructor registers it as a contained binding
   * so its rebinds run under this binding.
   */
  @NonNull
  public final LayoutUserinfoBinding headerviewSectionPostDetailLayoutUser;

  /**
   * 图片
   */
  @NonNull
  public final PostImageLayout layoutImage;

  /**
   * 帖子内容
   */
  @NonNull
  public final PostTextView tvContent;

  /**
   * 创建日期
   */
  @NonNull
  public final TextView tvCreatetime;

  /**
   * Post last given to setPost; getPost hands it back unchanged, and it is null by default.
   */
  @Bindable
  protected PostDetailEntity mPost;

  @Bindable
  protected PostDetailViewModel mVmodel;

  /**
   * _localFieldCount is the number of observable slots reserved for change listeners; the views
   * arrive already found and cast by the caller.
   */
  protected HeaderviewSectionPostDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SectionPostDetailHeaderContentView contentView,
      LayoutUserinfoBinding headerviewSectionPostDetailLayoutUser, PostImageLayout layoutImage,
      PostTextView tvContent, TextView tvCreatetime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.headerviewSectionPostDetailLayoutUser = headerviewSectionPostDetailLayoutUser;
    // Must follow the assignment, because it links the stored child binding to this one.
    setContainedBinding(this.headerviewSectionPostDetailLayoutUser);
    this.layoutImage = layoutImage;
    this.tvContent = tvContent;
    this.tvCreatetime = tvCreatetime;
  }

  public abstract void setPost(@Nullable PostDetailEntity post);

  @Nullable
  public PostDetailEntity getPost() {
    return mPost;
  }

  public abstract void setVmodel(@Nullable PostDetailViewModel vmodel);

  @Nullable
  public PostDetailViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static HeaderviewSectionPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderviewSectionPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderviewSectionPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the layout is inflated detached, so no parent layout
    // params are applied.
    return ViewDataBinding.<HeaderviewSectionPostDetailBinding>inflateInternal(inflater, LayoutIds.headerview_section_post_detail, null, false, component);
  }

  @NonNull
  @Deprecated
  public static HeaderviewSectionPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderviewSectionPostDetailBinding>inflateInternal(inflater, LayoutIds.headerview_section_post_detail, root, attachToRoot, component);
  }

  /**
   * The view must have been inflated from headerview_section_post_detail, since the lookup uses
   * that layout id.
   */
  public static HeaderviewSectionPostDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderviewSectionPostDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HeaderviewSectionPostDetailBinding)bind(component, view, LayoutIds.headerview_section_post_detail);
  }
}
