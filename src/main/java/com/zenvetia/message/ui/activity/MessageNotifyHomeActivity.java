package com.zenvetia.message.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.zenvetia.core.FragmentAdapter;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.ViewIds;

import java.util.Arrays;
import java.util.List;

/**
 * The notice centre: the user's class messages, system notices (type 3) and activity notices
 * (type 2), a tab each, opened at the tab EXTRA_TAB names. The tab bar shows its bottom line while
 * the shown list is scrolled down.
 */
@Route(path = "/message/MessageNotifyHomeActivity")
public class MessageNotifyHomeActivity extends BaseActivity {
    public static final String EXTRA_TAB = "tab";
    public static final int TAB_CLASS = 0;

    private View tabDivider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_message_notify_home);
        super.onCreate(savedInstanceState);
        setToolBarTitle(getString(MessageStrings.message_notify_title));
        tabDivider = findViewById(ViewIds.message_notify_tab_divider);
        List<Fragment> fragments = Arrays.asList(
                (Fragment) ARouter.getInstance().build("/message/ClassMessageFragment").navigation(),
                (Fragment) ARouter.getInstance().build("/message/MessageNotifyFragment").withInt("messageType", 3).navigation(),
                (Fragment) ARouter.getInstance().build("/message/MessageNotifyFragment").withInt("messageType", 2).navigation());
        List<String> titles = Arrays.asList(getString(MessageStrings.class_message),
                getString(MessageStrings.system_message), getString(MessageStrings.activity_notify));
        ViewPager pager = findViewById(ViewIds.message_notify_pager);
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), titles, fragments));
        ((TabLayout) findViewById(ViewIds.message_notify_tabs)).setupWithViewPager(pager);
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, TAB_CLASS), false);
    }

    /**
     * The shown list reports whether it is scrolled down from its top.
     */
    public void setListScrolled(boolean scrolled) {
        tabDivider.setVisibility(scrolled ? View.VISIBLE : View.INVISIBLE);
    }
}
