/*
 * Connects AudioHolderView's three view fields to the views with the audio ids inside the item
 * view, and clears them again on unbind.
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
 * 群聊---音频消息
 * 
 */

public class AudioHolderView_ViewBinding implements Unbinder {
  private AudioHolderView target;

  @UiThread
  public AudioHolderView_ViewBinding(AudioHolderView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has another type, and the quoted
    // field name goes into that error.
    target.mAudioIv = Utils.findRequiredViewAsType(source, ViewIds.audio_iv, "field 'mAudioIv'", ImageView.class);
    target.mAudioRl = Utils.findRequiredViewAsType(source, ViewIds.audio_rl, "field 'mAudioRl'", RelativeLayout.class);
    target.mAudioLengthTv = Utils.findRequiredViewAsType(source, ViewIds.audio_length_tv, "field 'mAudioLengthTv'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioHolderView target = this.target;
    // A second unbind throws because target is already null. Nulling the fields lets the holder
    // drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAudioIv = null;
    target.mAudioRl = null;
    target.mAudioLengthTv = null;
  }
}
