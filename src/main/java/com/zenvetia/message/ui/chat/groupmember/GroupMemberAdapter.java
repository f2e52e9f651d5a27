/*
 * Backs a grid of group members with its own copy of the list and a SparseArray of user info keyed
 * by IM id. setData replaces both; removeMembers and updateMembers match entries by IM id, and
 * each of the three ends with notifyDataSetChanged. getCount caps the grid at MAX_SHOWN and, with
 * showMore, adds one trailing cell backed by a shared sentinel entity. getView tells that cell
 * apart by identity and gives it a fixed icon; member cells get an avatar and a name, each with
 * fallbacks.
 */
package com.zenvetia.message.ui.chat.groupmember;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.ViewIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A group's members in a grid (the first {@link #MAX_SHOWN}), each with avatar and name; with
 * showMore the last cell opens the whole list.
 */
public class GroupMemberAdapter extends BaseAdapter {
    /**
     * Example: 12 members give 9 member cells, plus 1 "more" cell when showMore is set, so 10 in
     * all.
     */
    public static final int MAX_SHOWN = 9;

    private final LayoutInflater inflater;
    private final int layoutId;
    private final boolean showMore;
    private final List<GroupMemberEntity> members = new ArrayList<>();
    /**
     * A sentinel, never in members; getView recognises it by reference, not by its fields.
     */
    private final GroupMemberEntity moreItem = new GroupMemberEntity();
    /**
     * Keyed by IM id: getView looks users up with member.getUserImId().
     */
    private SparseArray<UserInfoEntity> userInfos = new SparseArray<>();

    public GroupMemberAdapter(Context context, int layoutId, boolean showMore) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.showMore = showMore;
        moreItem.setNickName("更多");
    }

    public void setData(List<GroupMemberEntity> members, SparseArray<UserInfoEntity> userInfos) {
        // The caller's list is copied, so later changes to it don't reach the adapter.
        this.members.clear();
        if (members != null) {
            this.members.addAll(members);
        }
        // A null map is replaced with an empty one, so getView's lookup never runs on null.
        this.userInfos = userInfos == null ? new SparseArray<UserInfoEntity>() : userInfos;
        notifyDataSetChanged();
    }

    /** Drops these members (same IM id). */
    public void removeMembers(List<GroupMemberEntity> removed) {
        // Every entry whose IM id matches is removed, so duplicates go too; ids that are not
        // present are ignored.
        for (GroupMemberEntity member : removed) {
            for (Iterator<GroupMemberEntity> it = members.iterator(); it.hasNext(); ) {
                if (it.next().getUserImId() == member.getUserImId()) {
                    it.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Shows the new copies of these members (same IM id). */
    public void updateMembers(List<GroupMemberEntity> updated) {
        for (GroupMemberEntity member : updated) {
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getUserImId() == member.getUserImId()) {
                    // Matching entries are replaced in place, keeping their grid position; members
                    // not already present are not added.
                    members.set(i, member);
                }
            }
        }
        notifyDataSetChanged();
    }

    private int shownCount() {
        return Math.min(members.size(), MAX_SHOWN);
    }

    @Override
    public int getCount() {
        int shown = shownCount();
        // An empty list shows nothing, not even the "more" cell. For example, 0 members give 0
        // cells, while 3 members with showMore give 4.
        return shown + (showMore && shown > 0 ? 1 : 0);
    }

    @Override
    public GroupMemberEntity getItem(int position) {
        // Any position past the shown members maps to the sentinel; with getCount, only position
        // == shownCount can reach it.
        return position < shownCount() ? members.get(position) : moreItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused; every field is set again below, so no stale avatar or name
        // survives.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }
        SimpleDraweeView avatar = convertView.findViewById(ViewIds.item_member_avatar);
        TextView name = convertView.findViewById(ViewIds.item_member_name);
        GroupMemberEntity member = getItem(position);
        // The "more" cell shows a fixed icon and the sentinel's own label, and returns before the
        // user lookup.
        if (member == moreItem) {
            avatar.setImageURI("res:///" + DrawableIds.ic_group_member_more);
            name.setText(member.getNickName());
            return convertView;
        }
        UserInfoEntity user = userInfos.get(member.getUserImId());
        // The user info's id wins; the member's own id is the fallback when no info is loaded for
        // that IM id.
        int userId = user != null ? user.getUserId() : member.getUserId();
        avatar.setImageURI(userId > 0 ? UserUtils.getAvatarUrl(userId) : "res:///" + DrawableIds.im_button_avatar_default);
        // The name prefers the member's non-empty nickname, then the user's nickname, then "".
        String shownName = !TextUtils.isEmpty(member.getNickName()) ? member.getNickName()
                : user != null ? user.getNickName() : "";
        name.setText(shownName);
        return convertView;
    }
}
