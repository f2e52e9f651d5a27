package com.zenvetia.core.ui;

import android.content.Context;

import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.utils.BaseDialog;

/**
 * Tells the user the courses wait in the learn tab, which the button opens.
 */
public class LearnTipDialog {
    private final BaseDialog dialog;

    public LearnTipDialog(Context context) {
        dialog = new BaseDialog.Builder(context)
                .setMessage("你的课程都在「学习」里，快去开始学习吧")
                .setNegativeText("稍后")
                .setPositiveText("去学习")
                .setPositiveListener(v -> UserNavigator.navigate(UserNavigator.TAB_LEARN))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
