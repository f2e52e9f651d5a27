/*
 * Gives typed access to ten views of the adapter_post_content layout and holds three bindable
 * inputs: a PostAdapterViewModel, a PostDetailEntity and a PostSettingViewModel. Each input sits
 * in a protected field that a concrete subclass writes through its abstract setter, and each
 * getter returns the last value set, or null before any set. The static factories inflate or bind
 * the layout through ViewDataBinding with LayoutIds.adapter_post_content, and those without a
 * component use DataBindingUtil.getDefaultComponent(). The subclass they build passes the views
 * into the protected constructor.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.bbs.PostAdapterViewModel;
import com.zenvetia.bbs.PostImageLayout;
import com.zenvetia.bbs.PostSettingViewModel;
import com.zenvetia.bbs.PostTextView;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.core.greendao.entity.PostDetailEntity;

public abstract class AdapterPostContentBinding extends ViewDataBinding {
  @NonNull
  public final PostImageLayout itemSectionInfoPostContentImage;

  @NonNull
  public final TextView itemSectionInfoPostContentTvTitle;

  @NonNull
  public final TextView itemSectionPostDetailContentThumbNum;

  /**
   * This is a separate view from itemSectionPostDetailContentThumbNum, so setting text on one
   * leaves the other unchanged.
   */
  @NonNull
  public final TextView itemSectionPostDetailContentThumbNum1;

  @NonNull
  public final TextView itemSectionPostDetailFloorCommentNum;

  /**
   * This is a separate view from itemSectionPostDetailFloorCommentNum; callers that change one
   * must update the other themselves.
   */
  @NonNull
  public final TextView itemSectionPostDetailFloorCommentNum1;

  /**
   * A Fresco SimpleDraweeView, which loads images through Fresco's controller by URI rather than
   * from a plain Drawable.
   */
  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final PostTextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWholetext;

  @Bindable
  protected PostAdapterViewModel mVmodel;

  /**
   * Stays null until setPost is called; getPost returns exactly the value last set.
   */
  @Bindable
  protected PostDetailEntity mPost;

  @Bindable
  protected PostSettingViewModel mSettingVM;

  /**
   * _localFieldCount comes from the subclass and is the number of observable slots it will
   * register.
   */
  protected AdapterPostContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PostImageLayout itemSectionInfoPostContentImage,
      TextView itemSectionInfoPostContentTvTitle, TextView itemSectionPostDetailContentThumbNum,
      TextView itemSectionPostDetailContentThumbNum1,
      TextView itemSectionPostDetailFloorCommentNum,
      TextView itemSectionPostDetailFloorCommentNum1, SimpleDraweeView ivCover,
      PostTextView tvContent, TextView tvTime, TextView tvWholetext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSectionInfoPostContentImage = itemSectionInfoPostContentImage;
    this.itemSectionInfoPostContentTvTitle = itemSectionInfoPostContentTvTitle;
    this.itemSectionPostDetailContentThumbNum = itemSectionPostDetailContentThumbNum;
    this.itemSectionPostDetailContentThumbNum1 = itemSectionPostDetailContentThumbNum1;
    this.itemSectionPostDetailFloorCommentNum = itemSectionPostDetailFloorCommentNum;
    this.itemSectionPostDetailFloorCommentNum1 = itemSectionPostDetailFloorCommentNum1;
    this.ivCover = ivCover;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvWholetext = tvWholetext;
  }

  /**
   * Each setter is abstract so that the subclass can mark its own dirty bits and request a rebind;
   * the getters only read the stored field.
   */
  public abstract void setVmodel(@Nullable PostAdapterViewModel vmodel);

  @Nullable
  public PostAdapterViewModel getVmodel() {
    return mVmodel;
  }

  public abstract void setPost(@Nullable PostDetailEntity post);

  @Nullable
  public PostDetailEntity getPost() {
    return mPost;
  }

  public abstract void setSettingVM(@Nullable PostSettingViewModel settingVM);

  @Nullable
  public PostSettingViewModel getSettingVM() {
    return mSettingVM;
  }

  @NonNull
  public static AdapterPostContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and passes the call on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterPostContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterPostContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterPostContentBinding)ViewDataBinding.<AdapterPostContentBinding>inflateInternal(inflater, LayoutIds.adapter_post_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterPostContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null parent and attachToRoot false, using the given component.
    return (AdapterPostContentBinding)ViewDataBinding.<AdapterPostContentBinding>inflateInternal(inflater, LayoutIds.adapter_post_content, null, false, component);
  }

  /**
   * Wraps an item view already inflated from adapter_post_content instead of inflating a new one.
   */
  public static AdapterPostContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPostContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterPostContentBinding)ViewDataBinding.<AdapterPostContentBinding>bind(component, view, LayoutIds.adapter_post_content);
  }
}
