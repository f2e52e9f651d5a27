package com.zenvetia.bbs.unreadMessage;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.greendao.entity.NewBBSMessageEntity;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The unread messages, one line each: who and what.
 */
public class NewBBSMessageAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private final List<NewBBSMessageEntity.MessageBean> messages = new ArrayList<>();
    private final Context context;

    public NewBBSMessageAdapter(List<NewBBSMessageEntity.MessageBean> list, Context context) {
        this.context = context;
        addData(list);
    }

    public void addData(List<NewBBSMessageEntity.MessageBean> list) {
        if (list != null) {
            messages.addAll(list);
        }
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewBBSMessageEntity.MessageBean message = messages.get(position);
        ((TextView) holder.itemView).setText(message.getUserNickname() + "：" + message.getContent());
    }

    @Override
    public int _getItemCount() {
        return messages.size();
    }
}
