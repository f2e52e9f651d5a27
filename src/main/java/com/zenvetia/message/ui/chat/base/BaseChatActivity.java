/*
 * Base chat screen that shows one session's messages in a pull-to-refresh list, above an emoticon
 * input bar. onCreate sets the layout and binds views, then runs parseIntent, initViews, initChat
 * and bindListeners in that order; onNewIntent detaches the old presenter and runs the same chain
 * again. The presenter calls back through the ChatView methods, which post adapter changes to the
 * UI thread. Incoming IM messages for this session arrive through newMsgListener and reach the
 * adapter via MessageHandler. Subclasses supply sending, the function-layout toggle and the
 * reaction to input changes.
 */
package com.zenvetia.message.ui.chat.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.entity.ImageEmojiEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.ui.emoji.EmojiChecker;
import com.zenvetia.core.ui.emoji.EmojiItem;
import com.zenvetia.core.ui.emoji.EmojiTextUtils;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.BbsConfig;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.chat.list.adapter.ChatAdapter;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.zenvetia.message.utils.AudioPlayer;
import com.zenvetia.message.utils.ImageEmojiLoader;
import com.zenvetia.message.widget.ZenvetiaAddPhotoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * 聊天界面的基类
 */

public abstract class BaseChatActivity extends BaseActivity implements ChatView, View.OnClickListener{

    private static final String TAG = BaseChatActivity.class.getSimpleName();
    /**
     * Matches a bracketed token of ASCII letters, digits or CJK ideographs that ends the string.
     * For example, in "hi[smile]" it matches "[smile]" at 2..9; the delete-key handler runs it on
     * the text before the cursor.
     */
    public static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]$");
    public static final Pattern AT_PATTERN = Pattern.compile("@[^@]+\\s$");

    protected Toolbar toolbar;
    protected PullToRefreshListView mChatListView;
    protected TextView messageTipsTv;
    LinearLayout contentLayoutLl;
    FrameLayout guideRootFl;
    /**
     * Bound from the layout before super.onCreate runs, so initViews can call it straight away.
     */
    protected XhsEmoticonsKeyBoard mSunEkBar;

    protected ImageView rightImage;
    protected ImageView backButton;
    protected TextView rightCountTv;

    /**
     * Rebuilt by every initChat, so posted messages reach the adapter that is current at that
     * time.
     */
    protected MessageHandler chatHandler;
    protected ChatPresenter<ChatView> presenter;
    protected ChatAdapter chatAdapter;
    protected SessionEntity session;
    /**
     * Read from the "mIsFrom" extra, defaulting to 0.
     */
    protected int fromSource = 0;
    /**
     * The session id cast to int. It stays at its previous value (0 at first) when the intent has
     * no session.
     */
    protected int peerId;
    /**
     * Set by funcLayoutListener; the back button, list touches and showTips reset the keyboard
     * only while it is true.
     */
    protected boolean funcKeyboardShown;
    /**
     * Guards initInputBar so that a rerun of initViews from onNewIntent does not add a second text
     * watcher, key handling, func view or func listener to the same bar.
     */
    private boolean inputBarInitialized;

    /**
     * Subclasses may return another layout, but it must contain every view id that the view
     * binding requires.
     */
    protected int getChatLayoutId() {
        return LayoutIds.activity_chat_default_layout;
    }

    @Override
    public ArrayList<MessageEntity> getMessages() {
        // Returns null until initChat has created the adapter.
        if (chatAdapter != null) {
            return chatAdapter.getMessageList();
        }
        return null;
    }

    @Override
    public void insertMessage(final MessageEntity second) {
        // The presenter's callbacks can come off the UI thread, so each adapter change is posted
        // there; runOnUiThread runs it at once when already on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.addMessage(second);
            }
        });
    }

    @Override
    public void updateMessage(final MessageEntity third) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.updateMessage(third);
            }
        });
    }

    @Override
    public void removeMessage(final MessageEntity second) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.removeMessage(second);
            }
        });
    }

    @Override
    public void replaceMessage(final MessageEntity firstMessage, final MessageEntity secondMessage, final boolean isMsgReadState) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.replaceMessage(firstMessage, secondMessage,isMsgReadState);
                // After a replacement the list is moved to its last item.
                scrollToBottom();
            }
        });
    }

    @Override
    public void openGallery(ArrayList<String> photos, int position) {
        startActivity(ImageGalleryActivity.newIntent(this, photos, position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        onBaseResume();
        // The listener is registered on every resume but removed only on back press and destroy,
        // not in onStop.
        SimpleImManager.getInstance().checkOnlineState();
        SimpleImManager.getInstance().registerNewMsgReceiveListener(newMsgListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideLoading();
        // Stop only halts playback here; the player is released in onDestroy.
        AudioPlayer.getInstance().stop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (presenter != null) {
            // Detaches the old presenter before initChat builds and attaches a new one for the new
            // intent.
            presenter.detachView();
        }

        // Replaces the stored intent so that parseIntent reads the new extras.
        setIntent(intent);

        parseIntent();
        initViews();
        initChat();
        bindListeners();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before super.onCreate. The later order matters: initViews uses the bound
        // views, initChat needs the session from parseIntent, and bindListeners needs the
        // presenter and the header buttons found in initViews.
        setContentView(getChatLayoutId());
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        parseIntent();
        initViews();
        initChat();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        SimpleImManager.getInstance().unregisterNewMsgReceiveListener(newMsgListener);
        if (presenter != null) {
            presenter.detachView();
        }
        AudioPlayer.getInstance().release();
        super.onDestroy();
    }

    /**
     * Called by emoticonClickListener only with a non-empty picture URL of an image emoji.
     */
    protected abstract void sendEmojiImage(String url);

    protected void parseIntent() {
        Intent intent = getIntent();
        session = intent.getParcelableExtra("mSessionEntity");
        fromSource = intent.getIntExtra("mIsFrom", 0);
        // Without a session it shows a toast and uses an empty SessionEntity, so later calls on
        // session do not see null; peerId is left untouched.
        if (session == null) {
            ToastUtils.showShort(this,"进入聊天界面入参为空！！！");
            session = new SessionEntity();
        } else {
            peerId = (int) session.getSessionId();
        }
    }

    protected void bindListeners() {
        backButton.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        // The touch listener goes on the inner ListView so that touching messages can close the
        // function keyboard.
        mChatListView.getRefreshableView().setOnTouchListener(touchListener);
        mChatListView.setOnRefreshListener(onRefreshListener);
        mChatListView.setOnScrollListener(scrollListener);
    }

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // History loads when scrolling settles with the first item fully shown: position 0
            // with its top at or below 0. A top of -20 means it is partly scrolled off, so nothing
            // loads.
            if (scrollState == SCROLL_STATE_IDLE) {
                if (absListView == null) {
                    return;
                }
                if (absListView.getFirstVisiblePosition() == 0 && absListView.getChildCount() > 0) {
                    if (absListView.getChildAt(0) != null && absListView.getChildAt(0).getTop() >= 0) {
                        // The presenter is told this load came from scrolling (true) rather than a
                        // pull-to-refresh (false).
                        presenter.setScrollLoad(true);
                        loadHistoryMessages();
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    public void loadHistoryMessages() {
        loadHistory();
    }

    PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-to-refresh loads the same history, but marks it as not scroll-triggered.
            presenter.setScrollLoad(false);
            loadHistoryMessages();
        }
    };

    private void scrollToBottom() {
        // The selection is posted after requestLayout so that it runs after the relayout, with any
        // new rows counted.
        mChatListView.requestLayout();
        mChatListView.post(new Runnable() {
            @Override
            public void run() {
                // Picks the last index, but never below 0: count 5 gives 4, while count 1 or 0
                // gives 0.
                mChatListView.getRefreshableView().setSelection(chatAdapter.getCount() - 1 > 0 ? chatAdapter.getCount() - 1 : 0);
            }
        });
    }

    protected void initViews() {
        TextView titleView = customActionBar.findViewById(ViewIds.actionbarTitle);
        backButton = customActionBar.findViewById(ViewIds.actionbarButtonBack);
        rightImage = customActionBar.findViewById(ViewIds.headerRightImage);
        rightCountTv = customActionBar.findViewById(ViewIds.headerRightCountTv);
        // Send stays disabled until the text watcher sees non-empty text.
        mSunEkBar.getBtnSend().setEnabled(false);
        if (!inputBarInitialized) {
            inputBarInitialized = true;
            initInputBar();
        }
    }

    protected void initChat() {
        // The presenter gets the session, and the adapter shares this presenter. showLoading stays
        // up until hideLoading runs, for example from stopLoading.
        presenter = new ChatPresenter<>(this, session);
        presenter.attachView(this);
        showLoading();
        chatAdapter = new ChatAdapter(this, presenter);
        chatAdapter.setSession(session);
        mChatListView.setAdapter(chatAdapter);
        chatHandler = new MessageHandler(this, chatAdapter);
    }

    public void initInputBar() {
        // 1. 初始化表情输入框
        EmojiTextUtils.initEditView(mSunEkBar.getEtChat());
        // 2. 设置emojiadapter
        List<ImageEmojiEntity> emojis = ImageEmojiLoader.loadImageEmojis(this);
        // Image emojis are used when the loader returns any; otherwise the default emoticon set is
        // used.
        if (ListUtils.isEmpty(emojis)) {
            mSunEkBar.setAdapter(EmojiTextUtils.getDefaultAdapter(this, emoticonClickListener));
        } else {
            mSunEkBar.setAdapter(EmojiTextUtils.getImageEmojiAdapter(emojis, emoticonClickListener));
        }
        // 3. 底部 功能区域键盘监听器
        mSunEkBar.addOnFuncKeyBoardListener(funcLayoutListener);
        // 4. 底部 功能区域添加 添加界面
        ZenvetiaAddPhotoView addPhotoView = new ZenvetiaAddPhotoView(this);
        addPhotoView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the first grid cell acts: it records the statistic, opens the album through
                // the presenter and collapses the keyboard.
                if (position == 0) {
                    StatisticsUtils.recordAction(BaseChatActivity.this, "addpicture", "group_chatpage", peerId);
                    presenter.openAlbum();
                    mSunEkBar.reset();
                }
            }
        });
        mSunEkBar.addFuncView(addPhotoView);
        // 5. InputBar变化监听
        mSunEkBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // When the edit box changes size, for example by growing to a new line, the latest
                // message is kept in view.
                scrollToBottom();
            }
        });
        // 6. 输入内容变化监听
        mSunEkBar.getEtChat().addTextChangedListener(new TextWatcher() {
            // These fields carry state from beforeTextChanged and onTextChanged into
            // afterTextChanged for the same edit.
            private int previousLength;
            private int currentLength;
            private CharSequence changedText;
            private int changeStart;
            private int changeCount;
            boolean hasSystemEmoji;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e(TAG, "before text changed: " + s + "length: " + s.length());
                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start and count give the range of the newly inserted characters in the new text.
                changeStart = start;
                changeCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled exactly when the box holds text.
                if (s.length() > 0) {
                    mSunEkBar.getBtnSend().setEnabled(true);
                } else {
                    mSunEkBar.getBtnSend().setEnabled(false);
                }
                // Subclasses see the full text before the system-emoji check, so they may see text
                // that is removed just after.
                onInputChanged(s.toString());
                currentLength = s.length();
                // 限制系统表情输入
                if (currentLength > previousLength) {
                    int insertStart = changeStart;
                    int insertEnd = changeStart + changeCount;
                    changedText = s.subSequence(insertStart, insertEnd);
                    hasSystemEmoji = EmojiChecker.containsSystemEmoji(changedText);
                    if (hasSystemEmoji) {
                        showDialog("抱歉", "暂不支持系统自带的表情，可以先使用星语表情系列！");
                        // The delete, and the setText that follows, re-enter this watcher with
                        // shorter text, so the check does not fire again. insertStart and
                        // insertEnd are locals, so the nested calls overwriting the fields does no
                        // harm. The cursor then moves to the end.
                        s.delete(insertStart, insertEnd);
                        mSunEkBar.getEtChat().setText(s);
                        mSunEkBar.getEtChat().setSelection(s.length());
                    }
                }
                Log.e(TAG, "after text changed: " + s + "  length: " + s.length());
            }
        });
        mSunEkBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nowText = mSunEkBar.getEtChat().getText().toString();
                // Sends the whole box text; clearing the box is up to the subclass.
                sendMessage(nowText);
            }
        });
        mSunEkBar.getEtChat().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Acts only on DEL key-down with no selected range and the cursor past
                    // position 0.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // 判断是否是emoji表情删除
                        int selectPos = mSunEkBar.getEtChat().getSelectionStart();
                        if (selectPos == mSunEkBar.getEtChat().getSelectionEnd()) {
                            if (selectPos > 0) {
                                String text = mSunEkBar.getEtChat().getText().toString();
                                String textBeforeCursor = text.substring(0, selectPos);
                                // Because the pattern is anchored with $, it only finds a token
                                // that ends right at the cursor. With "hi[smile]" and the cursor
                                // at 9, the match is 2..9, so 7 DEL key-downs go to the edit box
                                // and the original key is consumed.
                                Matcher m = EMOJI_PATTERN.matcher(textBeforeCursor);
                                if (m.find()) {
                                    int start = m.start();
                                    int end = m.end();
                                    int count = end - start;
                                    for (int i = 0; i < count; i++) {
                                        mSunEkBar.getEtChat().onKeyDown(KeyEvent.KEYCODE_DEL, event);
                                    }
                                    return true;
                                }
                                // The subclass gets the text before the cursor and the full text;
                                // returning true consumes the delete.
                                if (interceptInput(textBeforeCursor, text)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Hook for subclasses; the default lets every delete through.
     */
    public boolean interceptInput(final String inputBeforeText, final String inputText) {
        return false;
    }

    @Override
    public void onAvatarClick(int userId) {
        StatisticsUtils.recordAction(this, "clickavatar", "group_chatpage", userId);
        UserNavigator.toUserPage(userId);
    }

    @Override
    public void showUserInfo(UserInfoEntity entity) {

    }

    @Override
    public void onPhotosSelected(List<PhotoInfo> photos, boolean isOriginal) {

    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    @Override
    public void onMessageSent(MessageEntity entity) {
    }

    @Override
    public void setLoadingState(boolean isLoading) {
        if (isLoading) {
            // When a load starts, the transcript mode goes back to normal. When it ends, a running
            // pull-to-refresh is completed.
            mChatListView.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        } else {
            if (mChatListView.isRefreshing()){
                mChatListView.onRefreshComplete();
            }
        }
    }

    /** A load ended: the loading spinner and the pull-to-refresh stop. */
    public void stopLoading() {
        hideLoading();
        setRefreshing(false);
    }

    /** Ends the list's pull-to-refresh (false), or marks a history load (true). */
    public void setRefreshing(boolean refreshing) {
        setLoadingState(refreshing);
    }

    @Override
    public void onBackPressed() {
        // The listener registered in every onResume is removed here and on destroy.
        SimpleImManager.getInstance().unregisterNewMsgReceiveListener(newMsgListener);

        // super.onBackPressed is wrapped so that an IllegalStateException is only printed and does
        // not crash.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTips(String tip) {

        // Showing a tip hides the emotion keyboard area; hideMessageTips restores it and hides the
        // tip.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideEmotionKb();
                messageTipsTv.setVisibility(View.VISIBLE);
                messageTipsTv.setText(tip);
            }
        });
    }

    public void hideMessageTips() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showEmotionKb();
                messageTipsTv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button id is handled: the first press closes an open function keyboard,
        // and a later press goes back.
        if (view.getId() == ViewIds.actionbarButtonBack) {
            if (funcKeyboardShown) {
                mSunEkBar.reset();
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * Hook run on every touch of the message list, after the function keyboard has been closed.
     */
    protected void onListTouch() {

    }

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            if (funcKeyboardShown) {
                mSunEkBar.reset();
            }
            onListTouch();
            // Returns false so that the list still scrolls and handles the touch.
            return false;
        }
    };

    private void hideEmotionKb() {
        if (funcKeyboardShown) {
            mSunEkBar.reset();
        }
        // The keyboard is reset first, so the function panel does not stay open under a hidden
        // bar.
        mSunEkBar.getEmotionKbLayout().setVisibility(View.GONE);
    }

    private void showEmotionKb() {
        mSunEkBar.getEmotionKbLayout().setVisibility(View.VISIBLE);
    }

    public void showDialog(String title, String msg) {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitleText(title);
        builder.setContentText(msg);
        builder.setPositiveText("我知道了");
        builder.create().show();
    }

    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object object, int actionType, boolean isDelBtn) {
            // The delete button is delegated to EmojiTextUtils. An image emoji is sent at once. A
            // text emoji is inserted at the cursor, and null or empty content is ignored.
            if (isDelBtn) {
                EmojiTextUtils.deleteClick(mSunEkBar.getEtChat());
            } else {
                if (object == null) {
                    return;
                }

                if (actionType == BbsConfig.EMOJI_TYPE_IMAGE) {
                    if (object instanceof ImageEmojiEntity) {
                        ImageEmojiEntity imageEmojiEntity = (ImageEmojiEntity) object;
                        if (TextUtils.isEmpty(imageEmojiEntity.getPicUrl())) {
                            return;
                        }
                        sendEmojiImage(imageEmojiEntity.getPicUrl());
                    }
                } else {
                    String content = null;
                    if (object instanceof EmojiItem) {
                        content = ((EmojiItem) object).text;
                    } else if (object instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) object).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }

                    // The text goes in at the selection start; once inserted, a bracketed token
                    // can be removed whole by the delete-key handler.
                    int curIndex = mSunEkBar.getEtChat().getSelectionStart();
                    mSunEkBar.getEtChat().getText().insert(curIndex, content);
                    StatisticsUtils.recordActionWithText(BaseChatActivity.this, "clickimage", "group_chatpage", content);
                }
            }
        }
    };

    FuncLayout.OnFuncKeyBoardListener funcLayoutListener = new FuncLayout.OnFuncKeyBoardListener() {
        @Override
        public void OnFuncPop(int height) {
            // When the panel opens, the flag is set, the subclass is told, and the list switches
            // to always-scroll and jumps to the end.
            funcKeyboardShown = true;
            toggleFuncLayout(true);
            mChatListView.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            scrollToBottom();
        }

        @Override
        public void OnFuncClose() {
            funcKeyboardShown = false;
            toggleFuncLayout(false);
            mChatListView.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            // On close, the list selects the last row directly, without the posted relayout that
            // scrollToBottom uses.
            mChatListView.getRefreshableView().setSelection(chatAdapter.getCount() - 1 > 0 ? chatAdapter.getCount() - 1 : 0);
        }
    };

    public abstract void toggleFuncLayout(boolean show);

    public abstract void sendMessage(String msg);

    public abstract void onInputChanged(String text);

    SimpleImManager.OnNewMsgReceiveListener newMsgListener = new SimpleImManager.OnNewMsgReceiveListener() {
        @Override
        public int onNewMessage(MessageEntity entity) {

            // Returns -1 for a null message or session. For this session's peer it returns the
            // session id for single chats, or else the message's target IM id; for any other peer
            // it returns peerId.
            if (entity == null || session == null) {
                return -1;
            }
            // A match is queued as what 4097 to chatHandler, which was built during onCreate on
            // the UI thread, so the adapter change runs on that thread.
            if (IMMessageHelper.getMessagePeerId(entity) == session.getSessionId()) {
                Message msg = new Message();
                msg.what = 4097;
                msg.obj = entity;
                chatHandler.sendMessage(msg);
                // Compares the message type with the ordinal of ChatType.SINGLE.
                return entity.getMessageType() == ChatType.SINGLE.ordinal() ? (int) session.getSessionId() : entity.getToImId();
            }
            return peerId;
        }
    };

    /**
     * Holds the activity weakly; once the activity has been collected, queued messages are
     * ignored.
     */
    public static class MessageHandler extends Handler {
        private WeakReference<BaseChatActivity> activityRef;
        private ChatAdapter adapter;

        public MessageHandler(BaseChatActivity activity, ChatAdapter adapter) {
            activityRef = new WeakReference<>(activity);
            this.adapter = adapter;
        }

        @Override
        public void handleMessage(Message msg) {
            BaseChatActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // 4098 updates a message in the adapter. 4099 shows a String tip, or hides the
                    // tip when obj is null. 4097 adds or removes a message.
                    case 4098:
                        Object object = msg.obj;
                        if (object instanceof MessageEntity) {
                            adapter.updateMessage((MessageEntity) object);
                        }
                        break;
                    case 4099:
                        Object obj = msg.obj;
                        if (obj == null) {
                            activity.hideMessageTips();
                            return;
                        }
                        if (obj instanceof String) {
                            activity.showTips((String) obj);
                        }
                        break;
                    case 4097:
                        MessageEntity entity = (MessageEntity) msg.obj;
                        // A message of type 13 is removed from the adapter; every other type is
                        // added.
                        if (entity.getMessageType() == 13) {
                            adapter.removeMessage(entity);
                        } else {
                            adapter.addMessage(entity);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
