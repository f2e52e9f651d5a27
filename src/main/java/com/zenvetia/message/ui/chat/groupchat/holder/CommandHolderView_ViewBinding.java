/*
 * Looks up CommandHolderView's time label, title, radio group and five radio buttons by id in the
 * item view and assigns them to its fields. unbind sets the same fields back to null.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.message.ViewIds;

/**
 * 群指令消息
 * 
 */
public class CommandHolderView_ViewBinding implements Unbinder {
  private CommandHolderView target;

  @UiThread
  public CommandHolderView_ViewBinding(CommandHolderView target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, ViewIds.tv_time, "field 'tvTime'", TextView.class);
    target.commandTitle = Utils.findRequiredViewAsType(source, ViewIds.command_title, "field 'commandTitle'",
        TextView.class);
    // The buttons are looked up from 5 down to 1. Each lookup is independent, so the order does
    // not matter, but all five must exist or findRequiredViewAsType fails and names the field.
    target.rbt5 = Utils.findRequiredViewAsType(source, ViewIds.rbt5, "field 'rbt5'", RadioButton.class);
    target.rbt4 = Utils.findRequiredViewAsType(source, ViewIds.rbt4, "field 'rbt4'", RadioButton.class);
    target.rbt3 = Utils.findRequiredViewAsType(source, ViewIds.rbt3, "field 'rbt3'", RadioButton.class);
    target.rbt2 = Utils.findRequiredViewAsType(source, ViewIds.rbt2, "field 'rbt2'", RadioButton.class);
    target.rbt1 = Utils.findRequiredViewAsType(source, ViewIds.rbt1, "field 'rbt1'", RadioButton.class);
    target.commandGroup = Utils.findRequiredViewAsType(source, ViewIds.command_group, "field 'commandGroup'",
        RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandHolderView target = this.target;
    // Only one unbind is allowed. The first call clears target, so any later call throws
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.commandTitle = null;
    target.rbt5 = null;
    target.rbt4 = null;
    target.rbt3 = null;
    target.rbt2 = null;
    target.rbt1 = null;
    target.commandGroup = null;
  }
}
