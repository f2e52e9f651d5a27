/*
 * Keeps the replies of one floor in a list it owns and shows each one through a FeedBackItemView.
 * setReplies is the only way the list changes, and each call notifies the ListView.
 */
package com.zenvetia.bbs.floor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetia.core.greendao.entity.FloorReplyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies under a floor, one FeedBackItemView each.
 */
public class PostFloorAdapter extends BaseAdapter {

    private final Context context;
    private final List<FloorReplyEntity> replies = new ArrayList<>();

    public PostFloorAdapter(Context context) {
        this.context = context;
    }

    public void setReplies(List<FloorReplyEntity> list, boolean append) {
        // With append false the old replies are dropped first, so setReplies(null, false) leaves
        // the list empty.
        if (!append) {
            replies.clear();
        }
        if (list != null) {
            replies.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public FloorReplyEntity getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a FeedBackItemView; otherwise a new view is built.
        FeedBackItemView view = convertView instanceof FeedBackItemView
                ? (FeedBackItemView) convertView : new FeedBackItemView(context);
        view.setEntity(getItem(position));
        return view;
    }
}
