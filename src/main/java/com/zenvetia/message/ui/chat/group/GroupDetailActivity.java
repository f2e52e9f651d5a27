/*
 * Shows a group chat's detail page: title, intro, owner, a member grid, the mute and teacher-only
 * switches, your own group nickname and a quit or dissolve button. onCreate binds the layout,
 * creates a GroupDetailPresenter and starts five loads. Results come back through the
 * GroupDetailView callbacks, which fill the views and set the shared fields group, isOwner,
 * selfMember and ownerInfo that later click handlers depend on. Group listeners registered with
 * SimpleImManager keep the member grid current as members are kicked, quit or change. Leaving by
 * back returns RESULT_OK with a flag telling the caller whether the teacher-only setting changed.
 */
package com.zenvetia.message.ui.chat.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenvetia.core.greendao.imentity.GroupBulletinEntity;
import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.switchbutton.SwitchButton;
import com.zenvetia.core.ui.ClickFilter;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.databinding.ActivityGroupDetailLayoutBinding;
import com.zenvetia.message.entity.GroupPageInfoEntity;
import com.zenvetia.message.entity.GroupPageType;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.ui.chat.at.ChatAtActivity;
import com.zenvetia.message.ui.chat.bulletin.GroupBulletinActivity;
import com.zenvetia.message.ui.chat.groupmember.GroupMemberAdapter;
import com.zenvetia.message.ui.groupnotice.GroupNoticeActivity;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群聊详情
 */
@Route(path = "/message/GroupDetailActivity")
public class GroupDetailActivity extends BaseActivity implements GroupDetailView {

    /**
     * Checked means disturb status 2 and unchecked means 1, matching onGroupLoaded, which checks
     * it only when isNotDisturb is 2.
     */
    SwitchButton disturbSb;
    /**
     * Checked sends only-teacher flag 1 and unchecked sends 0. finishWithResult compares its state
     * with initialTeacherState.
     */
    SwitchButton teacherSb;
    TextView bulletinTipTv;
    /**
     * Shows your own group nickname and is only written by onNickUpdateResult.
     */
    TextView nickNameTv;
    Toolbar mGroupToolbar;
    //班级简介，或者其他内容，若是对应的为空，则显示默认语
    TextView mGroupClassIntroWtv;
    //班级，或者其他内容
    TextView mGroupClassTv;
    //班级，或者其他内容
    TextView mGroupMemsTv;
    //群主头像
    SimpleDraweeView mGroupOwnSdv;
    //群主名称
    TextView mGroupOwnNameTv;
    /**
     * Backed by memberAdapter. When the grid has more than one cell, its last cell opens the full
     * member list instead of a profile.
     */
    GridView mGridView;
    //应用栏目的布局
    AppBarLayout mAppBarLayout;
    //应用toolbar上的
    CollapsingToolbarLayout mCollapsingToolbar;
    //解散群和退出群的按钮，显示的字样不相同
    Button deleteBtn;

    /**
     * The ARouter injector fills this from the "groupId" extra. initData then reads it again from
     * "EXTRA_GROUP_ID" with default 0, and that value is the id every presenter call, statistic
     * and database lookup uses.
     */
    @Autowired
    public int groupId;

    private GroupDetailPresenter<GroupDetailView> presenter;
    /**
     * Null until onGroupLoaded runs. The bulletin, nickname, dissolve and owner-lookup paths check
     * it before use.
     */
    private GroupEntity group;
    /**
     * True when the group's owner IM id equals your own IM id. It selects the editable bulletin
     * screen in openAnnouncement.
     */
    private boolean isOwner;
    private GroupMemberAdapter memberAdapter;
    private ActivityGroupDetailLayoutBinding binding;

    private GroupPageInfoEntity pageInfo;
    //群公告实体类对象
    private GroupBulletinEntity bulletin;
    /**
     * Your own member row, read from the database in onMembersLoaded. The nickname dialog will not
     * open while it is null.
     */
    private GroupMemberEntity selfMember = null;
    /**
     * The owner's group nickname if set, otherwise the owner's user nickname. If neither is set,
     * the earlier value is kept.
     */
    private String ownerName;
    private UserInfoEntity ownerInfo;
    //Teacher Switch Button的初始状态，用来判断是否变更，然后通知前一个界面
    private int initialTeacherState;
    /**
     * The last non-empty label passed to showMemberLabel. onMembersLoaded reapplies it so a new
     * count keeps the label.
     */
    private String memberLabel = "";
    private int memberCount;

    public GroupDetailActivity() {
        new ClickFilter(1500);
    }

    /**
     * memberAdapter is created and attached before the presenter starts loading because
     * onMembersLoaded calls setData on it without a null check. The presenter is attached to this
     * view before any load is issued.
     */
    private void initData() {
        groupId = getIntent().getIntExtra("EXTRA_GROUP_ID", 0);
        // May be null. onResume replaces it with the stored announcement each time the page
        // resumes.
        bulletin = getIntent().getParcelableExtra("EXTRA_BULLETIN");
        memberAdapter = new GroupMemberAdapter(this, LayoutIds.item_group_detail_member_layout, true);
        mGridView.setAdapter(memberAdapter);
        presenter = new GroupDetailPresenter<>(this, groupId);
        presenter.attachView(this);
        presenter.loadGroup();
        presenter.loadMembers();
        presenter.loadPageInfo();
        presenter.loadSession();
        presenter.loadClassIntro(groupId);
    }

    /**
     * Each IM listener is a field declared further down. Each listener posts its work to the UI
     * thread before touching the adapter.
     */
    private void registerListeners() {
        SimpleImManager.getInstance().registerGroupListener(kickedListener);
        SimpleImManager.getInstance().registerGroupListener(quitListener);
        SimpleImManager.getInstance().registerGroupListener(infoChangedListener);
        SimpleImManager.getInstance().registerGroupListener(identityUpdateListener);
        disturbSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //点击免打扰接口
                StatisticsUtils.recordActionWithId(GroupDetailActivity.this, "click_nodisturbing", "groupchatdetailpage", groupId);
                if (isChecked) {
                    StatisticsUtils.recordAction(GroupDetailActivity.this, "click_no_disturb", "group_message_option");
                    // Muting sends 2 and unmuting sends 1. The same codes are read back from the
                    // group's isNotDisturb.
                    presenter.setDisturbStatus(2);
                } else {
                    presenter.setDisturbStatus(1);
                }
            }
        });
        teacherSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //点击只看讲师接口
                StatisticsUtils.recordActionWithId(GroupDetailActivity.this, "click_justwatchlecturer", "groupchatdetailpage", groupId);
                if (isChecked) {
                    StatisticsUtils.recordAction(GroupDetailActivity.this, "click_only_teacher", "group_message_option");
                    presenter.setOnlyTeacher(1);
                } else {
                    presenter.setOnlyTeacher(0);
                }
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
                // A null item is ignored, so neither the full list nor a profile opens.
                final GroupMemberEntity memberEntity = memberAdapter.getItem(position);
                if (memberEntity == null) {
                    return;
                }
                // Example: with 5 cells, position 4 opens the full member list and positions 0 to
                // 3 look up a profile. A one-cell grid always takes the profile path.
                if (memberAdapter.getCount() > 1 && position == memberAdapter.getCount() - 1) {
                    openMoreMembers(groupId);
                    return;
                }
                // Resolves the member's IM id to a user id asynchronously. A profile opens only
                // for a positive user id, and a null entity does nothing.
                SimpleImManager.getInstance().requestUserInfoByImId(memberEntity.getUserImId(), new SimpleImManager.RequestUserInfoCallback() {
                    @Override
                    public void onGetUserSuccess(UserInfoEntity entity) {
                        if (entity != null) {
                            int userId = entity.getUserId();
                            if (userId > 0) {
                                openUserProfile(userId);
                            } else {
                                ToastUtils.showShort(GroupDetailActivity.this, "获取该用户信息失败了");
                            }
                        }
                    }

                    @Override
                    public void onGetUserFailed(int code, String msg) {
                        ToastUtils.showShort(GroupDetailActivity.this, "获取该用户信息失败了");
                    }
                });
            }
        });
    }

    private void initGroupToolbar() {
        // The toolbar's back arrow goes through onBackPressed, so it also returns the
        // teacher-switch result.
        mGroupToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void initViews() {

    }

    protected void initListeners() {

    }

    protected void setupToolbar() {

    }

    /**
     * Example: the group loaded with showTeacherMessage 1 and the user unchecked the switch, so
     * the current state is 0, the two states differ and "JustShowTeacherChanged" is true.
     */
    private void finishWithResult() {
        final int currTeacherState = teacherSb.isChecked() ? 1 : 0;
        final boolean justShowTeacherChanged = initialTeacherState != currTeacherState;
        Intent intent = new Intent();
        intent.putExtra("JustShowTeacherChanged", justShowTeacherChanged);
        // The result is RESULT_OK even when nothing changed. Only the extra tells the caller
        // whether to refresh.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showNickEditDialog() {
        if (selfMember == null) {
            return;
        }
        if (group == null) {
            return;
        }
        // Group status 2 means the group is dissolved. My status 2 or 3 means you are no longer a
        // member. Both cases stop with a toast before the dialog opens.
        if (group.getGroupStatus() == 2) {
            ToastUtils.showShort(GroupDetailActivity.this, "本群已解散，不能修改昵称啦~");
            return;
        }
        if (group.getMyStatus() == 2 || group.getMyStatus() == 3) {
            ToastUtils.showShort(GroupDetailActivity.this, "你已不在本群，不能修改昵称啦~");
            return;
        }
        //查看群昵称
        StatisticsUtils.recordActionWithId(GroupDetailActivity.this, "view_mygroupnickname", "groupchatdetailpage", groupId);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("我在本群的昵称");
        View view = getLayoutInflater().inflate(LayoutIds.dialog_edit_group_nick_name, null);
        builder.setView(view);
        final EditText nickEdit = view.findViewById(ViewIds.m_nick_edit);
        final String oldNick;
        if (selfMember == null || TextUtils.isEmpty(selfMember.getNickName())) {
            oldNick = "";
        } else {
            oldNick = selfMember.getNickName();
            nickEdit.setText(oldNick);
            int length = oldNick.length();
            // The old nickname is prefilled and the cursor goes to its end, capped at 15. Example:
            // a 20-character nickname puts the cursor at 15.
            if (length <= 15) {
                nickEdit.setSelection(length);
            } else {
                nickEdit.setSelection(15);
            }
        }
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //更新群聊昵称 取消操作
                StatisticsUtils.recordActionWithId(GroupDetailActivity.this, "cancel_mygroupnickname", "groupchatdetailpage", groupId);
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //更新群聊昵称 确认操作
                StatisticsUtils.recordActionWithId(GroupDetailActivity.this, "confirm_ mygroupnickname", "groupchatdetailpage", groupId);
                String newNick = nickEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newNick)) {
                    ToastUtils.showShort(GroupDetailActivity.this, "新昵称不能为空哦~");
                    dialog.dismiss();
                } else {
                    if (selfMember == null) {
                        dialog.dismiss();
                        return;
                    }
                    if (!TextUtils.equals(oldNick, newNick)) {
                        // The loading indicator stays up until onNickUpdateResult reports a
                        // non-zero result, which calls hideLoading.
                        showLoading();
                        presenter.updateNickName(selfMember, nickEdit.getText().toString());
                    }
                    dialog.dismiss();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * An empty or null intro falls back to the default tip string.
     */
    private void showClassIntro(String classIntro) {
        String intro = classIntro;
        if (TextUtils.isEmpty(intro)) {
            intro = getString(MessageStrings.group_class_default_tip);
        }
        // The text is set with BufferType.SPANNABLE so that the cast to Spannable on the next line
        // holds.
        mGroupClassIntroWtv.setText(intro, TextView.BufferType.SPANNABLE);
        DensityUtils.applySpans(this, (Spannable) mGroupClassIntroWtv.getText());
    }

    /**
     * An empty label leaves both the view and memberLabel untouched. Example: the label "Members"
     * with memberCount 42 shows "Members(42)".
     */
    private void showMemberLabel(String memberLabelStr) {
        if (TextUtils.isEmpty(memberLabelStr)) {
            return;
        }
        mGroupMemsTv.setText(memberLabelStr + "(" + memberCount + ")");
        memberLabel = memberLabelStr;
    }

    public void openAnnouncement() {
        //点击群公告
        StatisticsUtils.recordActionWithId(this, "view_announcement", "groupchatdetailpage", groupId);
        // Nothing opens until onGroupLoaded has set group. The owner gets the bulletin editor with
        // the cached bulletin. Everyone else gets the read-only notice list for the group id.
        if (group != null) {
            if (isOwner) {
                // 如果是群主，列表形式显示，编辑公告点击进入编辑界面
                GroupBulletinActivity.start(GroupDetailActivity.this, isOwner, ownerName, bulletin, group);
            } else {
                //如果是非群主，文本列表形式显示，没有编辑功能
                Intent intent = GroupNoticeActivity.createIntent(this, group.getGroupId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onQuitGroupResult(final boolean result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On success it opens the home route with WhetherPush set to true and finishes
                // without setting a result.
                if (result) {
                    ToastUtils.showShort(GroupDetailActivity.this, "退群成功");
                    ARouter.getInstance().build("/app/homeactivity")
                            .withBoolean("WhetherPush", true)
                            .navigation();
                    finish();
                } else {
                    ToastUtils.showShort(GroupDetailActivity.this, "退群失败");
                }
            }
        });
    }

    /**
     * Exactly five page types count as class groups. onGroupInfoLoaded uses this to choose the
     * class labels.
     */
    public boolean isClassGroupType(int type) {
        return (type == GroupPageType.NEWLY_GROUP.getType()
                //新班级
                || type == GroupPageType.NEWLY_CLASS_GROUP.getType()
                //旧班级
                || type == GroupPageType.OLD_CLASS_GROUP.getType()
                //课程
                || type == GroupPageType.COURSE_GROUP.getType()
                || type == GroupPageType.KO_ClASS_GROUP.getType());

    }

    public void openMoreMembers(int groupId) {
        StatisticsUtils.recordActionWithId(this, "view_moregroupmember", "groupchatdetailpage", groupId);
        // Opens the full member list for the given group in ChatAtActivity.
        ChatAtActivity.start(this, -1, groupId, false, 2);
    }

    SimpleImManager.MemberKickedListener kickedListener = new SimpleImManager.MemberKickedListener() {
        @Override
        public void onMemberKicked(final List<GroupMemberEntity> members) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Kicked and quit events both remove the listed members from the grid. A null
                    // or empty list changes nothing.
                    if (members != null && !members.isEmpty()) {
                        memberAdapter.removeMembers(members);
                    }
                }
            });
        }
    };

    SimpleImManager.MemberQuitListener quitListener = new SimpleImManager.MemberQuitListener() {
        @Override
        public void onMemberQuit(final List<GroupMemberEntity> members) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (members != null && !members.isEmpty()) {
                        memberAdapter.removeMembers(members);
                    }
                }
            });
        }
    };

    SimpleImManager.MemberInfoChangedListener infoChangedListener = new SimpleImManager.MemberInfoChangedListener() {
        @Override
        public void onMemberInfoChanged(final GroupMemberEntity member) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // One changed member is passed to updateMembers as a one-element list. A null
                    // member is skipped.
                    if (memberAdapter != null && member != null) {
                        memberAdapter.updateMembers(Collections.singletonList(member));
                    }
                }
            });
        }
    };

    SimpleImManager.MemberIdentityUpdateListener identityUpdateListener = new SimpleImManager.MemberIdentityUpdateListener() {
        @Override
        public void onMemberIdentityUpdate(final GroupMemberEntity member) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (memberAdapter != null && member != null) {
                        List<GroupMemberEntity> list = new ArrayList<>();
                        list.add(member);
                        memberAdapter.updateMembers(list);
                    }
                }
            });
        }
    };

    @Override
    public void onBackPressed() {
        // Every back path ends in finishWithResult, so the caller always receives a result.
        finishWithResult();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created first so the page info object can be bound before any load result
        // arrives.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_group_detail_layout);
        ButterKnife.bind(this);
        // onGroupInfoLoaded copies new values into this same instance rather than replacing it, so
        // the binding keeps showing it.
        pageInfo = new GroupPageInfoEntity();
        binding.setPageInfo(pageInfo);
        // The indicator is hidden by onGroupInfoLoaded, including when that callback receives
        // null.
        showLoading();
        initData();
        registerListeners();
        initGroupToolbar();
    }

    public void onDeleteBtnClicked() {
        StatisticsUtils.recordAction(this, "click_delet_group", "group_message_option");
        // 点击的是退出群聊
        StatisticsUtils.recordActionWithId(this, "exit_groupchat", "groupchatdetailpage", groupId);
        String content = getString(MessageStrings.quit_group_tips);
        String confirm;
        final boolean disolve;
        // The dissolve path is taken only when the group has loaded and your IM id equals the
        // owner's. While group is still null, the button always means quit.
        if (group == null || SimpleImManager.getInstance().getMyImId() != group.getOwnerImId()) {
            confirm = "退出";
            disolve = false;
        } else {
            content = getString(MessageStrings.group_own_dismiss_group_tip);
            confirm = "确定";
            disolve = true;
        }
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContent(content);
        builder.setPositiveText(confirm);
        builder.setPositiveListener(new BaseDialog.OnButtonClickListener() {
            @Override
            public void onClick(final Dialog dialog) {
                if (disolve) {
                    // Passes your own IM id and an empty string along with the group id. Both
                    // outcomes close the dialog on the UI thread.
                    SimpleImManager.getInstance().dismissGroup(groupId, SimpleImManager.getInstance().getMyImId(), "",
                            new SimpleImManager.DismissGroupCallback() {
                        @Override
                        public void onGroupDismissSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    ToastUtils.showShort(GroupDetailActivity.this, "群已解散成功");
                                    // After a successful dissolve the button is hidden so it
                                    // cannot be pressed again.
                                    deleteBtn.setVisibility(View.INVISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onGroupDismissFailed(int code, String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    ToastUtils.showShort(GroupDetailActivity.this, "解散操作失败，请去运营后台看下吧");
                                }
                            });
                        }
                    });
                    // 群主点击解散群聊
                    StatisticsUtils.recordActionWithId(GroupDetailActivity.this, "click_dissolve", "groupdetailpage", groupId);
                } else {
                    // The database copy is checked first. If the group is already dissolved
                    // (status 2), a toast is shown and no quit request is sent.
                    GroupEntity groupFromDB = IMDBHelper.getSingleGroupFromDB(GroupDetailActivity.this, groupId);
                    if (groupFromDB != null && groupFromDB.getGroupStatus() == 2) {
                        ToastUtils.showShort(GroupDetailActivity.this, getString(MessageStrings.group_dismiss_when_quit_tip));
                        return;
                    }
                    // If your member row is missing from the database, you were already removed,
                    // so a toast is shown instead of calling quitGroup.
                    GroupMemberEntity member = IMDBHelper.getSingleMemberFromDB(GroupDetailActivity.this, groupId, SimpleImManager.getInstance().getMyImId());
                    if (member != null) {
                        presenter.quitGroup();
                    } else {
                        ToastUtils.showShort(GroupDetailActivity.this, getString(MessageStrings.member_kick_when_quit_tip));
                    }
                }
            }
        });
        builder.setNegativeText("取消");
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    public void onGroupBulletinRlClicked() {
        //群公告点击事件
        StatisticsUtils.recordAction(this, "click_group_broadcast", "group_message_option");
        openAnnouncement();
    }

    public void onGroupMoreTvClicked() {
        openMoreMembers(groupId);
        StatisticsUtils.recordActionWithId(this, "view_moremember", "groupdetailpage", groupId);
        StatisticsUtils.recordAction(this, "click_more_person", "group_message_option");
    }

    public void onGroupNickRlClicked() {
        StatisticsUtils.recordAction(this, "click_my_nickname", "group_message_option");
        showNickEditDialog();
    }

    public void onGroupOwnInfoClicked() {
        StatisticsUtils.recordAction(this, "click_group_owner", "group_message_option");
        if (ownerInfo == null) {
            return;
        }
        openUserProfile(ownerInfo.getUserId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread from the database on every resume, so openAnnouncement passes the owner editor
        // the latest stored announcement, including any edit made there.
        bulletin = IMDBHelper.getAnnouncementFromDB(this, groupId);
    }

    @Override
    public void onClassIntroLoaded(final String classIntro) {
        // The intro is posted to the UI thread. It replaces whatever onGroupLoaded set from the
        // group description, because the call that arrives later wins.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showClassIntro(classIntro);
            }
        });
    }

    /**
     * context must be an Activity because of the cast. req becomes the request code that the
     * result from finishWithResult comes back under.
     */
    public static void start(Context context, int groupId, int req, GroupBulletinEntity bulletin) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        intent.putExtra("EXTRA_BULLETIN", bulletin);
        ((Activity) context).startActivityForResult(intent, req);
    }

    public void openUserProfile(int userId) {
        // The target user id is recorded as the statistics id.
        StatisticsUtils.recordActionWithId(this,"clickavatar","groupchatdetailpage", userId);
        ARouter.getInstance().build("/bbs/user")
                .withInt("otherUserId", userId)
                .navigation();
    }

    /**
     * @param member 更新昵称的群成员
     * @param result 更新结果，0 表示只刷新昵称显示，-100 成功，5 含敏感词
     */
    @Override
    public void onNickUpdateResult(final GroupMemberEntity member, final int result) {
        // Result 0 only refreshes the nickname and leaves the loading indicator alone, because
        // onMembersLoaded calls it that way without a pending request. Every other code hides the
        // indicator. Codes other than -100 and 5 show a general failure toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty nickname leaves the current text in place in both refresh branches.
                if (result == 0) {
                    if (member != null && !TextUtils.isEmpty(member.getNickName())) {
                        nickNameTv.setText(member.getNickName());
                    }
                } else {
                    hideLoading();
                    if (result == -100) {
                        ToastUtils.showShort(GroupDetailActivity.this, "更新昵称成功!");
                        if (member != null && !TextUtils.isEmpty(member.getNickName())) {
                            nickNameTv.setText(member.getNickName());
                        }
                    } else if (result == 5) {
                        ToastUtils.showShort(GroupDetailActivity.this, "您的昵称中包含敏感词，请修改后重新起名哟~");
                    } else {
                        ToastUtils.showShort(GroupDetailActivity.this, "更新昵称失败!");
                    }
                }
            }
        });
    }

    @Override
    public void onGroupInfoLoaded(GroupPageInfoEntity pageInfo) {
        // The indicator is hidden before the null check, so a failed load still clears it.
        hideLoading();
        if (pageInfo == null) {
            return;
        }
        // Fields are copied one by one into the bound instance so the layout updates.
        this.pageInfo.setGroupType(pageInfo.getGroupType());
        this.pageInfo.setImageUrl(pageInfo.getImageUrl());
        this.pageInfo.setClassAffect(pageInfo.getClassAffect());
        this.pageInfo.setIsConcern(pageInfo.getIsConcern());
        this.pageInfo.setMember(pageInfo.getMember());

        // 群聊类型
        int groupType = pageInfo.getGroupType();
        Log.e("debug-gt", "cur group type is : " + groupType);
        // 班级类群
        if (isClassGroupType(groupType)) {
            //班级
            mGroupClassTv.setText("班级简介");
            showMemberLabel("班级成员");
        }
        // 运营群（活动）
        if (groupType == GroupPageType.OPERATION_GROUP.getType()) {
            //活动
            mGroupClassTv.setText("活动简介");
            showMemberLabel("活动成员");
        } else if (groupType == GroupPageType.CLUB_GROUP.getType()) {// 社团
            mGroupClassTv.setText("社团简介");
            showMemberLabel("社团成员");
        } else if (groupType == GroupPageType.OTHER_GROUP.getType()) {//其它
            mGroupClassTv.setText("群简介");
            showMemberLabel("群成员");
        } else if (!isClassGroupType(groupType)) {
            mGroupClassTv.setText("群简介");
            showMemberLabel("群成员");
        }
    }

    @Override
    public void onSessionLoaded(SessionEntity session) {

    }

    @Override
    public void onGroupLoaded(GroupEntity group) {
        // A null group is ignored, and any previously loaded group stays in place.
        if (group == null) {
            return;
        }
        this.group = group;
        {
            isOwner = group.getOwnerImId() == SimpleImManager.getInstance().getMyImId();

            //设置群聊的免打扰功能
            if (group.getIsNotDisturb() == 2) {
                disturbSb.setChecked(true);
            } else {
                disturbSb.setChecked(false);
            }
            // The raw value is kept so finishWithResult can compare it with the switch at exit.
            initialTeacherState = group.getShowTeacherMessage();
            if (group.getShowTeacherMessage() == 1) {
                teacherSb.setChecked(true);
            } else {
                teacherSb.setChecked(false);
            }
            // These two class types hide the button whoever the user is.
            if (group.getGroupType() == GroupPageType.NEWLY_CLASS_GROUP.getType()
                    || group.getGroupType() == GroupPageType.KO_ClASS_GROUP.getType()) {
                deleteBtn.setVisibility(View.INVISIBLE);
            } else {
                deleteBtn.setVisibility(View.VISIBLE);
            }

            // For the owner, a dissolved group hides the button and a live group relabels it as
            // dissolve. Non-owners keep the layout's quit text.
            if (isOwner) {
                // 群已解散时不再显示解散按钮
                if (group.getGroupStatus() == 2) {
                    deleteBtn.setVisibility(View.INVISIBLE);
                } else {
                    deleteBtn.setText("解散群聊");
                }
            }

        }

        mCollapsingToolbar.setTitle(group.getGroupName());
        // The group description fills the intro here. A later onClassIntroLoaded call overwrites
        // it.
        showClassIntro(group.getGroupDescription());
    }

    @Override
    public void onMembersLoaded(List<GroupMemberEntity> members, SparseArray<UserInfoEntity> userInfoCache, int memberCount) {
        // The count is stored and the label reapplied before the empty check, so the count updates
        // even when no members are returned.
        this.memberCount = memberCount;
        showMemberLabel(memberLabel);
        if (CollectionUtils.isEmpty(members)) {
            return;
        }
        memberAdapter.setData(members, userInfoCache);
        // Without the loaded group, the owner and selfMember lookups are skipped. If the group
        // loads afterwards, they stay unset until members load again.
        if (group == null) {
            return;
        }
        GroupMemberEntity groupOwner = null;
        // The owner is searched for in the loaded list first. The database is read only when the
        // owner is not in it.
        for (GroupMemberEntity member : members) {
            if (member.getUserImId() == group.getOwnerImId()) {
                groupOwner = member;
                break;
            }
        }
        if (groupOwner == null) {
            groupOwner = IMDBHelper.getSingleMemberFromDB(this, groupId, group.getOwnerImId());
        }
        selfMember = IMDBHelper.getSingleMemberFromDB(this, groupId, SimpleImManager.getInstance().getMyImId());
        if (groupOwner != null && !TextUtils.isEmpty(groupOwner.getNickName())) {
            ownerName = groupOwner.getNickName();
        }
        // The cache is keyed by IM id. Its entry supplies the fallback nickname, the avatar and
        // the user id for onGroupOwnInfoClicked.
        ownerInfo = userInfoCache.get(group.getOwnerImId());
        if (TextUtils.isEmpty(ownerName)) {
            if (ownerInfo != null) {
                ownerName = ownerInfo.getNickName();
            }
        }
        if (ownerInfo != null) {
            mGroupOwnSdv.setImageURI(Uri.parse(UserUtils.getAvatarUrl(ownerInfo.getUserId())));
        }

        mGroupOwnNameTv.setText(ownerName);
        // Reuses the refresh-only code 0 to show your own nickname without touching the loading
        // indicator.
        onNickUpdateResult(selfMember, 0);
    }
}
