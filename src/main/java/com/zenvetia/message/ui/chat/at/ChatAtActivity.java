/*
 * Lists a chat group's members so the user can pick someone to mention or, with show type 2, open
 * a classmate's profile. onCreate binds views, reads the extras, and wires the list, sticky letter
 * headers, index bar and search box. It then has the presenter load members, which come back
 * through showMembers and showFilteredMembers. Non-empty search text goes to the presenter, while
 * an empty query or closing the search restores the full list kept in allMembers. A layout
 * listener infers keyboard visibility from the visible window frame and hides the index bar while
 * the keyboard is up.
 */
package com.zenvetia.message.ui.chat.at;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.message.ColorRes;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.widget.stickylist.IndexBar;
import com.zenvetia.message.widget.stickylist.StickyHeaderDecoration;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatAtActivity extends BaseActivity implements ChatAtView, ChatAtAdapter.ItemClickListener {

    RecyclerView mRecyclerView;
    SearchView mSearchView;
    TextView mCancelBtn;
    TextView mCenterTv;
    IndexBar mIndexBar;
    SimpleDraweeView allMemAvatar;
    RelativeLayout allMemLayout;
    TextView filterResultNoData;

    /* 痛苦的findview */
    SearchView.SearchAutoComplete searchText;

    /* intent extra 参数 */
    int groupId;
    /**
     * 1 picks a member to mention and returns a result; 2 browses members and opens profiles. The
     * default read from the intent is 1.
     */
    int showType;
    boolean isTeacher;

    /**
     * -1 means no layout pass has been measured yet, and a windowBottom of 0 means the no-keyboard
     * baseline has not been captured.
     */
    int prevKeyboardHeight = -1;
    int keyboardHeight = -1;
    int windowBottom = 0;
    boolean keyboardShown;

    /**
     * Set on the first query text change and never reset in this class; onKeyboardHidden uses it
     * to decide whether to restore the full list.
     */
    boolean isQuerying = false;
    /**
     * The full member list, used to restore the list after a search; the sticky decoration is
     * built with this same list object.
     */
    List<AtItem> allMembers = new ArrayList<>();

    ChatAtAdapter adapter;
    StickyHeaderDecoration stickyDecoration;
    LinearLayoutManager layoutManager;
    ChatAtPresenter<ChatAtView> presenter;

    /**
     * Sent back with the result; true only when the all-members row was tapped.
     */
    boolean isAtAll;

    /**
     * Maps a member's IM id to user info, so browse mode can find a profile user id. It stays null
     * until members are loaded.
     */
    SparseArray<UserInfoEntity> userInfoMap;

    private void readIntentExtras() {
        Intent intent = getIntent();
        groupId = intent.getIntExtra("group_id", 0);
        isTeacher = intent.getBooleanExtra("is_teacher", false);
        // Missing extras default to group 0, non-teacher and show type 1.
        showType = intent.getIntExtra("show_type", 1);
    }

    private void initViews() {
        if(showType == 1){
            setToolbarTitle("请选择提醒的人");
        }else if(showType == 2){
            setToolbarTitle("班级成员");
        }

        // Only teachers see the all-members row; tapping it finishes with a null member and
        // isAtAll set to true.
        if(isTeacher) {
            allMemLayout.setVisibility(View.VISIBLE);
            allMemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAtAll = true;
                    finishWithResult(null);
                }
            });
        } else if(!isTeacher) {
            allMemLayout.setVisibility(View.GONE);
        }

        adapter = new ChatAtAdapter(this);
        mRecyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // The headers start out built from allMembers and are replaced by the loaded list in
        // showMembers.
        stickyDecoration = new StickyHeaderDecoration(this, allMembers)
                .setBackgroundColor(ContextCompat.getColor(this, ColorRes.color_f2f2f2))
                .setTextColor(ContextCompat.getColor(this, ColorRes.color_gray_999999))
                .setLeftPadding((int) DensityUtils.dipToPx(this, 12f))
                .setTopPadding((int) DensityUtils.dipToPx(this, 20f));
        mRecyclerView.addItemDecoration(stickyDecoration);

        mIndexBar.setLayoutManager(layoutManager)
                .setCenterView(mCenterTv)
                .setIndexEnabled(true)
                .setSearchEnabled(true);

        // The search field stays expanded while the focus that expanding gives it is dropped
        // again.
        mSearchView.onActionViewExpanded();
        mSearchView.clearFocus();
        // search_plate and search_button are appcompat resource ids inside SearchView, looked up
        // so the box can be restyled.
        View plate = mSearchView.findViewById(R.id.search_plate);
        plate.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        searchText = (SearchView.SearchAutoComplete) mSearchView.findViewById(ViewIds.search_src_text);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        searchText.setTextColor(ContextCompat.getColor(this, ColorRes.color_black_333333));
        searchText.setHintTextColor(ContextCompat.getColor(this, ColorRes.color_gray_999999));
        //搜索框放大镜
        ImageView icon = mSearchView.findViewById(R.id.search_button);
        icon.setImageResource(DrawableIds.search_icon);
    }

    private void bindListeners() {
        mSearchView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        // Returning false lets the touch still reach the list for scrolling and item clicks.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(keyboardShown) {
                    //点击的时候，隐藏键盘
                    hideSoftKeyboard();
                }
                return false;
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query restores the full list locally. Any other text is searched by the
                // presenter, which answers in showFilteredMembers.
                isQuerying = true;
                if(TextUtils.isEmpty(newText)) {
                    adapter.setItems(allMembers);
                    hideNoData();
                } else {
                    presenter.search(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                adapter.setItems(allMembers);
                hideNoData();
                return false;
            }
        });

        mIndexBar.setTapUpListener(new IndexBar.TapUpListener() {
            @Override
            public void onTapUp() {
                if(showType == 2){
                    StatisticsUtils.trackEvent(ChatAtActivity.this, "click_quickposition","groupmemberpage",groupId);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout and bindings are set up first, so the view fields are non-null by the time
        // initViews runs below.
        setContentView(LayoutIds.activity_chat_at_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        readIntentExtras();
        initViews();
        bindListeners();

        showLoading();
        presenter = new ChatAtPresenter<>(this,groupId);
        presenter.attachView(this);

        showLoading();
        // loadMembers receives the show type; its results arrive in showMembers, which also clears
        // the loading state.
        presenter.loadMembers(showType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.detachView();
    }

    @Override
    public void onItemClick(int position) {
        // In pick mode isAtAll is reset and the tapped member is returned. A missing list, item or
        // member makes the tap do nothing.
        if(showType == 1){
            // isAtAll default value is false
            isAtAll = false;
            if(CollectionUtils.isEmpty(adapter.getItems())) return;
            AtItem item = adapter.getItems().get(position);
            if(item == null) return;
            GroupMemberEntity member = item.getMember();
            if(member == null) return;

            finishWithResult(member);
        }else if(showType == 2){
            //查看同学信息
            int userId = 0;
            int imId = 0;
            // Browse mode resolves the profile id through userInfoMap, keyed by IM id. With no
            // user id but a known IM id it asks the IM manager, and with neither it shows a toast.
            // Example: IM id 57 missing from the map leaves userId 0 and imId 57, so
            // requestUserInfo(57) runs.
            if(!CollectionUtils.isEmpty(adapter.getItems())) {
                AtItem item = adapter.getItems().get(position);
                GroupMemberEntity member = item == null ? null : item.getMember();
                if(member != null && userInfoMap != null) {
                    imId = member.getUserImId();
                    UserInfoEntity user = userInfoMap.get(member.getUserImId());
                    if(user != null){
                        userId = user.getUserId();
                    }
                }
            }
            if(userId > 0){
                UserNavigator.openUserDetail(userId);
            }else if(imId > 0){
                requestUserInfo(imId);
            }else{
                ToastUtils.showToast(this, "找不到该同学相关信息！");
            }
            // Tracked on every browse tap, with 0 as the user id when resolution fails or is
            // handed off to the request.
            StatisticsUtils.trackEvent(this, "view_member","groupmemberpage",userId);
        }

    }

    /**
     * Show type 1 starts for a result and needs the context to be an Activity, or the cast throws.
     * Other types start normally and return nothing.
     */
    public static void start(Context context, int requestCode, int groupId, boolean isTeacher, int showType) {
        Intent intent = new Intent(context, ChatAtActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("is_teacher", isTeacher);
        intent.putExtra("show_type", showType);
        switch (showType) {
            case 1:
                ((Activity) context).startActivityForResult(intent, requestCode);
                break;
            default:
                context.startActivity(intent);
                break;
        }
    }

    private void finishWithResult(GroupMemberEntity result) {
        // A null result, which is the at-all case, is tracked as IM id 0 and sent back as a null
        // atMember.
        StatisticsUtils.trackEvent(this, "choose_reminder","choosereminderpage",result==null?0:result.getUserImId());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAtAll", isAtAll);
        bundle.putParcelable("atMember", result);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showMembers(ChatAtData data) {
        hideLoading();
        if(data == null) return;
        // allMembers is filled only while it is empty, so the first non-empty load fixes the
        // restore list and later loads leave it unchanged.
        if (CollectionUtils.isEmpty(allMembers) && !CollectionUtils.isEmpty(data.getMembers())) {
            allMembers.addAll(data.getMembers());
        }
        userInfoMap = data.getUserInfos();
        stickyDecoration.setData(data.getMembers());
        adapter.setData(data.getMembers(),data.getUserInfos());
        mIndexBar.setIndexes(data.getMembers(), data.getIndexList());
        hideNoData();
    }

    @Override
    public void showFilteredMembers(List<AtItem> items) {
        // An empty filter result clears the list and shows the no-data text in its place.
        if(CollectionUtils.isEmpty(items)) {
            adapter.clearItems();
            showNoData();
        } else {
            hideNoData();
            adapter.setItems(items);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            // The first layout's visible bottom becomes the no-keyboard baseline, and the keyboard
            // height is the shortfall from it. Example: a baseline of 1920 with a visible bottom
            // of 1100 gives 820, reported as shown. Returning to 1920 gives 0, reported as hidden.
            if (windowBottom == 0) {
                windowBottom = r.bottom;
            }

            keyboardHeight = windowBottom - r.bottom;
            // The first measurement only seeds prevKeyboardHeight. After that, a callback fires
            // only when the height changes, so repeated layouts at the same height are ignored.
            if (prevKeyboardHeight != -1 && keyboardHeight != prevKeyboardHeight) {
                if (keyboardHeight > 0) {
                    onKeyboardShown(keyboardHeight);
                } else {
                    onKeyboardHidden();
                }
            }
            prevKeyboardHeight = keyboardHeight;
        }
    };

    private void onKeyboardHidden() {
        keyboardShown = false;
        // Once a search has been used, the full list and the index bar come back only if the query
        // is empty. With text left, the filtered results stay and the index bar stays hidden.
        if(isQuerying) {
            String queryText = searchText.getText().toString();
            if(TextUtils.isEmpty(queryText)) {
                adapter.setItems(allMembers);
                mIndexBar.setVisibility(View.VISIBLE);
            }
        } else {
            mIndexBar.setVisibility(View.VISIBLE);
        }
    }

    private void onKeyboardShown(int keyboardHeight) {
        // Records a search event for the current show type, then hides the index bar while the
        // user types.
        if(showType == 1){
            StatisticsUtils.trackEvent(this,"find_reminder","choosereminderpage");
        }else if(showType == 2){
            StatisticsUtils.trackEvent(this, "click_search","groupmemberpage",groupId);
        }
        keyboardShown = true;
        mIndexBar.setVisibility(View.GONE);
    }

    /**
     * The list and the no-data text are toggled as a pair, so each of these two methods leaves
     * exactly one of them visible.
     */
    private void showNoData() {
        mRecyclerView.setVisibility(View.GONE);
        filterResultNoData.setVisibility(View.VISIBLE);
    }
    private void hideNoData() {
        mRecyclerView.setVisibility(View.VISIBLE);
        filterResultNoData.setVisibility(View.GONE);
    }

    private void requestUserInfo(int imId) {
        SimpleImManager.getInstance().requestUserInfoByImId(imId, new SimpleImManager.RequestUserInfoCallback() {
            @Override
            public void onGetUserSuccess(UserInfoEntity user) {
                // A null user is ignored without feedback; a user without a positive id gets the
                // same failure toast as a failed request.
                if (user == null) {
                    return;
                }

                int userId = user.getUserId();
                if (userId <= 0) {
                    ToastUtils.showToast(ChatAtActivity.this, "获取该用户信息失败了");
                } else {
                    UserNavigator.openUserDetail(userId);
                }
            }

            @Override
            public void onGetUserFailed(int imId, String errorMsg) {
                ToastUtils.showToast(ChatAtActivity.this, "获取该用户信息失败了");
            }
        });

    }
}
