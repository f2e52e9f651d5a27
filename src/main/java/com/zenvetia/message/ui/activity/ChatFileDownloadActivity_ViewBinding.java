/*
 * Binds the activity's five view fields to views found by id under a source view, and nulls them
 * again on unbind.
 */
package com.zenvetia.message.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.message.ViewIds;

public class ChatFileDownloadActivity_ViewBinding implements Unbinder {
  private ChatFileDownloadActivity target;

  @UiThread
  public ChatFileDownloadActivity_ViewBinding(ChatFileDownloadActivity target, View source) {
    this.target = target;

    target.fileTypeImg = Utils.findRequiredViewAsType(source, ViewIds.file_type_img, "field 'fileTypeImg'", ImageView.class);
    target.fileNameTv = Utils.findRequiredViewAsType(source, ViewIds.file_name, "field 'fileNameTv'", TextView.class);
    target.fileDownload = Utils.findRequiredViewAsType(source, ViewIds.file_download, "field 'fileDownload'", TextView.class);
    target.fileDownProgress = Utils.findRequiredViewAsType(source, ViewIds.file_down_progress, "field 'fileDownProgress'", ProgressBar.class);
    target.fileDownStatusImg = Utils.findRequiredViewAsType(source, ViewIds.file_down_status_img, "field 'fileDownStatusImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFileDownloadActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileTypeImg = null;
    target.fileNameTv = null;
    target.fileDownload = null;
    target.fileDownProgress = null;
    target.fileDownStatusImg = null;
  }
}
