/*
 * Shows one floor of a forum post with its replies, and a bottom edit bar for replying, praising
 * and inserting emoji. Launch arguments arrive through ARouter injection in onCreate, and onStart
 * then asks the presenter, which was built with this activity, to load the floor and its replies.
 * Public methods such as bindPost, onReplySuccess and onDeleteSuccess update the screen, and many
 * of them post their work with runOnUiThread. postEntity, set by bindPost, gates sending, deleting
 * and the emoji buttons. Keyboard and emoji panel are coordinated through keyboardVisible,
 * emojiPanelVisible and pendingShowEmoji, which onGlobalLayout updates from the window height.
 */
package com.zenvetia.bbs.floor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.bbs.EditLayout;
import com.zenvetia.core.ui.customView.weiboview.KeyBoardEdittext;
import com.zenvetia.bbs.KeyboardEmojiPager;
import com.zenvetia.bbs.EmojiClickListener;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.core.greendao.entity.PostFloorEntity;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.ui.customView.viewpagerindicator.CirclePageIndicator;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.ui.gallery.ImageClickListener;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.BbsConfig;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.KeyboardUtil;
import com.tencent.stat.StatService;

import java.util.ArrayList;

@Route(path = "/bbs/floor")
public class PostFloorActivity extends BaseActivity implements View.OnClickListener, PostFloorCallback
        , ViewTreeObserver.OnGlobalLayoutListener, ImageClickListener, EmojiClickListener {

    // views bound by ButterKnife
    LinearLayout rlBottom;
    ImageView ivPraise;
    KeyBoardEdittext editText;
    ImageView ivEmoji;
    TextView btnSend;
    PullToRefreshListView listView;
    LinearLayout llBottom2;
    ImageView ivEmoji2;
    ImageView ivMore;
    ImageView ivAt;
    ImageView ivShare;
    TextView tvCount;
    RelativeLayout layoutBottom;
    ViewStub viewStubEmoji;
    EditLayout editLayout;
    /**
     * Holds one dialog at a time, either the delete confirmation or the upload progress dialog, so
     * showing one first dismisses the other.
     */
    private Dialog dialog;
    private TextView titleView;
    private TextView deleteView;
    private PostFloorPresenter presenter;
    private PostFloorHeaderView headerView;
    private RelativeLayout emojiLayout;
    private KeyboardEmojiPager emojiPager;
    private CirclePageIndicator emojiIndicator;
    private String replyCountText;
    private PostFloorEntity postEntity;
    /**
     * Set only by onGlobalLayout, from the height difference. showEmojiPanel reads it to decide
     * whether the keyboard must close first.
     */
    private boolean keyboardVisible;

    private ZenvetiaLoadingDialog loadingDialog;

    /**
     * True when the screen is opened to answer a particular reply. onStart then presets the reply
     * target and the hint from replyUserId, replyPostReplyId and nickName.
     */
    @Autowired
    public boolean fromInteract;
    @Autowired
    public int replyUserId;
    @Autowired
    public int replyPostReplyId;
    @Autowired
    public String nickName;
    /**
     * Id of the floor to show, passed to both presenter loads in onStart.
     */
    @Autowired
    int postSlaveId;
    @Autowired
    boolean fromMsg;
    /**
     * When true, onStart asks for the keyboard 100ms after the start.
     */
    @Autowired
    boolean showKeyBoardFromPostDetail;
    private boolean emojiPanelVisible = false;
    /**
     * Set when the emoji panel is requested while the keyboard is up. The next layout pass that
     * finds the keyboard closed shows the panel and clears this flag.
     */
    private boolean pendingShowEmoji = false;

    /**
     * Computed on the first layout pass that has a non-zero height difference, then kept.
     */
    private int keyboardThreshold = 0;

    Unbinder unbinder;

    @Override
    protected int getToolbarLayoutId() {
        return LayoutIds.toolbar_post_floor;
    }

    @Override
    protected void initToolbarViews() {
        super.initToolbarViews();
        findViewById(ViewIds.toolbar_bbs_iv_back).setOnClickListener(this);
        titleView = (TextView) findViewById(ViewIds.toolbar_bbs_tv_title);
        deleteView = (TextView) findViewById(ViewIds.toolbar_bbs_tv_dele);
        deleteView.setOnClickListener(this);
        // Applies a count that bindPost has already stored, if there is one.
        if (null != replyCountText) {
            setTitleText(replyCountText);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view comes first so ButterKnife.bind below can find the views. The line
        // below fills the @Autowired fields that initHeaderAndList reads.
        setContentView(LayoutIds.fragment_post_floor);
        // 拆包，获取参数
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        presenter = new PostFloorPresenter(this);
        initHeaderAndList();

        StatService.trackCustomEvent(this, "PostFloorActivity", "");
    }

    private void initHeaderAndList() {
        ivMore.setVisibility(View.GONE);
        tvCount.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        ivAt.setVisibility(View.GONE);
        for (View view : new View[]{btnSend, rlBottom, ivPraise, ivEmoji, ivEmoji2}) {
            view.setOnClickListener(this);
        }
        headerView = new PostFloorHeaderView(this);
        headerView.setKeyboardPraise(ivPraise);
        headerView.setHandleClick(this);
        headerView.setImageHandleClick(this);
        // The header shows the origin-post state only when the screen was opened from a message or
        // an interaction.
        if (fromMsg || fromInteract) {
            headerView.setOriginPostState(true);
        } else {
            headerView.setOriginPostState(false);
        }

        final ListView listView = this.listView.getRefreshableView();
        // addHeaderView comes before setAdapter, which older Android versions require.
        listView.addHeaderView(headerView);
        this.listView.setAdapter(presenter.getAdapter());
    }

    /**
     * Replaces any open dialog with a confirmation. Confirming deletes through the presenter and
     * sets result code 10 for the caller.
     */
    public void confirmDelete( final PostFloorEntity entity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setMessage("确定删除吗？");
        builder.setPositiveText("确定");
        builder.setPositiveListener(view -> {
            if (entity != null) {
                if (presenter != null) {
                    presenter.deleteFloor(entity);
                }
            }
            setResult(10);
        });
        builder.setNegativeText("取消");
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Leaves the screen after showing the deletion toast.
     */
    public void onDeleteSuccess() {
        ToastUtils.showShort(this, "跟贴删除成功");
        onBackPressed();
    }

    @Override
    public void onGlobalLayout() {
        // This block reads the flags as the previous pass left them, before they are recomputed
        // below. While typing or picking emoji, the second bar and the send button show; otherwise
        // the emoji and praise icons show.
        if (keyboardVisible || emojiPanelVisible) {
            llBottom2.setVisibility(View.VISIBLE);
            ivEmoji.setVisibility(View.GONE);
            ivPraise.setVisibility(View.GONE);
            btnSend.setVisibility(View.VISIBLE);
        } else {
            llBottom2.setVisibility(View.GONE);
            ivEmoji.setVisibility(View.VISIBLE);
            ivPraise.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
        }

        // Height of the root view not covered by the edit layout, taken as the space the keyboard
        // uses. Zero gives nothing to judge, so the flags stay as they are.
        int rootInvisibleHeight = (editLayout.getRootView().getHeight() - editLayout.getHeight());
        if (rootInvisibleHeight == 0) {
            return;
        }

        // Screens taller than 1920px use a 600px threshold, others 450px. For example, on a 2340px
        // screen with a root of 2340 and an edit layout of 1500, the difference is 840, which is
        // above 600, so the keyboard counts as open.
        if (keyboardThreshold == 0) {
            int screenHeight = DensityUtils.getScreenSize(getContext())[1];
            if (screenHeight > 1920) {
                keyboardThreshold = 600;
            } else {
                keyboardThreshold = 450;
            }
        }
        if (rootInvisibleHeight > keyboardThreshold) {
            keyboardVisible = true;
            // When the keyboard appears, an open emoji panel is closed.
            if (emojiPanelVisible) {
                hideEmojiPanel();
            }
        } else {
            keyboardVisible = false;
            if (pendingShowEmoji) {
                pendingShowEmoji = false;
                showEmojiPanel();
            }
        }
    }
    private void closeKeyboard() {
        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sending needs a loaded floor and a logged-in user. A tap while logged out only closes
        // the keyboard.
        if (id == ViewIds.include_section_post_editlayout_btn_send) {
            if (null == postEntity) {
                return;
            }
            if (!UserUtils.isLogin(this)) {
                closeKeyboard();
                return;
            }
            submitReply();
            StatService.trackCustomEvent(this, "bbs_postfloor_send");
            StatisticsUtils.recordActionWithId(this, "send", "bbs_floordetail", postEntity.getPostMasterId());
        } else if (id == ViewIds.include_section_post_editlayout_rl_bottom) {
            closeKeyboard();
        } else if (id == ViewIds.toolbar_bbs_iv_back) {
            beforeBackPressed();
            onBackPressed();
        } else if (id == ViewIds.include_section_post_editlayout_iv_praise) {
            if (headerView == null) {
                return;
            }
            // The request follows the floor's state before the tap; the header then flips it.
            togglePraise();
            headerView.togglePraise(1);
        } else if (id == ViewIds.toolbar_bbs_tv_dele) {
            if (null != postEntity) {
                confirmDelete(postEntity);
            }
        } else if (id == ViewIds.include_section_post_editlayout_iv_emoji || id == ViewIds.include_section_post_editlayout_iv_emoji2) {
            if (null == postEntity) {
                return;
            }
            toggleEmojiPanel();
            StatisticsUtils.recordActionWithId(this, "addimage", "bbs_floordetail", postEntity.getPostMasterId());
        }
    }

    private void setTitleText(final String text) {
        if (titleView != null && text != null) {
            // Posted to the UI thread, so this can be called from any thread.
            runOnUiThread(() -> titleView.setText(text));
        }
    }

    public void bindPost(final PostFloorEntity entity) {
        if (null == entity) {
            return;
        }
        this.postEntity = entity;
        // The title takes the form count + "条回复", which incrementReplyCount later parses back.
        replyCountText = entity.getReplyCount() + "条回复";
        setTitleText(replyCountText);
        headerView.bindData(entity);
        updateDeleteVisibility(entity);
    }



    public void openPostDetail() {
        if (null == presenter) {
            return;
        }
        // A master id of 0 is treated as unknown, and nothing opens.
        int masterId = presenter.getPostMasterId();
        if (masterId == 0) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        StatService.trackCustomEvent(this, "replyme-replyfloor-subject");
        ARouter.getInstance().build("/bbs/postdetail").withInt("postMasterId",
                presenter.getPostMasterId()).navigation();
    }

    @Override
    public void onImageClick(ArrayList<String> imageData, final int pos) {
        if (null == imageData) {
            return;
        }
        Intent intent = ImageGalleryActivity.newIntent(this, imageData, pos);
        if (null != intent) {
            startActivity(intent);
        }
        StatService.trackCustomEvent(this, "bbs_postfloor_togallery");
        // Resets the shared gallery index after the gallery has been launched at pos.
        BbsConfig.galleryIndex = 0;
    }

    /**
     * Sends the opposite of the floor's current praise state: isPraise 1 sends -1, isPraise 0
     * sends 1, and any other value sends nothing. Logged-out users send nothing, and the state
     * check runs on the UI thread.
     */
    @Override
    public void togglePraise() {
        if (!UserUtils.isLogin(getContext())) {
            return;
        }
        runOnUiThread(() -> {
            if (postEntity == null) {
                return;
            }
            if (postEntity.getIsPraise() == 1) {
                presenter.praise(
                        postEntity.getPostSlaveId(), -1, UserUtils.getUserAccount(getContext()));
                StatisticsUtils.recordActionWithId(this, "slavepraise", "bbs_floordetail", postEntity.getPostSlaveId());
            } else if (postEntity.getIsPraise() == 0) {
                presenter.praise(
                        postEntity.getPostSlaveId(), 1, UserUtils.getUserAccount(getContext()));
            }
        });
    }

    /**
     * Simulates a delete key press on the edit text, so the removal follows the edit text's own
     * key handling instead of trimming the string.
     */
    @Override
    public void deleteLastChar() {
        runOnUiThread(() -> {
                    KeyEvent event = new KeyEvent(
                            KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                }
        );
    }

    public void setListAdapter(final PostFloorAdapter adapter) {
        if (null == adapter || null == listView) {
            return;
        }
        runOnUiThread(() -> listView.setAdapter(adapter));
    }

    public void finishRefresh() {
        if (null == listView) {
            return;
        }
        runOnUiThread(() -> listView.onRefreshComplete());
    }

    public void showDeleteFailed() {
        runOnUiThread(() -> ToastUtils.showShort(this, "跟贴删除失败"));

    }

    /**
     * Keeps a single loading dialog, created on first use. Nothing is shown while the activity is
     * finishing or while the dialog is already up.
     */
    @Override
    public void showLoading() {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new ZenvetiaLoadingDialog(PostFloorActivity.this);
            }
            loadingDialog.show();
        });
    }

    public void dismissLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.dismiss();
            }
        });
    }

    public void showKeyboard() {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

    }

    public void dismissReplyDialog() {
        runOnUiThread(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * After a reply is sent, the field is cleared, the keyboard and emoji panel close, and the
     * title count goes up by one locally instead of being reloaded.
     */
    public void onReplySuccess() {
        runOnUiThread(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (null == editText) {
                return;
            }
            editText.clearText();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            hideEmojiPanel();
            incrementReplyCount();
        });
    }

    /**
     * Returns the application context, not the activity. It is used for login checks, account
     * lookup and screen size.
     */
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Replaces the current selection with str and puts the cursor after it. For example, text
     * "abcd" with selection 1 to 3 and a 3-character str gives "a" + str + "d" with the cursor at
     * 4. The cursor is clamped to the new length, and the click is recorded even without an edit
     * text.
     */
    @Override
    public void insertEmoji(String str) {
        if (null != editText) {
            int index = editText.getSelectionStart();
            Editable editable = editText.getText();
            String preStr = editable.toString();
            String preFinalStr = preStr.substring(0, index);
            int selectionEnd = editText.getSelectionEnd();
            String postStr = preStr.substring(selectionEnd, preStr.length());
            editText.setText(preFinalStr + str + postStr);
            int offset = str.length();
            index = index + offset;
            if (index > editText.length()) {
                index = editText.length();
            }
            editText.setSelection(index);
        }
        StatisticsUtils.recordActionWithText(this, "clickimage", "bbs_floordetail", str);
    }

    /**
     * Each call records both an avatar click and a nickname click.
     */
    @Override
    public void toUser(int userId) {
        UserNavigator.openUserProfile(userId);
        StatService.trackCustomEvent(this, "bbs_postfloor_avatar");
        StatisticsUtils.recordActionWithId(this, "clickavatar", "bbs_floordetail", userId);
        StatisticsUtils.recordActionWithId(this, "clicknickname", "bbs_floordetail", userId);
    }

    /**
     * Runs on every start, so the floor and replies reload and the refresh listener is bound again
     * each time the screen comes back to the foreground.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (fromInteract) {
            presenter.setReplyTarget(replyUserId, replyPostReplyId);
            editText.setHint("回复" + nickName + ":");
        }
        presenter.loadFloor(postSlaveId);
        presenter.loadReplies(postSlaveId);
        bindRefreshListener();
        if (showKeyBoardFromPostDetail) editText.postDelayed(this::showKeyboard, 100);
    }

    private void bindRefreshListener() {
        listView.setOnRefreshListener(presenter.refreshListener);
    }

    private void submitReply() {
        // Empty text sends nothing. Otherwise a non-cancelable progress dialog stays up until
        // onReplySuccess or dismissReplyDialog closes it.
        if (presenter != null && editText != null && editText.getText().length() > 0) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new ProgressDialog(this);
            ((ProgressDialog) dialog).setMessage("上传中......");
            dialog.setCancelable(false);
            dialog.show();
            presenter.sendReply(editText.getText().toString());
        }
    }

    public void hideSoftKeyboard() {
        runOnUiThread(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });
    }

    /**
     * With the keyboard up, this only hides the keyboard and sets pendingShowEmoji; onGlobalLayout
     * shows the panel once the keyboard is gone.
     */
    private void showEmojiPanel() {
        if (keyboardVisible) {
            pendingShowEmoji = true;
            hideSoftKeyboard();
            return;
        }
        ensureEmojiPanel();
        emojiLayout.setVisibility(View.VISIBLE);
        emojiPanelVisible = true;
        // Both emoji buttons show the keyboard icon while the panel is open.
        runOnUiThread(() -> {
            ivEmoji.setImageResource(DrawableIds.fragment_section_post_detail_drawable_keyboard);
            ivEmoji2.setImageResource(DrawableIds.fragment_section_post_detail_drawable_keyboard);
        });
    }

    private void hideEmojiPanel() {
        // Inflates the panel first if needed, because emojiLayout is null until then.
        ensureEmojiPanel();
        emojiLayout.setVisibility(View.GONE);
        emojiPanelVisible = false;
        runOnUiThread(() -> {
            ivEmoji.setImageResource(DrawableIds.include_section_post_editlayout_iv_emoji_new);
            ivEmoji2.setImageResource(DrawableIds.include_section_post_editlayout_iv_emoji_new);
        });
    }

    /**
     * Closing the panel gives focus back to the edit text and asks for the keyboard. Opening goes
     * through showEmojiPanel, which waits for the keyboard to close.
     */
    private void toggleEmojiPanel() {
        if (emojiPanelVisible) {
            hideEmojiPanel();
            runOnUiThread(() -> {
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        } else {
            showEmojiPanel();
        }
    }

    private void ensureEmojiPanel() {
        // emojiPager doubles as the inflated flag, so the ViewStub is inflated at most once. The
        // pager, its indicator and this activity as emoji listener are wired together here.
        if (emojiPager == null) {
            viewStubEmoji.inflate();
            emojiLayout = (RelativeLayout) editLayout.findViewById(ViewIds.viewstub_section_post_layout);
            emojiPager = (KeyboardEmojiPager) editLayout.findViewById(ViewIds.viewstub_section_post_emojilayout);
            emojiIndicator = (CirclePageIndicator) editLayout.findViewById(ViewIds.viewstub_section_post_indicator);
            emojiIndicator.setViewPager(emojiPager);
            emojiPager.setEmojiClickListner(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy, and the views are unbound last.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }


    private void incrementReplyCount() {
        String countText = (String) titleView.getText();
        if (countText == null) {
            return;
        }
        // Parses the count back from the title: "12条回复" splits on "条" into "12", which gives
        // "13条回复". A title that doesn't start with a number stays unchanged.
        String[] args = countText.split("条");
        if (args.length < 1) {
            return;
        }
        try {
            int count = Integer.parseInt(args[0]);
            count++;
            titleView.setText(count + "条回复");
        } catch (Exception e) {
        }
    }

    private void updateDeleteVisibility(PostFloorEntity feedBackEntity) {
        if (null != feedBackEntity) {
            int userId = feedBackEntity.getUserId();
            String myUid = UserUtils.getUserId(this);

            // Compares as strings the logged-in user's id with the floor author's id, so only the
            // author sees the delete action.
            if (myUid.equals("" + userId)) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
        }
    }

}
