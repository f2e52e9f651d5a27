package com.zenvetia.core.ui;

import android.content.Context;

import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.utils.BaseDialog;

/**
 * After a purchase: the course is in the learn tab, and the user may go there.
 */
public class ConfirmDialog {
    private final BaseDialog dialog;

    public ConfirmDialog(Context context) {
        dialog = new BaseDialog.Builder(context)
                .setTitle("购买成功")
                .setMessage("已购买的课程可以在「学习」中查看")
                .setNegativeText("留在本页")
                .setPositiveText("去学习")
                .setPositiveListener(v -> UserNavigator.navigate(UserNavigator.TAB_LEARN))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
