/*
 * Binds the views of a group command message: a time label, a title and a radio group of five
 * buttons. It also makes the group and each button ignore long presses, and the group ignore
 * clicks.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.message.ViewIds;

/**
 * 群指令消息
 * 
 */
@Deprecated
public class CommandHolderView {

  TextView tvTime;
  TextView commandTitle;
  RadioButton rbt5;
  RadioButton rbt4;
  RadioButton rbt3;
  RadioButton rbt2;
  RadioButton rbt1;
  RadioGroup commandGroup;

  private RadioButton[] radioButtons;

  public CommandHolderView(Context context, View itemView) {
    ButterKnife.bind(this, itemView);
    // The buttons are listed from 1 to 5 so that the loop below covers all five.
    radioButtons = new RadioButton[] { rbt1, rbt2, rbt3, rbt4, rbt5 };
    int[] ids = new int[] { ViewIds.rbt1, ViewIds.rbt2, ViewIds.rbt3, ViewIds.rbt4, ViewIds.rbt5 };
    commandGroup.setLongClickable(false);
    commandGroup.setClickable(false);
    for (int i = 0; i < radioButtons.length; i++) {
      radioButtons[i].setLongClickable(false);
    }

  }
}
