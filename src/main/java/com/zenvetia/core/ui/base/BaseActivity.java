package com.zenvetia.core.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.Ids;
import com.zenvetia.core.Layouts;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The screens' base: a custom action bar (back button, title, right-hand text and image) above
 * the content, and a loading spinner.
 * <p>
 * The bar is shown for a screen that asks for it: one that gives its own bar layout
 * ({@link #getToolbarLayoutId()}), declares one of the bar's set-up methods (initToolbar,
 * initTitleBar, initActionBar, setupActionBarView, initBackButton, ...) or sets a title or back
 * icon. It is placed above the content frame, so the content layout (and its data binding) stays
 * as the screen set it. The bar view exists from setContentView on in {@link #customActionBar}
 * and its other names, so a screen may look up its views before showing it.
 */
public class BaseActivity extends AppCompatActivity {
    private static final Set<String> BAR_METHODS = new HashSet<>(Arrays.asList("initToolbar", "initToolbarViews",
            "initTitleBar", "setupActionBarView", "initActionBar", "initBackButton", "setupBackButton",
            "onToolbarBackPressed", "onBackButtonClick"));

    /**
     * The action bar; the other fields name the same view.
     */
    protected View customActionBar;
    protected View customActionBarView;
    protected View actionbar;
    protected View actionBarView;
    protected View toolbar;
    protected View titleBarLayout;
    protected View titleBar;
    /** The window's views, the action bar's included. */
    protected View rootView;

    private boolean actionBarShown;
    private ZenvetiaLoadingDialog loadingDialog;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentSet();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onContentSet();
    }

    private void onContentSet() {
        rootView = getWindow().getDecorView();
        ensureActionBarView();
        if (wantsActionBar()) {
            showActionBar();
        }
    }

    private void ensureActionBarView() {
        if (customActionBar != null) {
            return;
        }
        View bar = LayoutInflater.from(this).inflate(getToolbarLayoutId(), new LinearLayout(this), false);
        customActionBar = bar;
        customActionBarView = bar;
        actionbar = bar;
        actionBarView = bar;
        toolbar = bar;
        titleBarLayout = bar;
        titleBar = bar;
    }

    private boolean wantsActionBar() {
        for (Class<?> c = getClass(); c != BaseActivity.class && c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (BAR_METHODS.contains(method.getName()) || method.getName().equals("getToolbarLayoutId")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Puts the action bar above the content (once) and lets the screen set it up.
     */
    protected void showActionBar() {
        if (actionBarShown) {
            return;
        }
        ensureActionBarView();
        actionBarShown = true;
        View content = findViewById(android.R.id.content);
        ViewGroup parent = content == null ? null : (ViewGroup) content.getParent();
        ActionBar supportBar = getSupportActionBar();
        if (supportBar != null) {
            supportBar.setDisplayShowTitleEnabled(false);
            supportBar.setDisplayShowCustomEnabled(true);
            supportBar.setCustomView(customActionBar);
        } else if (parent instanceof LinearLayout && ((LinearLayout) parent).getOrientation() == LinearLayout.VERTICAL) {
            parent.addView(customActionBar, parent.indexOfChild(content), customActionBar.getLayoutParams());
        }
        initToolbar();
        initToolbarViews();
        initTitleBar(customActionBar);
        setupActionBarView(customActionBar);
        initActionBar(customActionBar);
        initBackButton();
        setupBackButton();
    }

    /**
     * The layout of the action bar; a screen with its own bar gives its layout here.
     */
    protected int getToolbarLayoutId() {
        return Layouts.layout_custom_actionbar;
    }

    protected void initToolbar() {
    }

    protected void initToolbarViews() {
    }

    protected void initTitleBar(View titleBarView) {
    }

    protected void setupActionBarView(View actionBarView) {
    }

    protected void initActionBar(View actionBar) {
    }

    /**
     * The back button records its tap ({@link #beforeBackPressed()}) and leaves the screen through
     * {@link #onToolbarBackPressed()}.
     */
    protected void initBackButton() {
        View back = customActionBar.findViewById(Ids.actionbarButtonBack);
        if (back != null) {
            back.setOnClickListener(v -> {
                beforeBackPressed();
                onToolbarBackPressed();
            });
        }
    }

    protected void setupBackButton() {
    }

    protected void onToolbarBackPressed() {
        onBackButtonClick();
    }

    protected void onBackButtonClick() {
        finish();
    }

    public void setToolbarTitle(CharSequence title) {
        showActionBar();
        TextView titleView = customActionBar.findViewById(Ids.actionbarTitle);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** A title set the platform's way shows in the bar as well. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setToolbarTitle(title);
    }

    public void setToolBarTitle(CharSequence title) {
        setToolbarTitle(title);
    }

    public void setPageTitle(CharSequence title) {
        setToolbarTitle(title);
    }

    public void setTitleText(CharSequence title) {
        setToolbarTitle(title);
    }

    public void setBackIcon(int iconRes) {
        showActionBar();
        View back = customActionBar.findViewById(Ids.actionbarButtonBack);
        if (back instanceof ImageView) {
            ((ImageView) back).setImageResource(iconRes);
        }
    }

    public void setChatTitle(CharSequence title) {
        setToolbarTitle(title);
    }

    /** Shows a message in a toast. */
    public void showToast(String message) {
        com.zenvetia.core.utils.ToastUtils.showShort(this, message);
    }

    /** A screen's common work when it comes back: its page view for the statistics. */
    protected void onBaseResume() {
        com.zenvetia.core.utils.StatisticsUtils.record(this, "page_view", getClass().getSimpleName());
    }

    // ---- loading ----

    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ZenvetiaLoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /** Hides the soft keyboard of the focused view, if it shows. */
    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void setNavigationIcon(int iconRes) {
        setBackIcon(iconRes);
    }

    public android.content.Context getContext() {
        return this;
    }

    /**
     * Records that the user left the screen by its back button.
     */
    /**
     * Called by a screen's own back button before onBackPressed(): closes the keyboard and
     * records the tap.
     */
    public void beforeBackPressed() {
        hideSoftKeyboard();
        trackBackClick();
    }

    public boolean isNetworkConnected() {
        return com.zenvetia.core.utils.DensityUtils.isNetworkAvailable(this);
    }

    public void trackBackClick() {
        com.zenvetia.core.utils.StatisticsUtils.record(this, "click_back", getPageName());
    }

    /**
     * The screen's name in the statistics.
     */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
