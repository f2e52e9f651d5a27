/*
 * Shows one impression comment with its replies in a pull-to-refresh list, and lets the user
 * reply, praise, delete the comment or open its images. The activity is the view for an
 * ImpressionFloorPresenter: onStart asks it to load the comment, and it calls back into bindFloor,
 * setListAdapter, finishRefresh, resetInputAfterSend and the delete callbacks, several of which
 * post their work through runOnUiThread. A bottom edit bar switches between the soft keyboard and
 * an emoji panel that is inflated on first use, coordinated through the keyboardShown, emojiShown
 * and pendingKeyboard flags that onGlobalLayout updates. One shared dialog field holds whichever
 * confirmation or progress dialog is current.
 */
package com.zenvetia.bbs.user.impression;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.EditLayout;
import com.zenvetia.bbs.EmojiClickListener;
import com.zenvetia.core.ui.customView.weiboview.KeyBoardEdittext;
import com.zenvetia.bbs.KeyboardEmojiPager;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.entity.FloorReplyEntity;
import com.zenvetia.core.greendao.entity.ImpressionFloorEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.ui.customView.viewpagerindicator.CirclePageIndicator;
import com.zenvetia.core.ui.gallery.ImageClickListener;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.BbsConfig;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.KeyboardUtil;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;

/**
 * 印象评论详情activity
 */
@Route(path = "/impression/floor")
public class ImpressionFloorActivity extends BaseActivity implements View.OnClickListener, ImpressionFloorView, ViewTreeObserver.OnGlobalLayoutListener, ImageClickListener, EmojiClickListener {

    /**
     * These three fields are filled from the launch Intent by ARouter.inject in onCreate; a
     * missing extra leaves 0 or false.
     */
    @Autowired(name = "postSlaveId")
    int postSlaveId;

    @Autowired(name = "otherUserId")
    int otherUserId;

    @Autowired(name = "fromMsg")
    boolean fromMsg;

    /**
     * This and the view fields below are assigned by ButterKnife.bind in onCreate and set back to
     * null by unbind in onDestroy.
     */
    Button btnSend;

    RelativeLayout rlBottom;

    PullToRefreshListView listView;

    ImageView ivMore;

    TextView tvCount;

    KeyBoardEdittext editText;

    EditLayout editLayout;

    ViewStub viewStubEmoji;

    ImageView ivEmoji;

    RelativeLayout layoutBottom;

    Context context;

    Unbinder unbinder;

    private ImpressionFloorPresenter presenter;
    private ImpressionHeaderView headerView;
    /**
     * Holds the one dialog this screen tracks, a delete confirmation or the upload progress
     * dialog; each new one dismisses the previous before replacing it.
     */
    private Dialog dialog;
    private ZenvetiaLoadingDialog loadingDialog;

    /**
     * Null until the presenter calls bindFloor; sending, the emoji button and praising do nothing
     * while it is null.
     */
    private ImpressionFloorEntity floorEntity;

    private boolean keyboardShown;
    private boolean emojiShown = false;
    /**
     * Set when the emoji panel is requested while the keyboard is up; onGlobalLayout opens the
     * panel once it sees the keyboard close.
     */
    private boolean pendingKeyboard = false;

    /**
     * Zero means not yet computed; onGlobalLayout fills it on its first non-zero height gap.
     */
    private int keyboardHeightThreshold = 0;

    /**
     * Stays null until ensureEmojiPanel inflates the stub, and that null check is what keeps the
     * inflation to once.
     */
    private KeyboardEmojiPager emojiPager;
    private CirclePageIndicator emojiIndicator;
    private RelativeLayout emojiLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_impression_floor);
        super.onCreate(savedInstanceState);
        context = this;
        // Injection must come before initTitleBar, which compares otherUserId with the logged-in
        // user, and binding before initListView and bindListeners, which use the bound views.
        ARouter.getInstance().inject(this);
        unbinder = ButterKnife.bind(this);
        presenter = new ImpressionFloorPresenter(this);
        initTitleBar();
        initListView();
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed while the window still exists; the view bindings are cleared
        // only after super.onDestroy.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onGlobalLayout() {
        // The gap grows when the soft keyboard takes screen space. With a threshold of 600, a gap
        // of 800 marks the keyboard as shown and a gap of 200 as hidden.
        int heightDiff = editLayout.getRootView().getHeight() - editLayout.getHeight();
        // A zero gap is skipped, leaving the flags as they were.
        if (heightDiff == 0) {
            return;
        }
        // 根据屏幕高度确定判断键盘弹出的高度阈值
        if (keyboardHeightThreshold == 0) {
            // Set once: a second screen-size value above 1920 gives 600, anything else gives 450.
            keyboardHeightThreshold = DensityUtils.getScreenSize(getContext())[1] > 1920 ? 600 : 450;
        }
        // When the keyboard opens, any open emoji panel is closed so the two never stack; when it
        // closes, a deferred panel request from showEmojiPanel is completed.
        if (heightDiff > keyboardHeightThreshold) {
            keyboardShown = true;
            if (emojiShown) hideEmojiPanel();
        } else {
            keyboardShown = false;
            if (pendingKeyboard) {
                pendingKeyboard = false;
                showEmojiPanel();
            }
        }
    }

    private void initTitleBar() {
        TextView actionbarTitle = titleBarLayout.findViewById(ViewIds.actionbarTitle);
        actionbarTitle.setText("评论详情");
        TextView headerRightText = titleBarLayout.findViewById(ViewIds.headerRightText);
        // The delete link appears only when the author id passed in the Intent equals the
        // logged-in user id.
        if (otherUserId == UserUtils.getIntUserId(this)) {
            headerRightText.setVisibility(View.VISIBLE);
        } else {
            headerRightText.setVisibility(View.GONE);
        }
        headerRightText.setText("删除");
        // Confirming this first dialog opens a second one from showDeleteConfirm, and only that
        // one calls presenter.deleteComment.
        headerRightText.setOnClickListener(view -> {
            BaseDialog.Builder builder = new BaseDialog.Builder(context);
            builder.setMessage("确定要删除评论吗?");
            builder.setNegativeText("取消");
            builder.setPositiveText("确定");
            builder.setPositiveClick(v -> showDeleteConfirm());
            builder.create().show();
        });
    }

    private void initListView() {
        ivMore.setVisibility(View.GONE);
        tvCount.setVisibility(View.GONE);
        headerView = new ImpressionHeaderView(this);
        headerView.setHandleClick(this);
        headerView.setImageHandleClick(this);
        // The header is added before setAdapter, which older ListView versions require.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.setAdapter(presenter.getAdapter());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the comment is reloaded whenever the screen comes back to the
        // foreground.
        presenter.loadFloor(postSlaveId);
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void bindListeners() {
        btnSend.setOnClickListener(this);
        ivEmoji.setOnClickListener(this);
        listView.setOnRefreshListener(presenter.refreshListener);
        editLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        editText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (!UserUtils.isLogin(ImpressionFloorActivity.this)) {
                    showLoginPrompt();
                }
            }
        });
        // While logged out, a tap on the bottom bar goes through onClick to the login prompt;
        // while logged in the listener is cleared.
        if (!UserUtils.isLogin(getContext())) {
            rlBottom.setOnClickListener(this);
        } else {
            rlBottom.setOnClickListener(null);
        }
        // A panel counts as open when either the keyboard or the emoji panel is, and a touch
        // counts as outside when it misses layoutBottom.
        editLayout.setHideListner(new EditLayout.HideListener() {
            @Override
            public boolean isPanelShown() {
                return keyboardShown || emojiShown;
            }

            @Override
            public boolean isTouchOutside(MotionEvent event) {
                return !DensityUtils.isTouchInView(layoutBottom, event);
            }
        });
    }

    public void hideSoftKeyboard() {
        runOnUiThread(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        });
    }

    private void toggleEmojiPanel() {
        // Closing the panel gives focus back to the edit text and asks for the keyboard, so the
        // button swaps one input for the other.
        if (emojiShown) {
            hideEmojiPanel();
            runOnUiThread(() -> {
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            });
        } else {
            showEmojiPanel();
        }
    }

    private void ensureEmojiPanel() {
        if (emojiPager != null) return;
        viewStubEmoji.inflate();
        emojiLayout = editLayout.findViewById(ViewIds.viewstub_section_post_layout);
        emojiPager = editLayout.findViewById(ViewIds.viewstub_section_post_emojilayout);
        emojiIndicator = editLayout.findViewById(ViewIds.viewstub_section_post_indicator);
        // The indicator tracks the pager's pages, and the pager reports emoji clicks to this
        // activity.
        emojiIndicator.setViewPager(emojiPager);
        emojiPager.setEmojiClickListner(this);
    }

    private void showEmojiPanel() {
        // With the keyboard up the panel is not shown yet: the request is remembered, the keyboard
        // is hidden, and onGlobalLayout opens the panel once the gap falls below the threshold.
        if (keyboardShown) {
            pendingKeyboard = true;
            hideSoftKeyboard();
            return;
        }
        ensureEmojiPanel();
        emojiLayout.setVisibility(View.VISIBLE);
        emojiShown = true;
        runOnUiThread(() -> ivEmoji.setImageResource(DrawableIds.fragment_section_post_detail_drawable_keyboard));
    }

    private void hideEmojiPanel() {
        // Inflating here keeps emojiLayout non-null when resetInputAfterSend hides a panel that
        // was never opened.
        ensureEmojiPanel();
        emojiLayout.setVisibility(View.GONE);
        emojiShown = false;
        runOnUiThread(() -> ivEmoji.setImageResource(DrawableIds.fragment_section_post_detail_drawable_emoji));
    }

    @Override
    public void insertEmoji(String emoji) {
        if (editText != null) {
            String originText = editText.getText().toString();
            // Replaces the selection with the emoji: text "abcd" with selection 1 to 3 and emoji
            // "[e]" becomes "a[e]d", and the cursor moves to 1 + 3 = 4.
            String beforeCursor = String.valueOf(originText.subSequence(0, editText.getSelectionStart()));
            int start = editText.getSelectionEnd();
            editText.setText(beforeCursor + emoji + originText.substring(start, originText.length()));
            editText.setSelection(beforeCursor.length() + emoji.length());
        }
    }

    @Override
    public void deleteLastChar() {
        runOnUiThread(() -> {
            // Hands a delete key press to the edit text's own key handling, as a hardware delete
            // key would.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        });
    }

    public Context getContext() {
        // Returns the application context, not the activity; it is used for login checks, the
        // screen size and the praising user id.
        return getApplicationContext();
    }

    public void finishRefresh() {
        if (listView == null) return;
        runOnUiThread(() -> listView.onRefreshComplete());
    }

    public void setListAdapter(ImpressionFloorAdapter adapter) {
        // A null adapter or an unbound list leaves the current adapter in place.
        if (adapter == null || listView == null) {
            return;
        }
        runOnUiThread(() -> listView.setAdapter(adapter));
    }

    @Override
    public void toUser(int userId) {
        UserNavigator.navigateToUser(userId);
        StatService.trackCustomEvent(this, "bbs_postfloor_avatar");
    }

    public void replyTo(FloorReplyEntity reply) {
        if (presenter == null || reply == null) {
            return;
        }
        // The presenter records whom the next sent text answers, and the hint shows that nickname.
        presenter.setReplyTarget(reply.getUserId(), reply.getReplyId());
        runOnUiThread(() -> {
            editText.setHint("回复" + reply.getUserNickname() + ":");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    @Override
    public void onImageClick(ArrayList<String> imageURLs, int index) {
        if (imageURLs == null) {
            return;
        }
        Intent intent = ImageGalleryActivity.createIntent(this, imageURLs, index);
        if (intent != null) {
            startActivity(intent);
        }
        StatService.trackCustomEvent(this, "bbs_postfloor_togallery");
        // Resets the shared BbsConfig.galleryPosition to 0 once the gallery has been started.
        BbsConfig.galleryPosition = 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.include_section_post_editlayout_btn_send) {
            // Sending needs a loaded comment and a logged-in user; a logged-out user gets the
            // login prompt instead.
            if (this.floorEntity == null) return;
            if (!UserUtils.isLogin(this)) {
                showLoginPrompt();
                return;
            }
            sendReply(null);
            StatService.trackCustomEvent(this, "bbs_postfloor_send");
        } else if (id == ViewIds.include_section_post_editlayout_rl_bottom) {
            showLoginPrompt();
        } else if (id == ViewIds.toolbar_bbs_iv_back) {
            onBackPressed();
        } else if (id == ViewIds.include_section_post_editlayout_iv_emoji) {
            // The emoji button is ignored until the comment has loaded.
            if (this.floorEntity == null) return;
            toggleEmojiPanel();
        }
    }

    public void bindFloor(ImpressionFloorEntity floor) {
        if (floor == null) {
            return;
        }
        // Stored so the send, emoji and praise paths can run; the header redraws from it.
        this.floorEntity = floor;
        headerView.setFloorEntity(floor);
    }

    @Override
    public void showLoading() {
        runOnUiThread(() -> {
            // Reuses one loading dialog and returns early when it is already showing, so repeated
            // calls never stack dialogs.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new ZenvetiaLoadingDialog(ImpressionFloorActivity.this);
            }
            loadingDialog.show();
        });
    }

    public void confirmDeleteReply(FloorReplyEntity reply) {
        // Any dialog in the shared field is dismissed first, so the field always refers to the
        // latest one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setMessage("您要删除此回复吗");
        builder.setPositiveText("确定");
        builder.setPositiveClick(v -> presenter.deleteReply());
        builder.setNegativeText("取消");
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showDeleteConfirm() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setMessage("确定删除吗？");
        builder.setPositiveText("确定");
        builder.setPositiveClick(v -> presenter.deleteComment());
        builder.setNegativeText("取消");
        dialog = builder.create();
        dialog.show();
    }

    public void onDeleteReplySuccess() {
        ToastUtils.showShort(this, "评论删除成功");
        // After the toast the screen closes through onBackPressed.
        this.onBackPressed();
    }

    public void onDeleteReplyFailed() {
        runOnUiThread(() -> ToastUtils.showShort(ImpressionFloorActivity.this, "评论删除失败"));
    }

    @Override
    public void onPraiseClick() {
        // Taps from a logged-out user are ignored without a prompt.
        if (!UserUtils.isLogin(getContext())) {
            return;
        }
        runOnUiThread(() -> {//点赞或取消点赞
            if (floorEntity == null) return;
            // A state of 1 sends -1 to undo the praise and 0 sends 1; any other value sends
            // nothing. The arguments are the comment id, the change, the current user and the
            // author.
            if (floorEntity.getHasPraisedComment() == 1) {
                //取消点赞
                presenter.praise(floorEntity.getId(), -1, UserUtils.getUserId(getContext()), floorEntity.getUserId());
            } else if (floorEntity.getHasPraisedComment() == 0) {
                //点赞
                presenter.praise(floorEntity.getId(), 1, UserUtils.getUserId(getContext()), floorEntity.getUserId());
            }
        });
    }

    public void dismissDialog() {
        runOnUiThread(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }
    private void showLoginPrompt() {
        KeyboardUtil.toLogin(this);
    }

    private void sendReply(Object object) {
        // Empty text or a missing presenter sends nothing and opens no dialog.
        if ((presenter == null) || (editText == null) || editText.getText().length() <= 0) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The progress dialog cannot be cancelled and sits in the shared field, so
        // resetInputAfterSend or dismissDialog closes it when the presenter finishes.
        dialog = new ProgressDialog(this);
        ((ProgressDialog) dialog).setMessage("上传中......");
        dialog.setCancelable(false);
        dialog.show();
        presenter.sendReply(editText.getText().toString());
    }

    public void resetInputAfterSend() {
        // After a send, closes the progress dialog, clears the text and hides both the keyboard
        // and the emoji panel, leaving the bar ready for the next reply.
        runOnUiThread(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            editText.clearContent();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            hideEmojiPanel();
        });
    }
}
