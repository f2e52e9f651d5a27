/*
 * A screen for writing a forum post made of text, images and @-mentions, which may begin with a
 * fixed #topic# tag. onCreate injects the route extras, prefills the editor and adds the tag;
 * onStart attaches listeners and onStop detaches some of them. The text watcher and key listener
 * keep the tag from being edited, and checkSendable sets viewModel.contentValid on each change.
 * submit shows a progress dialog, uploads any images through the image layout and passes the
 * result to sendPost, which hands the post to the presenter. onPostSent, notifySendFailed and
 * onImageUploadFailed end a send: they dismiss the dialog and turn sending back on.
 */
package com.zenvetia.bbs.send;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.bbs.AnimIds;
import com.zenvetia.bbs.BbsStrings;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.EditLayout;
import com.zenvetia.bbs.EmojiClickListener;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.StyleIds;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.bbs.databinding.ActivitySendPostBinding;
import com.zenvetia.core.greendao.entity.ImageLinkEntity;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.span.at.AtUserEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.weiboview.KeyBoardEdittext;
import com.zenvetia.core.utils.BaseTwoBtnDialog;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.photo.PhotoListUtil;
import com.zenvetia.core.utils.EventTracker;
import com.tencent.stat.StatService;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 上传动态页面
 */

@Route(path = "/bbs/sendpost")
public class SectionSendPostActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, EmojiClickListener {

    @Autowired
    int albumParentId;

    @Autowired
    int albumChildId;

    @Autowired
    String albumName;

    @Autowired
    String topicContent;

    @Autowired
    String content;

    @Autowired
    String hintContent;

    @Autowired
    String image;

    private ActivitySendPostBinding binding;
    private SendPostViewModel viewModel;
    private View rootView;
    private SendPostPresenter presenter;
    private ProgressDialog progressDialog;
    private PostDetailEntity postDetail;

    /**
     * Matches "[X", then 2 to 8 characters of any kind, then "M]". For example "[Xabc M]" matches,
     * while "[XM]" has too few characters between the markers to match.
     */
    private static final Pattern bannedTextPattern = Pattern.compile("\\[X.{2,8}M\\]");

    /**
     * Shared between onImageInserted and the text watcher. When the flag is set before a change
     * begins, that change is allowed through; when it is set inside beforeTextChanged, the change
     * is undone.
     */
    private AtomicBoolean skipTextChange = new AtomicBoolean(false);

    // Restores the previous text when an edit touches the leading #topic# tag
    public TextWatcher textWatcher = new TextWatcher() {
        // Snapshot taken in beforeTextChanged, used to put the text back if the change fell inside
        // the tag.
        private CharSequence originalText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.e("duoduo", "SectionSendPostActivity beforeTextChanged: s:" + s + ",start:" + start + ",count:" + count + ",after:" + after);
            originalText = String.valueOf(s);
            // A flag set earlier by onImageInserted is used up here, so an inserted image is never
            // reverted even at the tag position.
            if (skipTextChange.get()) {
                skipTextChange.set(false);
                return;
            }
            // Example: topicContent "abc" gives the tag "#abc#" of length 5, so a change starting
            // at offsets 0 to 4 is marked for reverting and one at offset 5 is not.
            if (!TextUtils.isEmpty(topicContent) && (start < ("#" + topicContent + "#").length())) {
                skipTextChange.set(true);
            } else {
                skipTextChange.set(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            contentChanged = true;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.e("duoduo", "SectionSendPostActivity afterTextChanged: " + editable.toString());
            // The listener is detached while the old text is restored, so setText cannot call back
            // into this watcher and loop.
            binding.editText.removeTextChangedListener(textWatcher);
            if (skipTextChange.get()) {
                binding.editText.setText(originalText);
                skipTextChange.set(false);
            }
            binding.editText.addTextChangedListener(textWatcher);

            checkSendable(false);
        }
    };

    /**
     * Set by onGlobalLayout and read by the root layout's hide listener.
     */
    private boolean keyboardVisible = false;
    /**
     * Zero means the threshold has not been computed yet; onGlobalLayout fills it in on the first
     * layout pass that shows a height difference.
     */
    private int keyboardHeightThreshold = 0;
    /**
     * Set through setGalleryOpening. While it is true the panel counts as shown, and the delayed
     * keyboard reopen after a mention pick is skipped.
     */
    private boolean suppressFocus = false;
    private boolean pendingRestore = false;


    /**
     * Restores saved content: it sets the photos first, then text whose @-mentions are rebuilt
     * from atList in the edit text's current color, then re-validates without toasts.
     */
    public void applyDraft(String content, List<PhotoInfo> photoList, List<AtUserEntity> atList) {
        binding.layoutImage.setPhotoList(photoList);
        binding.editText.setTextWithAt(this, content, atList, binding.editText.getCurrentTextColor());
        checkSendable(false);
    }

    /**
     * 收起键盘
     */
    private void hideKeyboard() {
        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (binding.editText.hasFocus()) {
            systemService.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
        }
    }

    /**
     * Ends a failed send by telling any registered listener, closing the progress dialog and
     * re-enabling the send control.
     */
    public void notifySendFailed() {
        if (sendResultListener != null) {
            sendResultListener.onSendFailed();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        viewModel.sendEnabled.set(true);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction stops the dialog's window from staying attached to a
        // destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Runs from onCreate before bindListeners attaches the text watcher, so the prefilled text
     * here does not go through the tag check.
     */
    private void initFromIntent() {
        presenter = new SendPostPresenter(this);

        if (!TextUtils.isEmpty(content)) {
            binding.editText.setText(content);
            // The cursor is moved to the end in a posted Runnable, which runs after the view has
            // handled the new text.
            binding.editText.post(new Runnable() {
                @Override
                public void run() {
                    binding.editText.setSelection(binding.editText.getText().length());
                }
            });
        }
        if (!TextUtils.isEmpty(hintContent)) {
            viewModel.hintText.set(hintContent);
        }

        if (!TextUtils.isEmpty(image)) {
            binding.layoutImage.setPhotoList(image);
        }

        // A saved draft is loaded only when no topic tag is in use, which matches onBackPressed
        // never offering to save one in topic mode.
        if (TextUtils.isEmpty(topicContent)) {
            presenter.loadDraft();
        }
    }

    /**
     * Called from every onStart. onStop removes only the text watcher and the layout listener, so
     * those two are the ones re-added each time; the other set* calls simply replace the earlier
     * listener.
     */
    private void bindListeners() {
        binding.editText.addTextChangedListener(textWatcher);

        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this);
        ((EditLayout) binding.getRoot()).setHideListner(new EditLayout.HideListener() {
            @Override
            public boolean isPanelShown() {
                // The panel counts as shown while the keyboard is up or while the gallery is
                // opening.
                return keyboardVisible || suppressFocus;
            }

            @Override
            public boolean isTouchOutside(MotionEvent event) {
                // A touch is outside only if it misses all three of the edit text, the send button
                // and the back button.
                return !DensityUtils.isTouchInView(binding.editText, event)
                        && !DensityUtils.isTouchInView(binding.send, event)
                        && !DensityUtils.isTouchInView(binding.actionbarButtonBack, event);
            }
        });
        binding.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent event) {
                // Without a topic there is no tag to protect, so every key passes through.
                if (TextUtils.isEmpty(topicContent)) return false;
                String tag = "#" + topicContent + "#";
                if (i == KeyEvent.KEYCODE_DEL) {
                    // Any delete key event marks the content as changed, including key-up events,
                    // which are then let through unhandled.
                    contentChanged = true;

                    if (event.getAction() != KeyEvent.ACTION_DOWN) return false;

                    // Example with tag "#abc#" (length 5): with the cursor at 5, delete would
                    // remove the closing '#', so it is blocked. With the cursor at 6 it is
                    // allowed.
                    if (binding.editText.getSelectionStart() == binding.editText.getSelectionEnd()
                            && binding.editText.getSelectionStart() <= tag.length()) {
                        ToastUtils.showToast(SectionSendPostActivity.this, "前面的#号很坚固，无法清除~");
                        return true;
                    } else if (binding.editText.getSelectionStart() != binding.editText.getSelectionEnd()
                            && binding.editText.getSelectionStart() < tag.length()) {
                        ToastUtils.showToast(SectionSendPostActivity.this, "前面的#号很坚固，无法清除~");
                        return true;
                    }
                } else if (binding.editText.getSelectionStart() < tag.length() || binding.editText.getSelectionEnd() < tag.length()) {
                    binding.editText.setSelection(binding.editText.getText().length());
                    return true;
                }

                return false;
            }
        });
        binding.send.setOnClickListener(this);
        binding.actionbarButtonBack.setOnClickListener(this);
        DensityUtils.initEditText(binding.editText);
        binding.layoutImage.setOnPicsChangeListner(new SectionSendPostImageLayout.OnChangeListener() {
            @Override
            public void onChange() {
                contentChanged = true;
                checkSendable(false);
            }
        });
        // Any touch on the scroll area focuses the editor and asks for the keyboard. Returning
        // false lets the scroll view still handle the touch.
        binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                binding.editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(binding.editText, 1);
                return false;
            }
        });
    }

    private void initEditor() {
        if (!TextUtils.isEmpty(topicContent)) {
            // The tag is appended to whatever text is already there, and the cursor is then moved
            // to the end after layout.
            String tag = "#" + topicContent + "#";
            binding.editText.append(tag);

            binding.editText.post(new Runnable() {
                @Override
                public void run() {
                    binding.editText.setSelection(binding.editText.length());
                }
            });
        }

        binding.editText.setOnAtInput(new KeyBoardEdittext.OnAtInputListener() {
            @Override
            public void onStartInputAt() {
                // Typing "@" opens the user picker with request code 10005. onActivityResult
                // handles that code by removing the typed character before it inserts the chosen
                // user.
                openAtSelect(10005);
            }
        });
    }

    private void showDraftDialog() {
        // Both buttons finish the screen. The left one clears the stored draft, and the right one
        // saves the text with its tag, the chosen photos and the @-mention list.
        BaseTwoBtnDialog.Builder builder = new BaseTwoBtnDialog.Builder(this, StyleIds.draftDialogStyle);
        builder.setTitle("将此次编辑保留?");

        builder.setLeftText("放弃");
        builder.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clearDraft();
                finish();
            }
        });

        builder.setRightText("保留");
        builder.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveDraft(binding.editText.getContentWithTag(), binding.layoutImage.getChosePhotoList(), binding.editText.getAtList());
                finish();
            }
        });

        builder.build().show();
    }

    private void openAtSelect(int requestCode) {
        // No more than 10 @-mentions are allowed. At the limit a warning is shown and the picker
        // is not opened.
        if (ListUtils.getSize(binding.editText.getAtList()) >= 10) {
            ToastUtils.showIconToast(this, DrawableIds.icon_common_warning, "最多可以选择10人哦~");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, RemindingSeeSearchActivity.class);
        startActivityForResult(intent, requestCode);
    }

    public boolean isContentEmpty() {
        // Empty means the text is blank after trimming and no photo is chosen, so a post with only
        // images is not empty.
        return binding.editText.getText().toString().trim().length() < 1 && ListUtils.isEmpty(binding.layoutImage.getChosePhotoList());
    }

    public void showEmojiUnsupported() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtils.showToast(this, "暂不支持发送emoji表情哦");
    }

    /**
     * Every early return below dismisses the progress dialog that was just shown. Any dialog still
     * showing is closed first, so only one is ever open.
     */
    public void submit() {
        EventTracker.trackEvent(this, "fabu_post");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("上传中...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StatisticsUtils.recordAction(this, "click_submit", "contribute_page");
        if (presenter == null) {
            progressDialog.dismiss();
            return;
        }
        // Passing true makes the validation show a toast explaining why sending is not possible.
        boolean sendable = checkSendable(true);
        if (!sendable) {
            progressDialog.dismiss();

            return;
        }

        List<PhotoInfo> chosePhotoList = binding.layoutImage.getChosePhotoList();
        // A post with only text goes straight to sendPost with a null image array.
        if (chosePhotoList == null || chosePhotoList.size() == 0) {
            sendPost((ImageLinkEntity[]) null);
        } else {
            PhotoListUtil.mergeResults(chosePhotoList, binding.layoutImage.getResultList());
            // The index is zero-based, so the toast shows it plus one. An oversized first image,
            // at index 0, is reported as image 1.
            int i = PhotoListUtil.findOversizedIndex(chosePhotoList);
            if (i > -1) {
                progressDialog.dismiss();
                ToastUtils.showToast(this, getString(BbsStrings.upload_image_size_warn, new Object[]{i + 1}));
                return;
            }
            // Sending is turned off while images upload. onImageUploadFailed, notifySendFailed and
            // onPostSent turn it back on.
            viewModel.sendEnabled.set(false);

            binding.layoutImage.loadImageLinks(new SectionSendPostImageLayout.ImageLinksCallback() {
                @Override
                public void onSuccess(ImageLinkEntity[] imageLinkEntity) {
                    sendPost(imageLinkEntity);
                }

                @Override
                public void onFailure() {
                    onImageUploadFailed();
                }
            });
            StatService.trackCustomEvent(this, "bbs_send");
        }
    }

    public interface OnSendResultListener {
        void onSendFailed();

        void onSendSucceed();
    }

    /**
     * An optional observer. When one is set, it is told about success in onPostSent and about
     * failure in notifySendFailed.
     */
    public OnSendResultListener sendResultListener = null;

    /**
     * Wrapped in runOnUiThread so the dialog and views are changed on the main thread whichever
     * thread reports the failure.
     */
    public void onImageUploadFailed() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                viewModel.sendEnabled.set(true);
                ToastUtils.showToast(SectionSendPostActivity.this, "图片上传失败,请稍后重试");
            }
        });
    }

    @Override
    public void deleteLastChar() {
        // Builds a key-down delete event and sends it to the edit text only while it has focus;
        // otherwise the call does nothing.
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        if (binding.editText.hasFocus()) {
            binding.editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
        }
    }

    @Override
    public void finish() {
        // After finishing, the activity leaves with a slide-down animation and no entry animation.
        super.finish();
        overridePendingTransition(AnimIds.none, AnimIds.slide_down_out);
    }

    /**
     * Set by any edit, delete key, photo change, mention or inserted image. onBackPressed uses it
     * to decide between leaving at once and handling the draft.
     */
    private boolean contentChanged = false;

    /**
     * The checks run in order and stop at the first failure: no posting location, no text and no
     * images, emoji in the text, text that is only the topic tag, and finally the bracket pattern.
     * Each failure sets contentValid to false. Only the tag-only case never shows a toast, even
     * when tip is true.
     */
    public boolean checkSendable(boolean tip) {
        if (viewModel.albumParentId.get() == 0 && viewModel.albumChildId.get() == 0) {
            viewModel.contentValid.set(false);
            if (tip) {
                ToastUtils.showToast(this, "您还没有选择发帖位置，我们无法投递您的内容~");
            }
            return false;
        }

        final List<PhotoInfo> imagePaths = binding.layoutImage.getChosePhotoList();
        if (TextUtils.isEmpty(binding.editText.getText().toString().trim()) && ListUtils.isEmpty(imagePaths)) {
            viewModel.contentValid.set(false);
            if (tip) {
                ToastUtils.showToast(this, "您还没有输入内容~");
            }
            return false;
        }

        if (DensityUtils.containsEmoji(binding.editText.getText())) {
            viewModel.contentValid.set(false);
            if (tip) showEmojiUnsupported();
            return false;
        }

        // Example: topicContent "abc" and text " #abc# " trimmed to "#abc#" counts as empty
        // content.
        if (topicContent != null && binding.editText.getText().toString().trim().equals("#" + topicContent + "#")) {
            viewModel.contentValid.set(false);
            return false;
        }

        Matcher matcher = bannedTextPattern.matcher(binding.editText.getText());
        if (matcher.find()) {
            viewModel.contentValid.set(false);
            if (tip) {
                ToastUtils.showToast(this, "内容不支持[X文本M]");
            }
            return false;
        }

        viewModel.contentValid.set(true);

        return true;
    }

    /**
     * postDetail is built here only so onPostSent can broadcast it later. The presenter receives
     * the raw values and is given the same text as two separate arguments.
     */
    public void sendPost(ImageLinkEntity[] images) {
        postDetail = new PostDetailEntity();
        postDetail.setAlbumParentId(viewModel.albumParentId.get());
        postDetail.setAlbumChildId(viewModel.albumChildId.get());
        postDetail.setContent(binding.editText.getText().toString());
        // When images is null or empty the link list is left unset.
        if (!ListUtils.isEmptyArray(images)) {
            postDetail.setPostLinkList(Arrays.asList(images));
        }
        postDetail.setIsVip(UserUtils.isVip(this));
        postDetail.setCreateTime(TimeUtils.formatTime(System.currentTimeMillis()));
        postDetail.setSendFromPC(false);
        postDetail.setUserId(UserUtils.getUserId(this));
        postDetail.setUserNickname(UserUtils.getNickname(this));
        // A sex value of "1" maps to 1, and any other value, null included, maps to 0.
        postDetail.sex = TextUtils.equals(UserUtils.getSex(this), "1") ? 1 : 0;
        presenter.submitPost(viewModel.albumParentId.get(), viewModel.albumChildId.get(), binding.editText.getText().toString(), binding.editText.getText().toString(), images, binding.editText.getAtList());
    }

    public void onPostSent(int postMasterId) {
        // The draft is cleared and the listener told before the finishing check, so both happen
        // even when the screen is already closing.
        presenter.clearDraft();

        if (sendResultListener != null) {
            sendResultListener.onSendSucceed();
        }

        if (isFinishing()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        viewModel.sendEnabled.set(true);

        // A result is set only when the screen was opened with a topic.
        if (!TextUtils.isEmpty(topicContent)) {
            setResult(RESULT_OK);
        }

        // postDetail is only null if sendPost never ran. Otherwise it is posted on the default
        // EventBus with the new post's master id added.
        if (postDetail != null) {
            postDetail.setPostMasterId(postMasterId);
            org.greenrobot.eventbus.EventBus.getDefault().post(postDetail);
        }
        finish();

        hideKeyboard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10003) {
            if (data == null) {
                return;
            }
            switch (resultCode) {
                case RESULT_OK:
                    checkSendable(false);
                    break;
            }
        } else if (requestCode == 10004) {
            // Unless the gallery is opening, the editor gets focus and the keyboard back after 300
            // ms. This happens whether or not a user was picked.
            if (!suppressFocus) {
                binding.editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.editText == null) return;
                        binding.editText.setFocusableInTouchMode(true);
                        binding.editText.requestFocus();
                        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        systemService.showSoftInput(binding.editText, 1);
                    }
                }, 300L);

            }
            if (data == null) return;
            if (resultCode != RESULT_OK) {
                return;
            }

            AtUserEntity at = data.getParcelableExtra("at");
            binding.editText.insertAtUser(at);
            contentChanged = true;
        } else if (requestCode == 10005) {
            if (!suppressFocus) {
                binding.editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.editText == null) return;
                        binding.editText.setFocusableInTouchMode(true);
                        binding.editText.requestFocus();
                        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        systemService.showSoftInput(binding.editText, 1);
                    }
                }, 300L);
            }
            if (data == null) return;
            if (resultCode != RESULT_OK) {
                return;
            }

            // Remove the typed "@" before inserting the chosen user
            Editable editable = binding.editText.getEditableText();
            // This expects the cursor to sit right after the typed "@", at offset 1 or more, so
            // that replace(index - 1, index) removes exactly that character.
            int index = binding.editText.getSelectionStart();
            editable.replace(index - 1, index, "");

            AtUserEntity at = data.getParcelableExtra("at");
            binding.editText.insertAtUser(at);
            contentChanged = true;
        }
    }

    @Override
    public void onBackPressed() {
        StatisticsUtils.recordAction(this, "click_back", "contribute_page");

        // In topic mode the screen closes without saving or clearing a draft.
        if (!TextUtils.isEmpty(topicContent)) {
            finish();
        } else if (contentChanged) {
            // If the edits left nothing, any stored draft is cleared instead of asking the user.
            if (isContentEmpty()) {
                presenter.clearDraft();
                finish();
            } else {
                showDraftDialog();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.actionbarButtonBack) {
            onBackPressed();
        } else if (id == ViewIds.send) {
            submit();
        } else if (id == ViewIds.include_section_post_editlayout_iv_pic) {
            binding.layoutImage.openGallery();
            StatisticsUtils.recordAction(this, "Click_picture", "Postpage");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding and view model are set up before super.onCreate runs.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_send_post);
        viewModel = new SendPostViewModel(this);
        binding.setVmodel(viewModel);
        super.onCreate(savedInstanceState);

        // Injection fills the @Autowired fields, which initFromIntent and initEditor read next.
        ARouter.getInstance().inject(this);

        rootView = binding.getRoot();
        binding.layoutImage.setActivity(this);

        initFromIntent();

        initEditor();

        StatService.trackCustomEvent(this, "SectionSendPostActivity", "");
    }

    @Override
    public void onGlobalLayout() {
        int rootViewHeight = rootView.getRootView().getHeight();
        int layoutHeight = rootView.getHeight();
        // The difference between the window's root height and this layout's height is treated as
        // the keyboard's height. A difference of zero is ignored.
        int change = rootViewHeight - layoutHeight;

        if (change == 0) return;

        if (keyboardHeightThreshold == 0) {
            // Example: a screen height of 2340 is over 1920, so the threshold is 600. A root of
            // 2340 with a layout of 1500 gives 840, so the keyboard counts as visible.
            int h = DensityUtils.getScreenSize(this)[1];
            keyboardHeightThreshold = h > 1920 ? 600 : 450;
        }

        if (change > keyboardHeightThreshold) {
            keyboardVisible = true;
            if (suppressFocus) {
                onKeyboardShownWhileSuppressed();
            }
        } else {
            keyboardVisible = false;
            // A pending restore runs only once, on the first layout after the keyboard hides.
            if (pendingRestore) {
                pendingRestore = false;
                restorePendingFocus();
            }
        }
    }

    private void onKeyboardShownWhileSuppressed() {
    }

    private void restorePendingFocus() {
    }

    /** The image layout tells when the gallery it opened has closed; focus comes back only then. */
    public void setGalleryOpening(boolean opening) {
        suppressFocus = opening;
    }

    @Override
    public void onStart() {
        super.onStart();

        restorePendingFocus();
        // Listeners are attached on every start because onStop removes them.
        bindListeners();
    }

    @Override
    protected void onStop() {
        binding.editText.removeTextChangedListener(textWatcher);
        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onStop();
    }

    @Override
    public void onImageInserted(String url) {
        contentChanged = true;
        // skipTextChange is set just before inserting, so the text watcher lets the image through
        // even at the tag. Without focus nothing is inserted, but the content is still marked as
        // changed and the click is still recorded.
        if (binding.editText.hasFocus()) {
            skipTextChange.set(true);
            binding.editText.insertImage(url);
        }
        StatisticsUtils.recordActionWithValue(this, "clickimage", "postpage", url);
    }
}
