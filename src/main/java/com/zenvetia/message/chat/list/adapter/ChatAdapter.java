/*
 * Backs a chat ListView with its own list of messages, kept in order by
 * IMMessageHelper.sortMsgList whenever a new message is added. For each row, getView maps the
 * message's content type to one of eight kinds and its sender to a side. It then inflates a side
 * row or a tip, creates the holder for that kind and binds the message. Binding parses a missing
 * message extra from the content and fills a missing sender member from the group database,
 * caching both for later binds. The members, user infos and session are shared by every bind, so
 * set them before the rows they affect are drawn.
 */
package com.zenvetia.message.chat.list.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.entity.ImageMessageInfo;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.ParseUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.zenvetia.message.ui.chat.base.ChatPresenter;
import com.zenvetia.message.ui.chat.base.ChatView;
import com.zenvetia.message.ui.chat.groupchat.holder.AudioHolderView;
import com.zenvetia.message.ui.chat.groupchat.holder.FilesHolderView;
import com.zenvetia.message.ui.chat.groupchat.holder.GroupMistakesHolderView;
import com.zenvetia.message.ui.chat.groupchat.holder.HomeworkHolderView;
import com.zenvetia.message.ui.chat.groupchat.holder.ImgHolderView;
import com.zenvetia.message.ui.chat.groupchat.holder.NonFriendHolderView;
import com.zenvetia.message.ui.chat.groupchat.holder.RanklistHolderView;
import com.zenvetia.message.ui.chat.groupchat.holder.TextHolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a chat, oldest first, each in the row of its content type (text, picture,
 * voice, file, paper and ranking cards, notices) on the side of its sender. A time line shows
 * above a message sent more than five minutes after the one before.
 */
public class ChatAdapter extends BaseAdapter {
    /**
     * Row kinds; kindOf maps content types onto them, and getItemViewType doubles each kind so
     * that left and right rows of the same kind recycle separately.
     */
    private static final int KIND_TEXT = 0;
    private static final int KIND_IMAGE = 1;
    private static final int KIND_AUDIO = 2;
    private static final int KIND_FILE = 3;
    private static final int KIND_HOMEWORK = 4;
    private static final int KIND_MISTAKES = 5;
    private static final int KIND_RANKLIST = 6;
    private static final int KIND_TIP = 7;
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private static final long TIME_LINE_GAP = 5 * 60 * 1000L;

    private final Context context;
    private final ChatPresenter<ChatView> presenter;
    private final LayoutInflater inflater;
    /**
     * Owned list in display order; getMessages and getMessageList return this same object, so
     * changes made through them must be followed by notifyDataSetChanged.
     */
    private final ArrayList<MessageEntity> messages = new ArrayList<>();
    /**
     * Keyed by sender IM id; bind also puts members it loads from the database here, so the map
     * grows as rows are drawn.
     */
    private SparseArray<GroupMemberEntity> members = new SparseArray<>();
    private SparseArray<UserInfoEntity> userInfos = new SparseArray<>();
    /**
     * Starts as an empty SessionEntity so bind can read it before setSession; its session type
     * indexes ChatType.values() for text rows.
     */
    private SessionEntity session = new SessionEntity();
    /**
     * Zero until setGroupId; bind only reads members from the database while this is positive.
     */
    private int groupId;

    /**
     * The presenter is passed to every holder's bind.
     */
    public ChatAdapter(Context context, ChatPresenter<ChatView> presenter) {
        this.context = context;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify; rows use the new session when they are next bound.
     */
    public void setSession(SessionEntity session) {
        this.session = session;
    }

    /**
     * The group whose stored members name the senders the member list lacks.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * The group's members and their users, by IM id.
     */
    public void setMembers(SparseArray<GroupMemberEntity> members, SparseArray<UserInfoEntity> userInfos) {
        // A null map becomes an empty one, so bind's lookups need no null check; a given map is
        // kept as is, not copied, and bind may add to it.
        this.members = members == null ? new SparseArray<GroupMemberEntity>() : members;
        this.userInfos = userInfos == null ? new SparseArray<UserInfoEntity>() : userInfos;
        notifyDataSetChanged();
    }

    public SparseArray<GroupMemberEntity> getMembers() {
        return members;
    }

    public SparseArray<UserInfoEntity> getUserInfos() {
        return userInfos;
    }

    /**
     * The list shown (not a copy).
     */
    public ArrayList<MessageEntity> getMessages() {
        return messages;
    }

    public ArrayList<MessageEntity> getMessageList() {
        return messages;
    }

    /**
     * A new message joins the list in time order; one already shown (same message id) is replaced.
     */
    public void addMessage(MessageEntity message) {
        if (message == null) {
            return;
        }
        // indexOf matches by identity or by message id, so a resent or updated copy replaces its
        // row instead of adding a second one.
        int index = indexOf(message);
        if (index >= 0) {
            messages.set(index, message);
        } else {
            messages.add(message);
            IMMessageHelper.sortMsgList(messages);
        }
        notifyDataSetChanged();
    }

    /**
     * A page of messages: those not shown yet join the list, which stays in time order.
     */
    public void addMessages(List<MessageEntity> page) {
        if (page == null || page.isEmpty()) {
            return;
        }
        // Each entry is matched against the growing list, so two entries with the same id in one
        // page leave only the later one.
        for (MessageEntity message : page) {
            int index = indexOf(message);
            if (index >= 0) {
                messages.set(index, message);
            } else {
                messages.add(message);
            }
        }
        // One sort after the whole page, not one per message as in addMessage.
        IMMessageHelper.sortMsgList(messages);
        notifyDataSetChanged();
    }

    /**
     * A message not in the list is ignored, unlike in addMessage.
     */
    public void updateMessage(MessageEntity message) {
        int index = indexOf(message);
        if (index >= 0) {
            messages.set(index, message);
            notifyDataSetChanged();
        }
    }

    public void removeMessage(MessageEntity message) {
        // Only the first match by identity or id is removed.
        int index = indexOf(message);
        if (index >= 0) {
            messages.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * oldMessage's row shows newMessage (the copy the server confirmed, or one whose read state
     * changed: isMsgReadState); without that row, newMessage is added.
     */
    public void replaceMessage(MessageEntity oldMessage, MessageEntity newMessage, boolean isMsgReadState) {
        // The identity search comes first, so the exact object still matches even if its message
        // id has since changed; the id search follows.
        int index = messages.indexOf(oldMessage);
        if (index < 0) {
            index = indexOf(oldMessage);
        }
        if (index >= 0) {
            messages.set(index, newMessage);
            notifyDataSetChanged();
        } else if (!isMsgReadState) {
            addMessage(newMessage);
        }
    }

    /**
     * Messages still shown as sending (2) have failed (1): they were not sent.
     */
    public void refreshSendState() {
        // Changes the shown entities in place; for example, statuses 2, 0, 2 become 1, 0, 1.
        for (MessageEntity message : messages) {
            if (message.getSendStatus() == 2) {
                message.setSendStatus(1);
            }
        }
        notifyDataSetChanged();
    }

    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    public void clear() {
        clearMessages();
    }

    private int indexOf(MessageEntity message) {
        if (message == null) {
            return -1;
        }
        for (int i = 0; i < messages.size(); i++) {
            // Equal ids also match distinct objects, so two entities sharing an id count as one
            // row.
            if (messages.get(i) == message || messages.get(i).getMessageId() == message.getMessageId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MessageEntity getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getMessageId();
    }

    @Override
    public int getViewTypeCount() {
        // Eight kinds times two sides gives 16 types, and every value getItemViewType returns lies
        // in 0 to 15.
        return (KIND_TIP + 1) * 2;
    }

    @Override
    public int getItemViewType(int position) {
        MessageEntity message = messages.get(position);
        int kind = kindOf(message.getContentType());
        // Example: an audio message (type 5, kind 2) from the user gives 2 * 2 + 1 = 5, and from
        // anyone else 4. A tip is always 7 * 2 = 14, whatever its sender.
        return kind * 2 + (kind != KIND_TIP && isSelf(message) ? 1 : 0);
    }

    private static int kindOf(int contentType) {
        // Any content type not listed here, including an unknown one, falls back to the text row.
        switch (contentType) {
            case 2:
            case 12:
                return KIND_IMAGE;
            case 5:
                return KIND_AUDIO;
            case 4:
            case 8:
                return KIND_FILE;
            case 64:
            case 66:
            case 72:
            case 73:
                return KIND_HOMEWORK;
            case 65:
                return KIND_MISTAKES;
            case 67:
            case 68:
            case 69:
            case 70:
                return KIND_RANKLIST;
            case 6:
            case 13:
            case 14:
                return KIND_TIP;
            default:
                return KIND_TEXT;
        }
    }

    private static boolean isSelf(MessageEntity message) {
        // The sender's IM id is compared with the current user's, as reported by SimpleImManager.
        return message.getFromImId() == SimpleImManager.getInstance().getMyImId();
    }

    private boolean isTimeShown(int position) {
        // The first row always shows its time. A later row shows it only when more than 300000 ms
        // have passed since the row above: rows exactly 300000 ms apart show no line, while rows
        // 300001 ms apart do.
        if (position == 0) {
            return true;
        }
        long time = TimeUtils.toTimeMillis(messages.get(position).getMessageTime());
        long before = TimeUtils.toTimeMillis(messages.get(position - 1).getMessageTime());
        return time - before > TIME_LINE_GAP;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageEntity message = messages.get(position);
        int kind = kindOf(message.getContentType());
        boolean self = isSelf(message);
        // A recycled view is reused as it is: the list only returns views of the same view type,
        // which encodes both kind and side, so its holder fits.
        Object holder = convertView == null ? null : convertView.getTag();
        if (holder == null) {
            // The row is inflated first, then the holder is built over it and stored as the tag,
            // so later recycling finds it.
            convertView = createRow(kind, self, parent);
            holder = createHolder(kind, convertView);
            convertView.setTag(holder);
        }
        bind(holder, message, position, self);
        return convertView;
    }

    private View createRow(int kind, boolean self, ViewGroup parent) {
        if (kind == KIND_TIP) {
            // Tip rows have no side row and no content frame.
            return inflater.inflate(LayoutIds.item_chat_tip, parent, false);
        }
        // The side row is inflated without attaching it to the parent, as a ListView requires; the
        // content then goes into its chat_content_fl frame.
        View row = inflater.inflate(self ? LayoutIds.item_chat_row_right : LayoutIds.item_chat_row_left, parent, false);
        FrameLayout content = row.findViewById(ViewIds.chat_content_fl);
        int contentLayout;
        switch (kind) {
            case KIND_IMAGE:
                contentLayout = LayoutIds.item_chat_content_image;
                break;
            case KIND_AUDIO:
                contentLayout = LayoutIds.item_chat_content_audio;
                break;
            case KIND_FILE:
                contentLayout = LayoutIds.item_chat_content_file;
                break;
            case KIND_HOMEWORK:
            case KIND_MISTAKES:
            case KIND_RANKLIST:
                contentLayout = LayoutIds.item_chat_content_card;
                break;
            default:
                contentLayout = LayoutIds.item_chat_content_text;
                break;
        }
        // Attached to the frame (true), so the returned row already contains its content.
        inflater.inflate(contentLayout, content, true);
        return row;
    }

    private Object createHolder(int kind, View row) {
        switch (kind) {
            case KIND_IMAGE:
                return new ImgHolderView(context, row);
            case KIND_AUDIO:
                return new AudioHolderView(context, row);
            case KIND_FILE:
                return new FilesHolderView(context, row);
            case KIND_HOMEWORK:
                return new HomeworkHolderView(context, row);
            case KIND_MISTAKES:
                return new GroupMistakesHolderView(context, row);
            case KIND_RANKLIST:
                return new RanklistHolderView(context, row);
            case KIND_TIP:
                // Only the tip holder is built without the context.
                return new NonFriendHolderView(row);
            default:
                return new TextHolderView(context, row);
        }
    }

    private void bind(Object holder, MessageEntity message, int position, boolean self) {
        // The extra is parsed once from the content and stored on the entity, so later binds and
        // imageInfos reuse it.
        if (message.getMessageExtra() == null) {
            message.setMessageExtra(ParseUtils.parseMultimediaMsgExtra(message.getContent(), (int) message.getMessageId()));
        }
        // A member missing from the map is read from the group database and cached in members, so
        // each sender is looked up there at most once while it is found.
        GroupMemberEntity member = members.get(message.getFromImId());
        if (member == null && groupId > 0) {
            member = IMDBHelper.getSingleMemberFromDB(context, groupId, message.getFromImId());
            if (member != null) {
                members.put(message.getFromImId(), member);
            }
        }
        // Users have no fallback: a sender missing from userInfos is bound with null.
        UserInfoEntity user = userInfos.get(message.getFromImId());
        boolean timeShown = isTimeShown(position);
        if (holder instanceof ImgHolderView) {
            // Image rows get the session set on the message itself. Image, homework and rank-list
            // rows pass true where the other kinds pass timeShown.
            message.setSession(session);
            ((ImgHolderView) holder).bind(message, member, user, true, self, imageInfos(), presenter);
        } else if (holder instanceof AudioHolderView) {
            ((AudioHolderView) holder).bind(message, member, user, timeShown, self, presenter, position);
        } else if (holder instanceof FilesHolderView) {
            ((FilesHolderView) holder).setSession(session);
            ((FilesHolderView) holder).bind(message, member, user, timeShown, self, presenter, position);
        } else if (holder instanceof HomeworkHolderView) {
            ((HomeworkHolderView) holder).bind(message, member, user, true, self, presenter, position);
        } else if (holder instanceof GroupMistakesHolderView) {
            ((GroupMistakesHolderView) holder).bind(message, member, user, timeShown, self, presenter, position);
        } else if (holder instanceof RanklistHolderView) {
            ((RanklistHolderView) holder).bind(message, member, user, true, self, presenter, position);
        } else if (holder instanceof NonFriendHolderView) {
            ((NonFriendHolderView) holder).bind(message.getMessageTime(), message.getContent(), timeShown);
        } else {
            // The session type must be a valid ChatType ordinal, or this array read throws.
            ChatType chatType = ChatType.values()[session.getSessionType()];
            ((TextHolderView) holder).bind(message, member, user, timeShown, self, chatType, presenter);
        }
    }

    /**
     * The pictures of the chat, for the preview a tapped picture opens.
     */
    private ArrayList<ImageMessageInfo> imageInfos() {
        // Rebuilt from the whole list on every image bind, holding each image message in list
        // order.
        ArrayList<ImageMessageInfo> images = new ArrayList<>();
        for (MessageEntity message : messages) {
            if (kindOf(message.getContentType()) != KIND_IMAGE) {
                continue;
            }
            // A parsed extra supplies the url and local id; without one, the raw content serves as
            // the url and the message's own id as the local id.
            String url = message.getMessageExtra() != null ? message.getMessageExtra().getUrl() : message.getContent();
            long localId = message.getMessageExtra() != null ? message.getMessageExtra().getMessageId() : message.getMessageId();
            images.add(new ImageMessageInfo(message.getMessageId(), localId, url, message.getMessageTime()));
        }
        return images;
    }
}
