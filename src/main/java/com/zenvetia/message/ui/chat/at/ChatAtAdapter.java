/*
 * Shows group members as a clickable list for picking someone to mention in a chat. Rows come from
 * a list of AtItem entries, each holding a group member, plus an optional map of user info keyed
 * by IM id. onBindViewHolder joins the two and passes the pair to the row holder, which builds the
 * name, avatar and badges. Clicks reach the hosting context only when it implements
 * ItemClickListener, and report the position the row had when it was last bound.
 */
package com.zenvetia.message.ui.chat.at;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.im.group.GroupIdentity;
import com.zenvetia.message.logic.chat.entity.MessageEntityFactory;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatAtAdapter extends RecyclerView.Adapter<ChatAtAdapter.ViewHolder> {

    List<AtItem> items = new ArrayList<>();
    LayoutInflater inflater;
    ItemClickListener listener;
    private SparseArray<UserInfoEntity> userInfos;

    public ChatAtAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // With any other context the listener stays null, so the host must implement the interface
        // to receive clicks.
        if (context instanceof ItemClickListener) {
            listener = (ItemClickListener) context;
        }
    }

    /**
     * Replaces both the rows and the user info map with the given objects and redraws everything;
     * a null list yields zero rows.
     */
    public void setData(List<AtItem> items, SparseArray<UserInfoEntity> userInfos) {
        this.items = items;
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    public List<AtItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_chat_at_layout, parent, false);
        return new ViewHolder(view);
    }

    public void setItems(List<AtItem> list) {
        // An empty or null list is ignored and leaves the current rows in place; clearItems is the
        // way to empty the list.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Otherwise the rows are replaced in place, so the adapter keeps its existing list object.
        if (!CollectionUtils.isEmpty(items)) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (items == null) {
            return;
        }
        // A null item or member returns before binding, so that row keeps the contents and
        // listener it last held.
        AtItem item = items.get(position);
        if (item == null) {
            return;
        }
        GroupMemberEntity groupMemberInfo = item.getMember();
        if (groupMemberInfo == null) {
            return;
        }
        UserInfoEntity userInfoEntity = null;
        // User info is looked up by the member's IM id, the key the map is filled under; a missing
        // entry gives null and the row shows the group nickname only.
        if (userInfos != null && userInfos.size() > 0) {
            userInfoEntity = userInfos.get(groupMemberInfo.getUserImId());
        }
        // Listener and position are rebound on every bind because holders are recycled across
        // positions.
        holder.bindListener(listener, position);
        holder.bindData(groupMemberInfo, userInfoEntity);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView userAvatar;
        ImageView vipTeacherIv;
        ImageView identityIv;
        TextView userName;
        RelativeLayout itemLayout;

        private boolean isTablet;

        ItemClickListener listener;
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            // Tablet status is read once per holder and later passed to the display name builder.
            isTablet = UserUtils.isTablet(itemView.getContext());
            // Binding must come before the click listener is set, since itemLayout is only filled
            // in by the generated binding.
            ButterKnife.bind(this, itemView);
            itemLayout.setOnClickListener(this);
        }

        public void bindListener(ItemClickListener $listener, int $position) {
            listener = $listener;
            position = $position;
        }

        @Override
        public void onClick(View v) {
            if (v == itemLayout) {
                listener.onItemClick(position);
            }
        }

        public void bindData(GroupMemberEntity $group, UserInfoEntity $member) {
            if ($group == null) {
                return;
            }

            String memberName = "";
            // The group nickname wins unless it is empty or the literal text null; then the user's
            // own nickname is used, and otherwise the name stays empty.
            if (!TextUtils.isEmpty($group.getNickName()) && !$group.getNickName().equals("null")) {
                memberName = $group.getNickName();
            } else if ($member != null && !TextUtils.isEmpty($member.getNickName())) {
                memberName = $member.getNickName();
            }

            String identityStr = "";
            int identityId = $group.getIdentity();
            // Identity ids count from 1 up to the number of GroupIdentity constants; 0, negative
            // or larger ids give no identity label.
            if (identityId > 0 && identityId <= GroupIdentity.values().length) {
                identityStr = GroupIdentity.nameOf(identityId);
            }

            int groupNameLength = MessageEntityFactory.maxNameLength;
            // A non-positive shared limit falls back to 20 characters.
            if (groupNameLength <= 0) {
                groupNameLength = 20;
            }
            userName.setText(MessageEntityFactory.buildDisplayName(isTablet,
                groupNameLength, memberName, $group.getRemarkName(), identityStr));

            // Without user info, the avatar shows the default and only the group identity badge applies.
            if ($member == null) {
                userAvatar.setImageURI(Uri.parse("res:///" + DrawableIds.im_button_avatar_default));
                // Both badges are reset first because a recycled row may still show them from an
                // earlier member.
                identityIv.setVisibility(View.GONE);
                vipTeacherIv.setVisibility(View.GONE);
                if ($group.getIdentity() == 1) {
                    vipTeacherIv.setVisibility(View.VISIBLE);
                    vipTeacherIv.setImageResource(DrawableIds.teacher);
                }
                return;
            }

            // Only a positive user id gets a remote avatar URL; 0 or below shows the bundled
            // default image.
            if ($member.getUserId() > 0) {
                userAvatar.setImageURI(Uri.parse(UserUtils.getAvatarUrl($member.getUserId())));
            } else {
                userAvatar.setImageURI(Uri.parse("res:///" + DrawableIds.im_button_avatar_default));
            }

            identityIv.setVisibility(View.GONE);
            vipTeacherIv.setVisibility(View.VISIBLE);

            // User type 1 shows the VIP badge and type 2 the teacher badge; any other type hides
            // it. For example, type 0 leaves no badge unless group identity 1 below restores it.
            if ($member.getUserType() == 1) {
                vipTeacherIv.setImageResource(DrawableIds.zenvetia_vip);
            } else if ($member.getUserType() == 2) {
                vipTeacherIv.setImageResource(DrawableIds.teacher);
            } else {
                vipTeacherIv.setVisibility(View.GONE);
            }

            // Group identity 1 always shows the teacher badge
            if ($group.getIdentity() == 1) {
                vipTeacherIv.setVisibility(View.VISIBLE);
                vipTeacherIv.setImageResource(DrawableIds.teacher);
            }
        }
    }

    /**
     * Implemented by the hosting context to learn which row index was tapped.
     */
    interface ItemClickListener {
        void onItemClick(int position);
    }

}
