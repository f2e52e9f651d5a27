/*
 * Assigns FilesHolderView's icon, name, size and container fields from the item view by id, and
 * clears them on unbind.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.message.ViewIds;

/**
 * 发送和接收文件消息
 *
 */
public class FilesHolderView_ViewBinding implements Unbinder {

  private FilesHolderView target;

  @UiThread
  public FilesHolderView_ViewBinding(FilesHolderView target, View source) {
    this.target = target;

    target.mFileImg = Utils.findRequiredViewAsType(source, ViewIds.file_img, "field 'mFileImg'", ImageView.class);
    target.mFileName = Utils.findRequiredViewAsType(source, ViewIds.file_name, "field 'mFileName'", TextView.class);
    target.mFileSize = Utils.findRequiredViewAsType(source, ViewIds.file_size, "field 'mFileSize'", TextView.class);
    // All four views are required; a missing one makes the lookup fail and name the field.
    target.mFileLayout =
        Utils.findRequiredViewAsType(source, ViewIds.file_layout, "field 'mFileLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilesHolderView target = this.target;
    // Target is cleared first, so unbind works once and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileImg = null;
    target.mFileName = null;
    target.mFileSize = null;
    target.mFileLayout = null;
  }
}
