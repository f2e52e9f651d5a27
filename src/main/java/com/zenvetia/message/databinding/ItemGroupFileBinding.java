/*
 * Gives typed access to the views of one group-file row: an avatar, sender name, send time, file
 * icon, file name, file type and file size inside an item layout. The subclass finds the views and
 * passes them in once.
 */
package com.zenvetia.message.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for a row of the group file list. It declares no variables,
 * so it only gives typed access to its views.
 */
public abstract class ItemGroupFileBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout fileItemLayout;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final TextView senderNameText;

  @NonNull
  public final TextView sendTimeText;

  @NonNull
  public final SimpleDraweeView fileIconImage;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileTypeText;

  @NonNull
  public final TextView fileSizeText;

  /**
   * The subclass passes each view already cast from its slot in the inflated row. The fields are
   * final, so a binding keeps the same views for its whole life.
   */
  protected ItemGroupFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout fileItemLayout, SimpleDraweeView avatarImage, TextView senderNameText, TextView sendTimeText, SimpleDraweeView fileIconImage, TextView fileNameText, TextView fileTypeText, TextView fileSizeText) {
    // The local field count sizes the base class's table of observed fields. The subclass passes
    // zero because the row watches nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.fileItemLayout = fileItemLayout;
    this.avatarImage = avatarImage;
    this.senderNameText = senderNameText;
    this.sendTimeText = sendTimeText;
    this.fileIconImage = fileIconImage;
    this.fileNameText = fileNameText;
    this.fileTypeText = fileTypeText;
    this.fileSizeText = fileSizeText;
  }
}
