package com.zenvetia.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for a row of the group announcement list. It declares no variables,
 * so it only gives typed access to its views.
 */
public abstract class ItemGroupNoticeBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final TextView posterNameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView contentText;

  protected ItemGroupNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarImage, TextView posterNameText, TextView dateText, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.posterNameText = posterNameText;
    this.dateText = dateText;
    this.contentText = contentText;
  }
}
