/*
 * Opens the free-courses route through ARouter for one course id.
 */
package com.zenvetia.core;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the free open courses a deep link names.
 */
public class FreeCourseLauncher {
    private final Context context;
    private final int courseId;

    public FreeCourseLauncher(Context context, int courseId) {
        this.context = context;
        this.courseId = courseId;
    }

    public void launch() {
        ARouter.getInstance().build(UserNavigator.FREE_COURSES)
                .withInt("courseId", courseId)
                .navigation(context instanceof Activity ? context : null);
    }
}
