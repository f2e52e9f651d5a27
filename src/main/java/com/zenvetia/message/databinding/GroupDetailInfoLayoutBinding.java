/*
 * Declares the binding for the group info block. Its constructor accepts eight views but keeps
 * none as fields, and setPageInfo is left to the concrete binding.
 */
package com.zenvetia.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.message.entity.GroupPageInfoEntity;

public abstract class GroupDetailInfoLayoutBinding extends ViewDataBinding {
  protected GroupDetailInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mGroupClassIntroWtv, TextView mGroupClassTv, View mGroupDivideLine1,
      View mGroupDivideLine2, TextView mGroupOwnerIntroTv, TextView mGroupOwnerNameTv,
      SimpleDraweeView mGroupOwnerSdv, TextView mGroupOwnerTv) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Called by the parent scrolling binding whenever that binding passes its page entity down.
   */
  public abstract void setPageInfo(@Nullable GroupPageInfoEntity pageInfo);

}
