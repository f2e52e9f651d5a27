/*
 * Declares the scrolling section of the group detail screen. It holds the bindable page entity and
 * leaves setPageInfo to the concrete binding.
 */
package com.zenvetia.message.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.message.entity.GroupPageInfoEntity;

public abstract class GroupDetailScrollingLayoutBinding extends ViewDataBinding {
  /**
   * Stays null until the parent detail binding passes the entity down.
   */
  @Bindable
  protected GroupPageInfoEntity mPageInfo;

  protected GroupDetailScrollingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPageInfo(@Nullable GroupPageInfoEntity pageInfo);

}
