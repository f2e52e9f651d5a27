package com.zenvetia.bbs.user.impression;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetia.bbs.floor.FeedBackItemView;
import com.zenvetia.core.greendao.entity.FloorReplyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies under an impression: a tap answers the reply, a long press makes it the one answered
 * and offers to delete it.
 */
public class ImpressionFloorAdapter extends BaseAdapter {

    private final Context context;
    private final ImpressionFloorView view;
    private final List<FloorReplyEntity> replies = new ArrayList<>();

    public ImpressionFloorAdapter(Context context, ImpressionFloorView view) {
        this.context = context;
        this.view = view;
    }

    public void setReplies(List<FloorReplyEntity> list) {
        replies.clear();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedBackItemView item = convertView instanceof FeedBackItemView
                ? (FeedBackItemView) convertView : new FeedBackItemView(context);
        final FloorReplyEntity reply = getItem(position);
        item.setEntity(reply);
        item.setOnClickListener(v -> view.replyTo(reply));
        item.setOnLongClickListener(v -> {
            view.replyTo(reply);
            view.confirmDeleteReply(reply);
            return true;
        });
        return item;
    }
}
