/*
 * Builds a two-section message home list: notify entries come first, then interaction entries, and
 * getItem reaches both through one flat position. Callers fill the sections with setNotifyItems,
 * setInteractItems and appendInteractItems. The unread interaction count in unreadCount is copied
 * onto every notify entry of message type 5, which is shown as the interaction title row. Either
 * setter may run first, because each one writes the current count onto the notify entries it
 * finds. Clicking a notify row or an interaction row opens its destination; if the item is unread,
 * the click also updates the unread state and redraws the whole list.
 */
package com.zenvetia.message.ui.activity.notifyhome;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.dao.NotifyEntity;
import com.zenvetia.core.greendao.entity.InteractEntity;
import com.zenvetia.core.greendao.entity.NotifyReadInterface;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.message.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class NotifyHomeAdapter extends BaseRecyclerAdapter<NotifyBaseHolder> {
    private Context context;
    //消息通知列表
    private List<NotifyReadInterface> notifyItems = new ArrayList<>();
    /**
     * Interaction entries sit after all notify entries in the flat position order, and
     * appendInteractItems grows this list.
     */
    private List<NotifyReadInterface> interactItems = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Number of interactions still counted as unread. setInteractItems sets it, clicks on unread
     * interaction rows lower it but never below zero, and it is copied onto the type-5 notify
     * entries.
     */
    private int unreadCount;
    /**
     * Maps a flat adapter position onto the two lists. With 3 notify entries, positions 0 to 2
     * read notifyItems and position 5 reads interactItems index 2.
     */
    private NotifyReadInterface getItem(int position) {
        if (position <= notifyItems.size() -1)
            return notifyItems.get(position);
        return interactItems.get(position - notifyItems.size());
    }

    public NotifyHomeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int _getItemCount() {
        return notifyItems.size() + interactItems.size();
    }

    @Override
    public int _getItemViewType(int position) {
        // Returns view type 2 for a notify entry of message type 5, 1 for any other notify entry
        // and 3 for anything else. _onCreateViewHolder turns these into the notify, interaction
        // title and interaction layouts.
        NotifyReadInterface item = getItem(position);
        if (item instanceof NotifyEntity) {
            return ((NotifyEntity) item).getMessageType() == 5 ? 2 : 1;
        }
        return 3;
    }

    @Override
    public NotifyBaseHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1)
            return new NotifyHolder(inflater.inflate(LayoutIds.item_notify_home_notify, parent, false));
        else if (viewType == 2)
            return new InteractTitleHolder(inflater.inflate(LayoutIds.item_notify_home_interact_title, parent, false));
        else if (viewType == 3)
            return new InteractHolder(inflater.inflate(LayoutIds.item_notify_home_interact, parent, false));
        return null;
    }

    //设置互动消息的列表
    public void setInteractItems(List<? extends NotifyReadInterface> items, int unReadNum) {
        // When ListUtils.isEmpty reports the list empty, the previous entries and the previous
        // count stay as they are.
        if (ListUtils.isEmpty(items)) return;
        this.interactItems.clear();
        this.interactItems.addAll(items);
        // The count also sets how many leading entries of this page are forced to unread below.
        // With 4, entries 0 to 3 that are InteractEntity get setRead(false).
        this.unreadCount = unReadNum;
        // 更新未读显示
        this.refreshUnreadNum(this.unreadCount);
        // 标记未读
        this.markInteractReadBefore(items, unReadNum);
    }

    //设置通知消息的列表
    public void setNotifyItems(List<? extends NotifyReadInterface> items) {
        if (ListUtils.isEmpty(items)) return;
        // Runs on the incoming list before it replaces notifyItems, so a count set earlier by
        // setInteractItems reaches the fresh type-5 entry. If no interactions were set yet, the
        // count written is 0.
        this.applyUnreadNum(items, this.unreadCount);
        this.notifyItems.clear();
        this.notifyItems.addAll(items);
    }

    //判断是否有未读的消息通知
    public boolean hasUnreadItems() {
        if (ListUtils.isEmpty(this.notifyItems))
            return false;
        // Entries of message type 5 are the interaction title row and are skipped. The first other
        // entry whose isRead is false makes the answer true.
        for (NotifyReadInterface readInterface : this.notifyItems){
            if (!(readInterface instanceof NotifyEntity) || ((NotifyEntity) readInterface).getMessageType() != 5){
                if (!readInterface.isRead()){
                    return true;
                }
            }
        }
        return false;
    }

    public void appendInteractItems(List<? extends NotifyReadInterface> items) {
        if (ListUtils.isEmpty(items)) return;
        // The unread count minus the entries already loaded gives how many of the new page are
        // still unread. With 25 unread and 20 loaded, the first 5 new entries are marked unread.
        // The check runs before addAll because the size must not yet include the new page; if the
        // count is already covered, nothing is marked.
        if (this.unreadCount > this.interactItems.size())
            this.markInteractReadBefore(items, this.unreadCount - this.interactItems.size());
        this.interactItems.addAll(items);
    }

    //将新添加的interact更新为未读状态
    private void markInteractReadBefore(List<? extends NotifyReadInterface> items, int unreadCount) {
        // Only the first unreadCount positions are touched, and only InteractEntity items among
        // them. Later entries keep the read flag they arrived with, and a count of zero or less
        // marks none.
        for (int i = 0; i < items.size(); i++) {
            NotifyReadInterface interfaceItem = items.get(i);

            if (i < unreadCount && interfaceItem instanceof InteractEntity)
                ((InteractEntity) interfaceItem).setRead(false);
        }
    }

    //设置互动消息的未读数量
    private void refreshUnreadNum(int unreadNum){
        this.applyUnreadNum(this.notifyItems, unreadNum);
    }

    //将未读显示应用到通知消息的数据模型上去
    private void applyUnreadNum(List<? extends NotifyReadInterface> list, int unreadNum){
        // For each NotifyEntity of message type 5, the count replaces its unread number; other
        // entries are left alone.
        if (ListUtils.isEmpty(list))
            return;
        for (NotifyReadInterface notifyInterfaceItem : list){
            if (notifyInterfaceItem instanceof NotifyEntity){
                NotifyEntity noteItem = (NotifyEntity) notifyInterfaceItem;
                if (noteItem.getMessageType() == 5){
                    noteItem.setUnReadnum(unreadNum);
                }
            }
        }
    }

    /**
     * Returns true only when notifyItems is non-empty and every entry's remark is empty according
     * to TextUtils; an empty list gives false. The loop casts each entry to NotifyEntity.
     */
    public boolean isAllRemarkEmpty(){
        boolean allEmpty = false;
        if (!ListUtils.isEmpty(this.notifyItems)){
            allEmpty = true;
            for (NotifyEntity notifyEntity : (List<NotifyEntity>)(List<?>)this.notifyItems){
                allEmpty &= TextUtils.isEmpty(notifyEntity.getRemark());
            }
        }
        return allEmpty;
    }

    public int getNotifyCount(){
        return this.notifyItems.size();
    }

    @Override
    public void _onBindViewHolder(final NotifyBaseHolder holder, final int position) {
        // Binds the data, then sets fresh click listeners on every bind because holders are reused
        // across positions. Each listener looks the item up again through the captured position.
        holder.bind(getItem(position));

        if (holder instanceof NotifyHolder) {
            ((NotifyHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotifyReadInterface item = getItem(position);
                    if (item instanceof NotifyEntity) {
                        NotifyEntity realItem = ((NotifyEntity) item);
                        int messageType = realItem.getMessageType();
                        // Only message types 1 to 4 react. Types 1, 2 and 3 open the notify list
                        // for that type and record a statistic with their own tag; type 4 records
                        // a statistic and opens the praise list.
                        if (1 == messageType
                                || 2 == messageType
                                || 3 == messageType
                                || 4 == messageType) {
                            if (1 == messageType) {
                                UserNavigator.openNotifyList(messageType);
                                StatisticsUtils.recordAction(context,"Xuexi_tongzhi", "tongzhi", -1);
                            } else if (2 == messageType) {
                                UserNavigator.openNotifyList(messageType);
                                StatisticsUtils.recordAction(context,"Huodong_tongzhi", "tongzhi", -1);
                            } else if (3 == messageType) {
                                UserNavigator.openNotifyList(messageType);
                                StatisticsUtils.recordAction(context,"System_tongzhi", "tongzhi", -1);
                            } else {
                                StatisticsUtils.recordAction(context, "Receive_zan", "tongzhi", -1);
                                UserNavigator.openPraiseList();
                            }
                            // An unread entry gets its unread number set to 0 and the whole list
                            // is redrawn; a read entry skips the redraw.
                            if (!realItem.isRead()) {
                                realItem.setUnReadnum(0);
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        } else if (holder instanceof InteractHolder) {
            ((InteractHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotifyReadInterface item = getItem(position);
                    if (item instanceof InteractEntity) {
                        InteractEntity realItem = (InteractEntity) item;
                        // Reply types 1 to 9 each open a destination built from different id
                        // fields of the entity, and types 2 and 3 share one target. Any other type
                        // opens nothing but still goes through the read update below.
                        int replyType = realItem.getReplyType();
                        String clickLog = "onClick: " + replyType + "回答了你问题的人" + realItem.getFromUserNickname() + "   message评论你的帖子的人：" + realItem.getReplyUserNickName() + "oripost" + realItem.getOriPostSlaveId();
                        switch (replyType) {
                            case 1:
                                UserNavigator.openPostDetail(realItem.getReplyPostSlaveId(),realItem.getReplyUserNickName(),true);
                                break;
                            case 2:
                            case 3:
                                UserNavigator.openReplyDetail(realItem.getOriPostSlaveId(), realItem.getReplyUserId(), realItem.getReplyPostReplyId(), realItem.getReplyUserNickName(),true);
                                break;
                            case 4:
                                UserNavigator.openServiceDetail(realItem.getFromServiceId(), realItem.getFromUserNickname(),true);
                                break;
                            case 5:
                                UserNavigator.openServiceReview(realItem.getFromServiceId(), realItem.getFromUserNickname(), true);
                                break;
                            case 6:
                                UserNavigator.openServiceReply(realItem.getToServiceId(), realItem.getFromUserId(), realItem.getFromServiceId(), realItem.getFromUserNickname(), true);
                                break;
                            case 7:
                                UserNavigator.openServiceComment(realItem.getFromServiceId(), realItem.getFromUserNickname(),true);
                                break;
                            case 8:
                                ChatLauncher.openPost(realItem.getOriPostMasterId());
                                break;
                            case 9:
                                UserNavigator.openReplyDetail(realItem.getReplyPostSlaveId(), realItem.getReplyUserId(), realItem.getReplyPostReplyId(), realItem.getReplyUserNickName(),true);
                                break;
                             default:
                                 break;
                        }
                        if (!realItem.isRead()) {
                            // The shared count drops by one, never below zero, and is pushed to
                            // the title row before this entry is marked read. With a count of 3,
                            // clicking an unread entry leaves 2 on the title row.
                            if (unreadCount > 0) {
                                unreadCount--;
                                refreshUnreadNum(unreadCount);
                            }
                            realItem.setRead(true);
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            ((InteractHolder) holder).interactUserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Avatar and nickname clicks both open the home page of the interacting user,
                    // whatever the reply type.
                    NotifyReadInterface item = getItem(position);
                    if (item instanceof InteractEntity) {
                        UserNavigator.openUserHome(((InteractEntity) item).getInteractUserId());
                    }
                }
            });

            ((InteractHolder) holder).interactName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotifyReadInterface item = getItem(position);
                    if (item instanceof InteractEntity)
                        UserNavigator.openUserHome(((InteractEntity) item).getInteractUserId());
                }
            });
        }
    }

    /**
     * Returns the last interaction entry, or null when the list is empty or that entry is not an
     * InteractEntity.
     */
    public InteractEntity getLastInteract() {
        if (ListUtils.isEmpty(this.interactItems)) return null;
        NotifyReadInterface readInterface = this.interactItems.get(this.interactItems.size() - 1);
        return readInterface instanceof InteractEntity ? (InteractEntity) readInterface : null;
    }
}
