/*
 * Assigns ImgHolderView.mChatImgDraweeView from the ChatImgDraweeView with id img in the source
 * view, and throws if it is missing or of another type. unbind nulls the field and drops the
 * target. A second unbind throws IllegalStateException.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.message.ViewIds;
import com.zenvetia.message.widget.ChatImgDraweeView;

public class ImgHolderView_ViewBinding implements Unbinder {
  private ImgHolderView target;

  @UiThread
  public ImgHolderView_ViewBinding(ImgHolderView target, View source) {
    this.target = target;

    target.mChatImgDraweeView = Utils.findRequiredViewAsType(source, ViewIds.img, "field 'mChatImgDraweeView'", ChatImgDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgHolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatImgDraweeView = null;
  }
}
