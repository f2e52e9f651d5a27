/*
 * Gives typed access to the views of the video post detail header and to its single binding
 * variable, a VideoEntity. The inflate and bind overloads all resolve through
 * LayoutIds.headerview_tiktok_postdetail, and the short forms supply
 * DataBindingUtil.getDefaultComponent(). The constructor stores views that a subclass has already
 * located. setVideo is abstract, so the subclass decides how mVideo is written and which views
 * refresh.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.core.entity.VideoEntity;

public abstract class HeaderviewTiktokPostdetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerImage;

  /**
   * Shows the video's cover image, which the subclass loads from the video's coverUrl.
   */
  @NonNull
  public final SimpleDraweeView itemSectionInfoPostContentImage;

  /**
   * 头像
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final RelativeLayout layoutUser;

  /**
   * 内容
   */
  @NonNull
  public final TextView tvContent;

  /**
   * 姓名
   */
  @NonNull
  public final TextView tvName;

  /**
   * Video last passed to setVideo; getVideo returns it unchanged, and it is null by default.
   */
  @Bindable
  protected VideoEntity mVideo;

  /**
   * _localFieldCount reserves observable slots for change listeners; the implementation passes 1,
   * for the video.
   */
  protected HeaderviewTiktokPostdetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerImage,
      SimpleDraweeView itemSectionInfoPostContentImage, SimpleDraweeView ivAvatar,
      RelativeLayout layoutUser, TextView tvContent, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerImage = containerImage;
    this.itemSectionInfoPostContentImage = itemSectionInfoPostContentImage;
    this.ivAvatar = ivAvatar;
    this.layoutUser = layoutUser;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  public abstract void setVideo(@Nullable VideoEntity video);

  @Nullable
  public VideoEntity getVideo() {
    return mVideo;
  }

  @NonNull
  public static HeaderviewTiktokPostdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderviewTiktokPostdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderviewTiktokPostdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with a null root and attachToRoot false, no parent layout params are
    // applied.
    return ViewDataBinding.<HeaderviewTiktokPostdetailBinding>inflateInternal(inflater, LayoutIds.headerview_tiktok_postdetail, null, false, component);
  }

  @NonNull
  @Deprecated
  public static HeaderviewTiktokPostdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderviewTiktokPostdetailBinding>inflateInternal(inflater, LayoutIds.headerview_tiktok_postdetail, root, attachToRoot, component);
  }

  /**
   * The view must have been inflated from headerview_tiktok_postdetail, since the lookup uses that
   * layout id.
   */
  public static HeaderviewTiktokPostdetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderviewTiktokPostdetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HeaderviewTiktokPostdetailBinding)bind(component, view, LayoutIds.headerview_tiktok_postdetail);
  }
}
