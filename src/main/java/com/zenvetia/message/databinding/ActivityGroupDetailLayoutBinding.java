/*
 * Declares the binding contract for the group detail screen. It keeps typed references to the
 * avatar and the three member text views and holds the bindable page entity. Filling those views
 * from the entity is left to the concrete binding's setPageInfo.
 */
package com.zenvetia.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenvetia.message.entity.GroupPageInfoEntity;

public abstract class ActivityGroupDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftMemberView;

  @NonNull
  public final TextView ownerView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView rightMemberView;

  /**
   * Current page entity. The concrete binding reads it in executeBindings, and it stays null until
   * setPageInfo is called.
   */
  @Bindable
  protected GroupPageInfoEntity mPageInfo;

  /**
   * Of the seven views passed in, only four are kept as fields. The app bar, toolbar and
   * collapsing layout are received but not stored here.
   */
  protected ActivityGroupDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Toolbar groupDetailToolbar, TextView leftMemberView, TextView ownerView,
      SimpleDraweeView avatarView, TextView rightMemberView, CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftMemberView = leftMemberView;
    this.ownerView = ownerView;
    this.avatarView = avatarView;
    this.rightMemberView = rightMemberView;
  }

  public abstract void setPageInfo(@Nullable GroupPageInfoEntity pageInfo);

}
