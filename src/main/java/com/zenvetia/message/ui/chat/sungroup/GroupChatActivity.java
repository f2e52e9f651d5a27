package com.zenvetia.message.ui.chat.sungroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.imentity.GroupBulletinEntity;
import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.GroupSignInCardEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.MessageExtraEntity;
import com.zenvetia.core.greendao.imentity.MessageWarnEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.service.OfflineMsgEvent;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.SettingsIntents;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.DimenIds;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.StyleIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.entity.AtMessage;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.announcement.AnnouncementHelper;
import com.zenvetia.message.im.modules.announcement.interfaces.OnGroupAnnouncementChangeListener;
import com.zenvetia.message.im.modules.at.GroupAtHelper;
import com.zenvetia.message.im.modules.at.interfaces.GroupAtListener;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.zenvetia.message.logic.chat.entity.MessageEntityFactory;
import com.zenvetia.message.logic.chat.input.MessageInputListener;
import com.zenvetia.message.ui.chat.at.ChatAtActivity;
import com.zenvetia.message.ui.chat.base.BaseChatActivity;
import com.zenvetia.message.ui.chat.group.GroupDetailActivity;
import com.zenvetia.message.ui.chat.sunconsult.ConsultChatActivity;
import com.zenvetia.message.widget.SunRecordKeyboardView;
import com.zenvetia.message.widget.audio.RecordingButton;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import permissions.dispatcher.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/message/GroupChatActivity")
public class GroupChatActivity extends BaseChatActivity
    implements GroupChatView, MessageInputListener {
  /** 通过@进入聊天界面选择对象进入标记 */
  public static final int REQUEST_CODE_GROUP_MEMBER_AT = 0X2223;
  private static final int[] WARN_TYPES = new int[] {66, 64, 72, 73, 65, 4};
  public static final Pattern ALPHANUMERIC_PATTERN = Pattern.compile("[a-zA-Z0-9]");
  private GroupChatPresenter<GroupChatView> groupPresenter;
  PopupWindow unreadPopup = null;
  TextView unreadTextView = null;
  PopupWindow bulletinPopup;
  int bulletinPopupHeight;
  private boolean hasReminder = false;
  AlertDialog bulletinDialog;
  private int unreadCount;
  private GroupEntity groupEntity;
  GroupMemberEntity myMember = null;
  private boolean hasWindowFocus;
  private boolean announcementPending;
  private GroupBulletinEntity bulletin;
  TextView publishNameView;
  TextView publishTimeView;
  TextView publishContentView;
  private String myName;
  private String ownerName;
  private RecordingButton recordButton;
  private boolean useAudioKeyboard = false;
  private SparseArray<UserInfoEntity> userInfoCache;
  private int memberCount;
  private boolean needsWarnRefresh = true;

  private int atMessageId;
  /** at消息列表 */
  private List<AtMessage> pendingAtMessages = new ArrayList<>();

  private boolean[] forbidFlags = new boolean[] {
      false, //0 我被禁言
      false, //1 全员禁言
      false, //2 已经被踢出群聊
      false, //3 已解散群聊
  };

  private SimpleImManager.NewMembersListener newMembersListener =
      new SimpleImManager.NewMembersListener() {
        @Override
        public void onNewMembers(List<GroupMemberEntity> newMembers) {
          if (CollectionUtils.isEmpty(newMembers)) {
            return;
          }
          updateTitle(null, memberCount + newMembers.size());
          for (int i = 0; i < newMembers.size(); i++) {
            if (newMembers.get(i).getUserImId() == SimpleImManager.getInstance().getMyImId()) {
              forbidFlags[0] = false;
              forbidFlags[2] = false;
              updateForbiddenTip();
              break;
            }
          }
        }
      };

  private int loadedCount = 0;
  private SimpleImManager.MemberKickedListener memberKickedListener =
      new SimpleImManager.MemberKickedListener() {
        @Override
        public void onMemberKicked(List<GroupMemberEntity> members) {
          if (CollectionUtils.isEmpty(members)) {
            return;
          }

          updateTitle(null, memberCount - members.size());

          for (GroupMemberEntity member : members) {
            if (member.getUserImId() == SimpleImManager.getInstance().getMyImId()) {
              forbidFlags[0] = false;
              forbidFlags[2] = true;
              updateForbiddenTip();
              break;
            }
          }
        }
      };

  private SimpleImManager.GroupDismissedListener groupDismissedListener =
      new SimpleImManager.GroupDismissedListener() {
        @Override
        public void onGroupDismissed(GroupEntity group) {
          if (group.getGroupId() == peerId) {
            forbidFlags[3] = true;
            updateForbiddenTip();
          }
        }
      };

  private SimpleImManager.GroupInfoChangedListener groupInfoChangedListener =
      new SimpleImManager.GroupInfoChangedListener() {
        @Override
        public void onGroupInfoChange(GroupEntity groupEntity) {
          if (groupEntity == null) {
            return;
          }

          if (groupEntity.getGroupId() != peerId) {
            return;
          }

          String name = groupEntity.getGroupName();
          updateTitle(name, memberCount);
        }
      };

  private SimpleImManager.GroupForbiddenListener groupForbiddenListener =
      new SimpleImManager.GroupForbiddenListener() {
        @Override
        public void onGroupForbidden(GroupEntity groupEntity) {
          if (groupEntity.getGroupId() != peerId) {
            return;
          }

          forbidFlags[1] = groupEntity.getForbiddenStatus() == 2;
          updateForbiddenTip();
        }
      };

  private SimpleImManager.MemberForbiddenListener memberForbiddenListener =
      new SimpleImManager.MemberForbiddenListener() {
        @Override
        public void onMemberForbidden(GroupMemberEntity member) {
          if (member.getUserImId() != SimpleImManager.getInstance().getMyImId()
              || member.getGroupId() != peerId) {
            return;
          }
          forbidFlags[0] = member.getForbiddenStatus() == 2;
          updateForbiddenTip();
        }
      };

  private SimpleImManager.MemberInfoChangedListener memberInfoChangedListener =
      new SimpleImManager.MemberInfoChangedListener() {
        @Override
        public void onMemberInfoChanged(final GroupMemberEntity member) {
          runOnUiThread(
              new Runnable() {
                @Override
                public void run() {
                  if (chatAdapter == null || member == null) {
                    return;
                  }
                  SparseArray<GroupMemberEntity> map = chatAdapter.getMembers();
                  if (map == null || map.size() < 1) {
                    return;
                  }
                  map.remove(member.getUserImId());
                  map.put(member.getUserImId(), member);
                  chatAdapter.notifyDataSetChanged();
                }
              });
        }
      };

  private SimpleImManager.MemberIdentityUpdateListener memberIdentityUpdateListener =
      new SimpleImManager.MemberIdentityUpdateListener() {
        @Override
        public void onMemberIdentityUpdate(final GroupMemberEntity member) {
          runOnUiThread(
              new Runnable() {
                @Override
                public void run() {
                  if (chatAdapter == null || member == null) {
                    return;
                  }
                  SparseArray<GroupMemberEntity> map = chatAdapter.getMembers();
                  if (map == null || map.size() < 1) {
                    return;
                  }
                  map.remove(member.getUserImId());
                  map.put(member.getUserImId(), member);
                  chatAdapter.notifyDataSetChanged();
                }
              });
        }
      };

  private SimpleImManager.UnreadSessionListener unreadSessionListener =
      new SimpleImManager.UnreadSessionListener() {
        @Override
        public void onUnreadSessions(final List<SessionEntity> sessions) {
          runOnUiThread(
              new Runnable() {
                @Override
                public void run() {
                  if (CollectionUtils.isEmpty(sessions)) {
                    SessionEntity session =
                        IMDBHelper.getSessionFromDB(GroupChatActivity.this, peerId);
                    if (session != null) {
                      updateSession(session);
                    }
                    return;
                  }
                  for (SessionEntity session : sessions) {
                    if (session == null) {
                      continue;
                    }
                    if (session.getSessionId() != peerId) {
                      continue;
                    }
                    updateSession(session);
                    break;
                  }
                }
              });
        }
      };

  private OnGroupAnnouncementChangeListener announcementChangedListener =
      new OnGroupAnnouncementChangeListener() {
        @Override
        public void onGroupAnnouncementChanged(final GroupBulletinEntity entity) {
          if (entity.getGroupId() != peerId) {
            return;
          }

          runOnUiThread(
              new Runnable() {
                @Override
                public void run() {
                  onAnnouncementLoaded(entity);
                }
              });
        }
      };

  private GroupAtListener groupAtListener =
      new GroupAtListener() {
        @Override
        public void onReceiveGroupAt(int groupId) {
          if (groupId != peerId || isFinishing()) {
            return;
          }

          GroupAtHelper.clearGroupAtFlag(GroupChatActivity.this, null, peerId);
        }
      };

  @Override
  protected int getChatLayoutId() {
    if (UserUtils.isAudioInputEnabled(this)) {
      this.useAudioKeyboard = true;
      return LayoutIds.activity_sunchat_audio_kb_layout;
    } else {
      return super.getChatLayoutId();
    }
  }

  @Override
  public void hideMessageTips() {
    super.hideMessageTips();
    for (int i = 0; i < forbidFlags.length; i++) {
      forbidFlags[i] = false;
    }
  }

  @Override
  protected void initChat() {
    super.initChat();
    groupPresenter = new GroupChatPresenter<>(this, session);
    groupPresenter.attachView(this);

    SimpleImManager.getInstance().registerGroupListener(newMembersListener);
    SimpleImManager.getInstance().registerGroupListener(memberKickedListener);
    SimpleImManager.getInstance().registerGroupListener(groupDismissedListener);
    SimpleImManager.getInstance().registerGroupListener(groupInfoChangedListener);
    SimpleImManager.getInstance().registerGroupListener(groupForbiddenListener);
    SimpleImManager.getInstance().registerGroupListener(memberForbiddenListener);
    SimpleImManager.getInstance().registerGroupListener(memberInfoChangedListener);
    SimpleImManager.getInstance().registerGroupListener(memberIdentityUpdateListener);
    SimpleImManager.getInstance().registerGroupListener(announcementChangedListener);
    SimpleImManager.getInstance().registerGroupListener(groupAtListener);
    SimpleImManager.getInstance().registerUnreadSessionListener(unreadSessionListener);
    loadGroupFromDb();
  }

  @Override
  public void initInputBar() {
    super.initInputBar();
    mSunEkBar.setSpecialId(peerId);
    if (this.mSunEkBar instanceof SunRecordKeyboardView) {
      recordButton = ((SunRecordKeyboardView) this.mSunEkBar).getRecordBtn();
      recordButton.setRecordingFinishListener(
          new RecordingButton.RecordingFinishListener() {
            @Override
            public void onRecordingFinished(final float seconds, String recordId, final String path) {
              if (TextUtils.isEmpty(path)) {
                ToastUtils.show(GroupChatActivity.this, "录音文件内容已丢失");
              } else {
                File file = new File(path);
                if (file.exists() && file.isFile() && file.length() > 0) {
                  sendAudioMessage((int) seconds, recordId, path);
                } else {
                  ToastUtils.show(GroupChatActivity.this, "录音文件内容已丢失");
                }
              }
            }
          });
    }
  }

  @Override
  protected void bindListeners() {
    super.bindListeners();
    if (useAudioKeyboard) {
      recordButton.setHasRecordPermissions(false);
      requestRecordPermission();
    }
  }

  @Override
  protected void initViews() {
    super.initViews();
    rightImage.setVisibility(View.VISIBLE);
    rightImage.setImageResource(DrawableIds.ic_group_detail_new);
  }

  @Override
  public void loadHistory() {
    groupPresenter.loadMoreHistory();
  }

  private void checkAtMessageRead(List<MessageEntity> messageEntities) {
    if (CollectionUtils.isEmpty(messageEntities)) {
      return;
    }

    boolean isReadAtMessage = false;
    for (int i = messageEntities.size() - 1; i >= 0; i--) {
      MessageEntity messageEntity = messageEntities.get(i);
      if (messageEntity == null) {
        continue;
      }

      if (messageEntity.getMessageId() == atMessageId) {
        isReadAtMessage = true;
        break;
      }
    }

    //没有读完at消息 提醒有at
    if (!isReadAtMessage) {
      this.hasReminder = true;
      refreshAtTip();
    } else {
      //已读完清空at未读
      atMessageId = -1;
    }
  }

  public void markReadAndShowUnreadPopup() {
    if (session == null || session.getUnreadCount() <= 0) {
      return;
    }

    unreadCount = session.getUnreadCount();
    groupPresenter.markSessionRead();
    if (this.fromSource == 1) {
      return;
    }

    GroupEntity groupEntity = IMDBHelper.getSingleGroupFromDB(this, peerId);
    if (groupEntity != null && groupEntity.getGroupType() == 1) {
      return;
    }
    if (unreadCount < 10) {
      return;
    }

    initUnreadPopup();
    if (atMessageId > 0 && hasReminder) {
      setUnreadText(getResources().getString(MessageStrings.txt_at_message_tip));
    } else {
      String unreadMsgInfo = String.valueOf(unreadCount);
      if (unreadCount > 99) {
        unreadMsgInfo = "99+";
      }
      setUnreadText(
          getResources().getString(MessageStrings.txt_format_unread_message, unreadMsgInfo));
    }

    showUnreadPopup();
  }

  @Override
  public void dismissUnreadPopup() {
    runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            if (GroupChatActivity.this.unreadPopup != null
                && GroupChatActivity.this.unreadPopup.isShowing()) {
              GroupChatActivity.this.unreadPopup.dismiss();
              GroupChatActivity.this.unreadPopup = null;
              session.setUnreadCount(0);
            }
          }
        });
  }

  private void dismissUnreadIfRead(int count) {
    int threshold = unreadCount > 500 ? 1000 : unreadCount;
    if (count >= threshold) {
      dismissUnreadPopup();
    }
  }

  @Override
  public void onInputChanged(String content) {
    boolean needShow = false;
    if (content.endsWith("@")) {
      if (content.length() > 1) {
        char preChar = content.charAt(content.length() - 2);
        //预判前一个不是字母或数字
        needShow = !ALPHANUMERIC_PATTERN.matcher(String.valueOf(preChar)).find();
      } else {
        needShow = true;
      }
    }

    if (needShow) {
      ChatAtActivity.start(this, REQUEST_CODE_GROUP_MEMBER_AT, peerId, isGroupOwner(), 1);
    }
  }

  private void onHistoryLoaded(List<MessageEntity> messageEntities) {
    if (!CollectionUtils.isEmpty(messageEntities)) {
      // 有@提醒时最多保留最近1000条
      if (messageEntities.size() > 1000 && hasReminder) {
        messageEntities =
            messageEntities.subList(messageEntities.size() - 1000, messageEntities.size());
      }
      int loadedOffset = findLoadedOffset(messageEntities);
      if (loadedOffset > 0 && loadedOffset <= messageEntities.size()) {
        List<MessageEntity> loadedElements = messageEntities.subList(0, loadedOffset);
        chatAdapter.addMessages(loadedElements);
      } else if (loadedOffset == 0) {
        messageEntities.clear();
      }
      mChatListView.getRefreshableView().smoothScrollToPosition(0);
      dismissUnreadPopup();
    }
  }

  private int findLoadedOffset(List<MessageEntity> messageEntities) {
    if (CollectionUtils.isEmpty(messageEntities) || chatAdapter.getCount() == 0) {
      return 0;
    }
    int loadedOffset = 0;
    MessageEntity chatEntity = chatAdapter.getItem(0);
    int expectedIndex =
        messageEntities.size()
            - groupPresenter.getPage() * groupPresenter.getPageSize();
    if (expectedIndex >= 0 && expectedIndex < messageEntities.size()) {
      MessageEntity targetMessage = messageEntities.get(expectedIndex);
      if (targetMessage != null
          && TextUtils.equals(targetMessage.getUuid(), chatEntity.getUuid())
          && targetMessage.getMessageId() == chatEntity.getMessageId()) {
        return expectedIndex;
      }
    }

    for (int i = messageEntities.size() - 1; i >= 0; i--) {
      MessageEntity messageEntity = messageEntities.get(i);
      if (messageEntity == null) {
        continue;
      }
      if (TextUtils.equals(messageEntity.getUuid(), chatEntity.getUuid())
          && messageEntity.getMessageId() == chatEntity.getMessageId()) {
        loadedOffset = i;
        break;
      }
    }
    return loadedOffset;
  }

  public void loadUnreadMessages() {
    showLoading();

    int count = unreadCount;
    if (hasReminder) {
      StatisticsUtils.trackWithId(this, "click_reminded", "group_chatpage", peerId);

      count = -1;
    } else {
      StatisticsUtils.trackWithId(this, "click_unread", "group_chatpage", peerId);

      if (count > 500) {
        count = 500;
      }
    }

    int groupId = peerId;
    int specialId = -1;
    int startMsgId = -1;
    String startMsgTime = session.getLastMessageTime();
    int endMsgId = atMessageId;
    String endMsgTime = "";
    int sectionStartIndex = 0;
    SimpleImManager.getInstance()
        .requestSectionHistoryMsg(
            ChatType.GROUP,
            groupId,
            specialId,
            startMsgId,
            startMsgTime,
            endMsgId,
            endMsgTime,
            sectionStartIndex,
            count,
            new SimpleImManager.RequestMessageCallback() {
              @Override
              public void onGetMessageFailed(int errorCode, String errorMsg) {
                if (isFinishing()) {
                  return;
                }

                hideLoading();
              }

              @Override
              public void onGetMessageSuccess(final List<MessageEntity> messages) {
                if (isFinishing()) {
                  return;
                }

                hideLoading();
                runOnUiThread(
                    new Runnable() {
                      @Override
                      public void run() {
                        onHistoryLoaded(messages);
                      }
                    });
              }
            });
  }

  public void openGroupDetail() {
    GroupDetailActivity.start(this, peerId, 8738, bulletin);
  }

  void retryRecordPermission() {
    this.requestRecordPermission();
  }

  void enableRecordPermission() {
    if (recordButton != null) {
      recordButton.setHasRecordPermissions(true);
    }
  }

  public void requestRecordPermission() {
    AudioPermissionHelper.requestRecordPermission(this);
  }

  public void dismissBulletinPopup() {
    if (bulletinPopup != null && bulletinPopup.isShowing()) {
      bulletinPopup.dismiss();
    }
  }

  public void initUnreadPopup() {
    if (unreadPopup == null) {
      View contentView = getLayoutInflater().inflate(LayoutIds.layout_unread_message_popup, null);

      unreadTextView = contentView.findViewById(ViewIds.txt_unread_msg_info);
      unreadPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
      unreadPopup.setOutsideTouchable(false);
      contentView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              loadUnreadMessages();
            }
          });
    }
  }

  public void refreshAtTip() {
    if (unreadPopup != null) {
      setUnreadText(getResources().getString(MessageStrings.txt_at_message_tip));
      showUnreadPopup();
    }
  }

  public void setUnreadText(final String info) {
    runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            if (GroupChatActivity.this.unreadTextView != null && !TextUtils.isEmpty(info)) {
              GroupChatActivity.this.unreadTextView.setText(info);
            }
          }
        });
  }

  public void showUnreadPopup() {
    if (unreadPopup == null || toolbar == null) {
      return;
    }
    if (unreadPopup.isShowing()) {
      unreadPopup.dismiss();
    }

    int x = 0;
    int y = getResources().getDimensionPixelSize(DimenIds.dimen_15);
    if (bulletinPopup != null) {
      if (bulletinPopup.isShowing() && bulletinPopupHeight > 0) {
        y +=bulletinPopupHeight;
      }
    }

    String logInfo =
        "showOrUpdateUnreadPopup#final offsetY = " + y;

    x = getResources().getDisplayMetrics().widthPixels;
    unreadPopup.showAsDropDown(toolbar, x, y);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 8738) {
        boolean needRefresh =
            data.getBooleanExtra("JustShowTeacherChanged", false);
        if (needRefresh) {
          chatAdapter.clearMessages();
          groupPresenter.setPage(0);
          String nowTime = TimeUtils.toTimeString(System.currentTimeMillis());
          groupPresenter.loadMessages(0, nowTime);
        }
      } else if (requestCode == REQUEST_CODE_GROUP_MEMBER_AT) {
        Bundle extras = data.getExtras();
        insertAtText(
            extras.getBoolean("isAtAll", false),
            (GroupMemberEntity) extras.getParcelable("atMember"),
            false);
      }
    }

    if (requestCode == 1001) {
      requestRecordPermission();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    int bundleData = intent.getIntExtra("bundleData", 0);
    if (bundleData == 1) {
      GroupSignInCardEntity signInCardEntity =
          (GroupSignInCardEntity) intent.getParcelableExtra("bundleDataExt");
      if (signInCardEntity != null) {
        sendSignInCard(signInCardEntity);
      }
    }
  }

  @Override
  public void onBackPressed() {
    dismissBulletinPopup();
    dismissUnreadPopup();
    if (Jzvd.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == ViewIds.headerRightImage) {
      StatisticsUtils.trackWithId(this, "view_groupdetail", "group_chatpage", peerId);

      StatisticsUtils.track(this, "click_more_option", "group_message_page");
      openGroupDetail();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    IMDBHelper.refreshSendingMsgFromDb(this, ChatType.GROUP, peerId);
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    if (groupPresenter != null) {
      groupPresenter.detachView();
    }

    dismissUnreadPopup();
    dismissBulletinPopup();
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onOfflineMsgLoadFinish(OfflineMsgEvent offEvent) {
    Log.e("GroupChatActivity", "offline message load from service finish and peerid" + offEvent.getPeerId());
    if (groupEntity != null) {
      long groupId = groupEntity.getGroupId();
      if (offEvent.getPeerId() == groupId) {
        refreshWarnMessages();
      }
    }
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    AudioPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();
    SessionEntity sessionEntity = this.session;
    GroupBulletinEntity groupBulletinEntity =
        sessionEntity != null ? IMDBHelper.getAnnouncementFromDB(this, sessionEntity.getSessionId()) : null;
    if (groupBulletinEntity == null) {
      this.bulletin = null;
      if (bulletinPopup != null && bulletinPopup.isShowing()) {
        bulletinPopup.dismiss();
      }
    }

    groupPresenter.markSessionRead();
    refreshWarnMessages();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    this.hasWindowFocus = hasFocus;
    if (hasFocus) {
      showPendingBulletin();
      markReadAndShowUnreadPopup();
    }
  }

  private void showPendingBulletin() {
    if (hasWindowFocus && announcementPending) {
      announcementPending = false;
      if (isFinishing()) {
        return;
      }
      runOnUiThread(
          new Runnable() {
            @Override
            public void run() {
              if (bulletin == null) {
                return;
              }
              if (AnnouncementHelper.isAnnounceEject(GroupChatActivity.this, bulletin,
                  peerId)) {
                showBulletinDialog(bulletin);
              } else {
                if (AnnouncementHelper.isAnnounceSticky(GroupChatActivity.this, bulletin,
                    peerId)) {
                  showUnreadPopup();
                }
              }
            }
          });
    }
  }

  @Override
  public void onGroupInfoLoaded(GroupEntity group) {
    groupEntity = group;
    updateTitle(group.getGroupName(), memberCount);
    chatAdapter.setGroupId((int) group.getGroupId());
  }

  @Override
  public void onAnnouncementLoaded(GroupBulletinEntity bulletin) {
    announcementPending = true;
    this.bulletin = bulletin;
    showPendingBulletin();
  }

  private void fillBulletinDialog(GroupBulletinEntity bulletin) {
    if (publishContentView == null
        || publishTimeView == null
        || publishNameView == null) {
      return;
    }
    if (!TextUtils.isEmpty(ownerName)) {
      publishNameView.setText(ownerName);
    }
    if (!TextUtils.isEmpty(bulletin.getPublishTime())) {
      publishTimeView.setText(TimeUtils.formatTime(bulletin.getPublishTime()));
    }
    if (!TextUtils.isEmpty(bulletin.getContent())) {
      publishContentView.setText(bulletin.getContent(), TextView.BufferType.SPANNABLE);
      DensityUtils.parseLinks(this, (Spannable) publishContentView.getText());
    }
  }

  private void showBulletinDialog(final GroupBulletinEntity bulletin) {
    if (bulletin == null) {
      return;
    }

    if (bulletinDialog != null && bulletinDialog.isShowing()) {
      fillBulletinDialog(bulletin);
      return;
    }

    AlertDialog.Builder builder =
        new AlertDialog.Builder(this, StyleIds.BulletinDialogTheme);
    View bulletinView = getLayoutInflater().inflate(LayoutIds.dialog_bulletin_layout, null);

    builder.setView(bulletinView);
    publishNameView = bulletinView.findViewById(ViewIds.publish_name_tv);
    publishTimeView = bulletinView.findViewById(ViewIds.publish_time_tv);
    publishContentView = bulletinView.findViewById(ViewIds.publish_content_tv);
    Button okBtn = bulletinView.findViewById(ViewIds.bulletin_ok_btn);
    okBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (bulletinDialog != null) {
              bulletinDialog.dismiss();
            }
            StatisticsUtils.trackWithId(
                GroupChatActivity.this, "click_iknow",
                "announcementpopoutpage", peerId);
            showUnreadPopup();
            AnnouncementHelper.setAnnounceSticky(GroupChatActivity.this, bulletin,
                peerId);
            AnnouncementHelper.clearAnnounceEjectFlag(GroupChatActivity.this, bulletin,
                peerId);
            AnnouncementHelper.clearGroupNewAnnounceFlag(GroupChatActivity.this, null, peerId);
          }
        });
    fillBulletinDialog(bulletin);
    bulletinDialog = builder.create();
    bulletinDialog.setCancelable(false);
    bulletinDialog.show();
  }

  private void refreshWarnMessages() {
    if (needsWarnRefresh) {
      checkRecentWarnMessages();
    }
  }

  private void checkRecentWarnMessages() {
    dismissBulletinPopup();
    if (groupEntity == null || chatAdapter == null) {
      return;
    }

    long groupId = groupEntity.getGroupId();
    ArrayList<MessageEntity> chatEntities = chatAdapter.getMessages();
    if (ListUtils.isEmpty(chatEntities)) {
      return;
    }

    int warnMessageCount = 10;
    List<MessageEntity> lastTenElements =
        chatEntities.subList(
            chatEntities.size() < warnMessageCount ? 0 : chatEntities.size() - warnMessageCount,
            chatEntities.size());

    MessageEntity teacherTodo = saveLastWarnOfType(lastTenElements, 66, groupId);
    MessageEntity homework = saveLastWarnOfType(lastTenElements, 64, groupId);
    MessageEntity examExcer = saveLastWarnOfType(lastTenElements, 72, groupId);
    MessageEntity recomExcer = saveLastWarnOfType(lastTenElements, 73, groupId);
    MessageEntity mistake = saveLastWarnOfType(lastTenElements, 65, groupId);
    MessageEntity file = saveLastWarnOfType(lastTenElements, 4, groupId);

    if (!(homework != null
        && mistake != null
        && file != null
        && teacherTodo != null
        && examExcer != null
        && recomExcer != null)) {
      warnForTypes(groupId, WARN_TYPES);
    }
  }

  void showAudioPermissionDialog() {
    BaseDialog.Builder builder = new BaseDialog.Builder(this);
    builder.setTitle("请允许获取音频权限");
    builder.setMessage(
        "由于示例学堂无法获取音频权限，不能正常运行语音功能；请开启权限后再使用示例学堂。\n"
            + "设置路径：系统设置->示例学堂极速版->权限");
    builder.setMessageGravity(Gravity.START);
    builder.setPositiveText("确定");
    builder.setPositiveClick(
        view -> {
          startActivityForResult(SettingsIntents.Companion.appSettingsIntent(this), 1001);
        });
    builder.setNegativeText("取消");
    builder.create().show();
  }

  void showAudioRationale(PermissionRequest audioPermissionCallback) {
    BaseDialog.Builder builder = new BaseDialog.Builder(this);
    builder.setTitle("请允许获取音频权限");
    builder.setMessage("我们需要获取音频权限，为您提供发送语音功能；否则您将不能正常使用该功能");
    builder.setMessageGravity(Gravity.START);
    builder.setPositiveText("确定");
    builder.setPositiveClick(
        view -> {
          audioPermissionCallback.proceed();
        });
    builder.create().show();
  }

  private void sendAudioMessage(final int time, String fileId, String path) {
    final MessageEntity messageEntity =
        MessageEntityFactory.create(this, peerId);
    messageEntity.setContent("");
    messageEntity.setSendStatus(2);
    messageEntity.setMessageType(ChatType.GROUP.ordinal());
    messageEntity.setContentType(5);
    messageEntity.setFilePath(path);
    messageEntity.setFromName(myName);
    if (groupEntity != null) {
      messageEntity.setToName(groupEntity.getGroupName());
    }
    MessageExtraEntity extraEntity = new MessageExtraEntity();
    extraEntity.setMessageId(messageEntity.getMessageId());
    extraEntity.setFileId(fileId);
    extraEntity.setDuration(time);
    extraEntity.setType(5);
    extraEntity.setLocalPath(path);
    extraEntity.setStatus(1);
    messageEntity.setMessageExtra(extraEntity);

    chatAdapter.addMessage(messageEntity);
    if (time >= RecordingButton.LONG_RECORD_SECONDS) {
      new Handler()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  groupPresenter.sendVoiceMessage(messageEntity);
                }
              },
              1000L);
    } else {
      groupPresenter.sendVoiceMessage(messageEntity);
    }
  }

  public static int toWarnType(int type) {
    switch (type) {
      case 64:
        type = 64;
        break;
      case 65:
        type = 65;
        break;
      case 4:
      case 8:
        type = 4;
        break;
      case 66:
        type = 66;
        break;
      case 72:
        type = 72;
        break;
      case 73:
        type = 73;
        break;
      default:
        break;
    }
    return type;
  }

  public static boolean saveMessageWarn(Context mCtx, int groupID, @NonNull MessageEntity msgEntity) {
    if (groupID <= 0 || msgEntity == null) {
      return false;
    }

    MessageWarnEntity msgWarn =
        IMDBHelper.queryMsgWarn(mCtx, groupID, toWarnType(msgEntity.getContentType()));

    if (msgWarn == null || msgWarn.getMessageId() < msgEntity.getMessageId()) {
      msgWarn = new MessageWarnEntity();
      msgWarn.setGroupId(groupID);
      msgWarn.setMessageId(msgEntity.getMessageId());
      msgWarn.setMsgContentType(toWarnType(msgEntity.getContentType()));
      return IMDBHelper.saveMsgWarn(mCtx, msgWarn);
    }
    return true;
  }

  private boolean isGroupOwner() {
    if (groupEntity != null && groupEntity.getOwnerId() == SimpleImManager.getInstance().getMyImId()) {
      return true;
    }
    return false;
  }

  private void warnForTypes(long groupId, int[] types) {
    if (types == null) {
      return;
    }

    for (int type : types) {
      MessageEntity messageEntity = queryUnwarnedMessage(this, groupId, type);
      if (messageEntity != null) {
        showWarnPopup(messageEntity);
        return;
      }
    }
  }

  private void showWarnPopup(final MessageEntity msgEntity) {
    if (msgEntity == null) {
      return;
    }

    final int type = msgEntity.getContentType();
    TextView contentText;
    ImageView closeView;
    LinearLayout root;

    if (bulletinPopup == null) {
      View bulletinPopupView = getLayoutInflater().inflate(LayoutIds.popwindow_bulletin_layout, null);
      contentText = bulletinPopupView.findViewById(ViewIds.bulletin_pop_content);
      closeView = bulletinPopupView.findViewById(ViewIds.bulletin_close_ib);
      root = bulletinPopupView.findViewById(ViewIds.m_bulletin_root);
      bulletinPopup = new PopupWindow(bulletinPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
      bulletinPopup.getContentView().measure(0, 0);
      bulletinPopupHeight = bulletinPopup.getContentView().getMeasuredHeight();
      bulletinPopup.setOutsideTouchable(false);
    } else {
      contentText = bulletinPopup.getContentView().findViewById(ViewIds.bulletin_pop_content);
      closeView = bulletinPopup.getContentView().findViewById(ViewIds.bulletin_close_ib);
      root = bulletinPopup.getContentView().findViewById(ViewIds.m_bulletin_root);
    }

    if (contentText != null) {
      if (toWarnType(type) == 66) {
        contentText.setText(MessageStrings.group_chat_warn_teacher_notify);
      } else if (toWarnType(type) == 64) {
        contentText.setText(MessageStrings.group_chat_warn_homework);
      } else if (toWarnType(type) == 72) {
        contentText.setText(MessageStrings.group_chat_warn_exam_exercise);
      } else if (toWarnType(type) == 73) {
        contentText.setText(MessageStrings.group_chat_warn_recommendation_exercise);
      } else if (toWarnType(type) == 65) {
        contentText.setText(MessageStrings.group_chat_warn_mistakes);
      } else if (toWarnType(type) == 4) {
        contentText.setText(MessageStrings.group_chat_warn_file);
      }
      closeView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              bulletinPopup.dismiss();
              if (groupEntity != null) {
                markWarned(GroupChatActivity.this, groupEntity.getGroupId(), toWarnType(type));
              }

              new Handler()
                  .postDelayed(
                      new Runnable() {
                        @Override
                        public void run() {
                          refreshWarnMessages();
                        }
                      },
                      200L);
            }
          });
    }

    root.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ToastUtils.show(
                GroupChatActivity.this, GroupChatActivity.this.getString(MessageStrings.no_support_msg_please_download));
          }
        });

    toolbar.post(
        new Runnable() {
          @Override
          public void run() {
            if (!isFinishing() && !bulletinPopup.isShowing()) {
              bulletinPopup.showAsDropDown(toolbar);
              showUnreadPopup();
            }
          }
        });
  }

  private void updateTitle(final String title, final int memberCount) {
    runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            if (memberCount > 0) {
              GroupChatActivity.this.memberCount = memberCount;
            }

            String name = title;
            if (TextUtils.isEmpty(name)) {
              name =
                  GroupChatActivity.this.groupEntity != null
                      ? GroupChatActivity.this.groupEntity.getGroupName()
                      : "";
            }

            setTitleText(
                name
                    + (GroupChatActivity.this.memberCount > 0
                    ? "(" + GroupChatActivity.this.memberCount + ")"
                    : ""));
          }
        });
  }

  public static boolean markWarned(Context context, long groupId, int type) {
    MessageEntity messageEntity = queryUnwarnedMessage(context, groupId, type);
    if (messageEntity != null) {
      MessageWarnEntity localEntity = new MessageWarnEntity();
      localEntity.setGroupId(groupId);
      localEntity.setMessageId(messageEntity.getMessageId());
      localEntity.setMsgContentType(toWarnType(messageEntity.getContentType()));
      return IMDBHelper.saveMsgWarn(context, localEntity);
    }
    return true;
  }

  private static MessageEntity queryUnwarnedMessage(Context ctx, long groupId, int type) {
    MessageEntity lastMessage = IMDBHelper.queryLastGroupMsg(ctx, groupId, type);
    if (lastMessage == null) {
      return null;
    }
    MessageWarnEntity lastWarn =
        IMDBHelper.queryMsgWarn(ctx, groupId, toWarnType(type));
    if (lastWarn != null && lastWarn.getMessageId() >= lastMessage.getMessageId()) {
      return null;
    }
    return lastMessage;
  }

  @Override
  public void onTextMessageSent(MessageEntity messageEntity) {
    if (messageEntity == null) {
      return;
    }

    String text = messageEntity.getContent();
    if (!CollectionUtils.isEmpty(pendingAtMessages)) {
      List<AtMessage> messages = new ArrayList<>();
      for (AtMessage atMessage : pendingAtMessages) {
        if (text.contains(atMessage.getMessage())) {
          messages.add(atMessage);
        }
      }
      if (!CollectionUtils.isEmpty(messages)) {
        groupPresenter.sendAtMessages(messageEntity, messages);
      }
      pendingAtMessages.clear();
    }
  }

  @Override
  public void sendMessage(String text) {
    if (TextUtils.isEmpty(text.trim())) {
      ToastUtils.show(GroupChatActivity.this, "您需要输入文字或添加图片");
    } else if (text.trim().length() > 500) {
      ToastUtils.show(GroupChatActivity.this, "消息不支持超过500字，请重新编辑后发送~");
    } else {
      // 发送
      StatisticsUtils.trackWithId(this, "send", "group_chatpage", peerId);

      final MessageEntity messageEntity = buildTextMessage(1, text);
      if (messageEntity != null) {
        //清空
        mSunEkBar.getEtChat().setText("");
        mSunEkBar.getBtnSend().setEnabled(false);
        chatAdapter.addMessage(messageEntity);
        groupPresenter.sendTextMessage(messageEntity);
      }
    }
  }

  @Override
  protected void sendEmojiImage(String text) {
    groupPresenter.sendEmojiImage(text);
  }

  @Override
  public void sendImages(List<PhotoInfo> data, boolean isOriginal) {
    groupPresenter.sendImages(data, isOriginal);
  }

  @Override
  public void onPhotosSelected(List<PhotoInfo> photos, boolean isOriginal) {
    sendImages(photos, isOriginal);
  }

  @Override
  public void onUserInfoUpdated(UserInfoEntity userInfo) {
    if (userInfo == null || userInfo.getUserImId() <= 0) {
      return;
    }

    SparseArray<UserInfoEntity> userInfoEntities = chatAdapter.getUserInfos();
    if (userInfoEntities == null || userInfoEntities.size() < 1) {
      return;
    }

    userInfoEntities.remove((int) userInfo.getUserImId());
    userInfoEntities.put((int) userInfo.getUserImId(), userInfo);
    chatAdapter.notifyDataSetChanged();
  }

  @Override
  public void toggleFuncLayout(boolean isVoice) {}

  @Override
  public boolean interceptInput(String previous, String current) {
    Matcher matcher = AT_PATTERN.matcher(previous);
    if (matcher.find()) {
      int start = matcher.start();
      int end = matcher.end();
      String newString =
          current.substring(0, start) + (current.length() > end ? current.substring(end) : "");
      mSunEkBar.getEtChat().setText(newString);
      mSunEkBar.getEtChat().setSelection(start);
      return true;
    }
    return false;
  }

  @Override
  public void loadLatestMessages() {
    long msgId = 0;
    if (session.getMessageId() > 0) {
      msgId = session.getMessageId();
    }
    groupPresenter.loadMessages((int) msgId, session.getLastMessageTime());
  }

  private void checkMemberRemoved(List<GroupMemberEntity> members) {
    if (CollectionUtils.isEmpty(members)) {
      return;
    }

    boolean removed = true;
    int myImId = SimpleImManager.getInstance().getMyImId();
    for (GroupMemberEntity member : members) {
      if (member.getUserImId() == myImId) {
        removed = false;
        break;
      }
    }

    if (removed) {
      forbidFlags[2] = true;
      updateForbiddenTip();
    }
  }

  @Override
  public void onGroupMembersLoaded(
      List<GroupMemberEntity> members, SparseArray<UserInfoEntity> userInfoEntities) {
    checkMemberRemoved(members);
    int memberCount = members.size();
    updateTitle(null, memberCount);

    SparseArray<GroupMemberEntity> memberEntities = new SparseArray<>();
    GroupMemberEntity ownerMember = null;
    for (GroupMemberEntity member :members) {
      memberEntities.put(member.getUserImId(), member);
      if (groupEntity != null && member.getUserImId() == groupEntity.getOwnerId()) {
        ownerMember = member;
      }

      if (member.getUserImId() == SimpleImManager.getInstance().getMyImId()) {
        myMember = member;
      }
    }

    if (userInfoCache == null || userInfoCache.size() < 1) {
      userInfoCache = userInfoEntities;
    }
    chatAdapter.setMembers(memberEntities, userInfoEntities);

    long msgId = 0;
    if (session.getMessageId() > 0) {
      msgId = session.getMessageId();
    }
    groupPresenter.loadMessages((int) msgId, session.getLastMessageTime());

    if (groupEntity == null) {
      return;
    }
    if (ownerMember == null) {
      ownerMember =
          IMDBHelper.getSingleMemberFromDB(
              this, (int) groupEntity.getGroupId(), groupEntity.getOwnerId());
    }
    if (myMember == null) {
      myMember =
          IMDBHelper.getSingleMemberFromDB(
              this, (int) groupEntity.getGroupId(), SimpleImManager.getInstance().getMyImId());
    }
    groupPresenter.setMyMember(myMember);
    if (ownerMember != null && !TextUtils.isEmpty(ownerMember.getNickName())) {
      ownerName = ownerMember.getNickName();
    }
    if (myMember != null && !TextUtils.isEmpty(myMember.getNickName())) {
      myName = myMember.getNickName();
    }
    if (TextUtils.isEmpty(ownerName) && userInfoEntities != null && userInfoEntities.size() > 0) {
      UserInfoEntity userInfo = userInfoEntities.get(groupEntity.getOwnerId());
      if (userInfo != null) {
        ownerName = userInfo.getNickName();
      }
    }
    if (TextUtils.isEmpty(myName) && userInfoEntities != null && userInfoEntities.size() > 0) {
      UserInfoEntity userInfo =
          userInfoEntities.get(SimpleImManager.getInstance().getMyImId());
      if (userInfo != null) {
        myName = userInfo.getNickName();
      }
    }
    groupPresenter.setMyName(myName);
  }

  @Override
  public void onForbiddenChanged(int forbidType, int openFlag) {
    if (forbidType == 2) {
      forbidFlags[1] = openFlag == 2;
      updateForbiddenTip();
    } else if (forbidType == 1) {
      forbidFlags[0] = openFlag == 2;
      updateForbiddenTip();
    }
  }

  private void updateForbiddenTip() {
    String content = null;
    if (forbidFlags[3]) {
      content = isGroupOwner() ?
          getString(MessageStrings.txt_group_dismiss_success) : getString(MessageStrings.tip_dismiss_group);
    } else if (forbidFlags[2]) {
      content = getString(MessageStrings.tip_out_group);
    } else if (forbidFlags[1]) {
      content = getString(MessageStrings.tip_group_all_forbid);
    } else if (forbidFlags[0]) {
      content = getString(MessageStrings.tip_me_forbid);
    }

    Message message = new Message();
    message.what = 4099;
    message.obj = content;
    chatHandler.sendMessage(message);
  }

  @Override
  public void playVideo(final String videoUrl, String publishTitle) {
    if (!TextUtils.isEmpty(videoUrl)) {
      if (isNetworkConnected()) {
        if (bulletinPopup != null && bulletinPopup.isShowing()) {
          bulletinPopup.dismiss();
        }
        UserNavigator.openVideoPlayer(videoUrl, publishTitle);
      } else {
        ToastUtils.show(GroupChatActivity.this, "没有网络连接不能播放哦~");
      }
    } else {
      ToastUtils.show(GroupChatActivity.this, "未能获取该视频链接！");
    }
  }

  @Override
  public void resendMessage(MessageEntity messageEntity, boolean isFromError) {
    groupPresenter.resendMessage(messageEntity, isFromError);
  }

  @Override
  public void stopLoading() {
    hideLoading();
    setRefreshing(false);
  }

  @Override
  public void onMessagesLoaded(List<MessageEntity> messages, boolean isPullRefresh) {
    hideLoading();
    setRefreshing(false);
    if (!isPullRefresh) {
      return;
    }
    if (CollectionUtils.isEmpty(messages)) {
      if (groupPresenter.isFirstLoad() || chatAdapter.getCount() <= 0) {
        // 初始化加载为空
      } else {
        ToastUtils.show(GroupChatActivity.this, "没有更多记录了~");
        mChatListView.getRefreshableView().setSelection(0);
      }
    } else {
      if (chatAdapter.getCount() > 0
          && messages.get(0).getMessageId() == chatAdapter.getMessages().get(0).getMessageId()) {
        ToastUtils.show(GroupChatActivity.this, "没有更多记录了~");
      } else {
        if (chatAdapter.getCount() > 0) {
          ConsultChatActivity.removeDuplicateMessages(chatAdapter.getMessages(), messages);
        }

        groupPresenter.setClearOnLoad(groupPresenter.getPendingClear());
        groupPresenter.setPage(groupPresenter.getPendingPage());

        // 列表变更控制
        if (groupPresenter.isClearOnLoad()) {
          chatAdapter.clearMessages();
          groupPresenter.setClearOnLoad(false);
        }

        if (groupPresenter.isMergeFirst() && chatAdapter.getCount() == 1) {
          groupPresenter.mergeFirstMessage(chatAdapter.getMessages().get(0), messages);
          groupPresenter.setMergeFirst(false);
        }

        if (chatAdapter.getCount() == 1
            && chatAdapter.getMessages().get(0).getMessageId()
                == messages.get(messages.size() - 1).getMessageId()) {
          chatAdapter.clearMessages();
        }

        chatAdapter.addMessages(messages);
        if (chatAdapter.getCount() > messages.size()) {
          mChatListView
              .getRefreshableView()
              .setSelectionFromTop(
                  messages.size(),
                  (int) DensityUtils.dipToPx(GroupChatActivity.this, 25.0F));
        } else {
          mChatListView.getRefreshableView().setSelectionFromTop(messages.size() - 1, 0);
        }

        // 首次加载时检查@消息是否已读
        if (groupPresenter.getPage() == 0
            && messages.size() == groupPresenter.getPageSize()
            && atMessageId > 0) {
          checkAtMessageRead(messages);
        }
        if (groupPresenter.getPage() == 0) refreshWarnMessages();
        int loadedPage = groupPresenter.getPage();
        groupPresenter.setPage(loadedPage + 1);
        loadedCount += groupPresenter.getPageSize();
        if (hasReminder) {
          if (messages.get(0).getMessageId() <= atMessageId) {
            dismissUnreadPopup();
          }
        } else if (unreadCount > 0) {
          dismissUnreadIfRead(loadedCount);
        }
      }
    }
  }

  private MessageEntity findLastOfType(@NonNull List<MessageEntity> messageEntities, int intType) {
    if (CollectionUtils.isEmpty(messageEntities)) {
      return null;
    }
    for (int i = messageEntities.size() - 1; i >= 0; i--) {
      MessageEntity messageEntity = messageEntities.get(i);
      if (toWarnType(messageEntity.getContentType()) == intType) {
        return messageEntity;
      }
    }
    return null;
  }

  private MessageEntity saveLastWarnOfType(
      List<MessageEntity> messageEntities, int intType, long groupID) {
    if (ListUtils.isEmpty(messageEntities)) {
      return null;
    }
    MessageEntity lastOfType = null;

    lastOfType = findLastOfType(messageEntities, intType);

    if (lastOfType != null) {
      // 存在有效消息记录表中
      MessageWarnEntity warnEntity = new MessageWarnEntity();
      warnEntity.setMessageId(lastOfType.getMessageId());
      warnEntity.setMsgContentType(toWarnType(lastOfType.getContentType()));
      warnEntity.setGroupId(groupID);
      IMDBHelper.saveMsgWarn(GroupChatActivity.this, warnEntity);
    }
    return lastOfType;
  }

  private void loadGroupFromDb() {
    groupEntity = IMDBHelper.getSingleGroupFromDB(this, peerId);
    if (groupEntity != null) {
      updateTitle(groupEntity.getGroupName(), 0);

      if (groupEntity.getGroupStatus() == 2) {
        forbidFlags[3] = true;
        updateForbiddenTip();
      } else if (groupEntity.getMyStatus() == 2 || groupEntity.getMyStatus() == 3) {
        forbidFlags[2] = true;
        updateForbiddenTip();
      }

      if (GroupAtHelper.isGroupAtFlag(GroupChatActivity.this, groupEntity, groupEntity.getGroupId())) {
        atMessageId = (int) groupEntity.getAtMessageId();
      }

      GroupAtHelper.clearGroupAtFlag(GroupChatActivity.this, groupEntity, groupEntity.getGroupId());
      chatAdapter.setGroupId((int) groupEntity.getGroupId());
    }

    AnnouncementHelper.clearGroupNewAnnounceFlag(GroupChatActivity.this, null, peerId);
    groupPresenter.refreshGroupInfo();
    groupPresenter.refreshMembers();
    groupPresenter.refreshAnnouncement();
  }

  public void updateSession(SessionEntity session) {
    if (this.session.getMessageId() < session.getMessageId()) {
      this.session = session;
      this.groupPresenter.setPage(0);
      this.groupPresenter.setClearOnLoad(true);
      this.groupPresenter.loadMessages(0, this.session.getLastMessageTime());
    }
  }

  private void insertAtText(boolean isAtAll, GroupMemberEntity member, boolean isByClick) {
    String name;
    if (isAtAll) {
      int selectionStart = mSunEkBar.getEtChat().getText().toString().length();
      mSunEkBar.getEtChat().getText().insert(selectionStart, "全体成员 ");

      AtMessage atMessage = new AtMessage();
      atMessage.setAtAll(true);
      atMessage.setAtMemberId(0);
      atMessage.setMessage("@" + "全体成员" + " ");
      pendingAtMessages.add(atMessage);

    } else {
      if (member == null) {
        ToastUtils.show(GroupChatActivity.this, "@失败了");
        return;
      }
      name = member.getNickName();
      if (TextUtils.isEmpty(name)) {
        if (userInfoCache != null && userInfoCache.size() > 0) {
          UserInfoEntity userInfo = userInfoCache.get(member.getUserImId());
          if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
            name = userInfo.getNickName();
          }
        }
      }
      if (TextUtils.isEmpty(name)) {
        ToastUtils.show(GroupChatActivity.this, "就是找不到该同学名称呢");
      } else {
        String atText = "";
        if (isByClick) {
          atText = "@" + name + " ";
        } else {
          atText = name + " ";
        }
        int selectionStart = mSunEkBar.getEtChat().getText().toString().length();
        mSunEkBar.getEtChat().getText().insert(selectionStart, atText);

        AtMessage atMessage = new AtMessage();
        atMessage.setAtAll(false);
        atMessage.setAtMemberId(member.getUserImId());
        atMessage.setMessage("@" + atText);
        pendingAtMessages.add(atMessage);
      }
    }
  }

  public void sendSignInCard(GroupSignInCardEntity entity) {
    Log.e("GroupChatActivity", "start signin");
    MessageEntity messageEntity =
        buildTextMessage(71, JsonUtils.toJson(entity));
    if (messageEntity != null) {
      mSunEkBar.getEtChat().setText("");
      mSunEkBar.getBtnSend().setEnabled(false);
      chatAdapter.addMessage(messageEntity);
      groupPresenter.sendTextMessage(messageEntity);
    }
  }

  private MessageEntity buildTextMessage(int displayType, String text) {
    if (TextUtils.isEmpty(text)) {
      return null;
    }

    MessageEntity messageEntity =
        MessageEntityFactory.create(this, peerId);
    messageEntity.setContent(text);
    messageEntity.setMessageType(ChatType.GROUP.ordinal());
    if (this.groupEntity != null) {
      messageEntity.setToName(groupEntity.getGroupName());
    }
    messageEntity.setSendStatus(2);

    messageEntity.setContentType(displayType);

    messageEntity.setFromName(myName);
    String userRealName = "";
    String headPic = "";
    if (myMember != null) {
      userRealName = myMember.getRealName();
      messageEntity.setToName(myMember.getGroupName());
      headPic = myMember.getAvatar();
    }
    if (TextUtils.isEmpty(userRealName)) {
      userRealName =
          IMMessageHelper.getMyRealName(GroupChatActivity.this, peerId);
    }
    if (TextUtils.isEmpty(headPic)) {
      headPic = String.valueOf(UserUtils.toIntId(UserUtils.getUserId(this)));
    }
    messageEntity.setPortrait(headPic);
    messageEntity.setRealName(userRealName);
    return messageEntity;
  }
}
