package com.zenvetia.message.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.message.R;

/**
 * "我的老师" for a user who has no teacher yet: the empty state.
 */
@Route(path = "/message/TeacherEmptyActivity")
public class TeacherEmptyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teacher_empty);
        super.onCreate(savedInstanceState);
        setToolbarTitle("我的老师");
    }
}
