/*
 * Hosts a single profile screen: onCreate sets the layout, injects userId from the intent, and
 * then replaces the container view with a UserProfileMessageFragment for that user, marked to load
 * its data at once.
 */
package com.zenvetia.bbs.user.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.core.ui.base.BaseActivity;

/**
 * 新版本的用户个人信息界面
 */
@Route(path = "/bbs/user")
public class UserProfileNewActivity extends BaseActivity {
    /**
     * Filled by ARouter.inject from the "otherUserId" intent extra, and stays 0 when the extra is
     * absent.
     */
    @Autowired(name = "otherUserId")
    int userId;

    private void initFragment() {
        //设置返回按钮为黑色
        setBackIcon(DrawableIds.back_black);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        UserProfileMessageFragment userProfileMessageFragment = UserProfileMessageFragment.newInstance(userId, true);
        transaction.replace(ViewIds.container, userProfileMessageFragment);
        transaction.commit();
    }

    @NonNull
    @Override
    public String getPageName() {
        // Reads the extra directly, so the page name shows Integer.MIN_VALUE rather than 0 when no
        // id was passed.
        return "user=" + getIntent().getIntExtra("otherUserId", Integer.MIN_VALUE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_user_new_profile);
        super.onCreate(savedInstanceState);
        // Injection has to come before initFragment, which passes userId to the fragment.
        ARouter.getInstance().inject(this);
        initFragment();
    }
}
