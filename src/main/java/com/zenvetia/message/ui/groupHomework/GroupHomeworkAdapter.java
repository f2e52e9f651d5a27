/*
 * Backs the homework list: each row shows the paper name of one GroupHomeworkEntity's message and
 * forwards row clicks to the hosting activity's onPaperClick. The data list is held by reference
 * from setData. The underscored methods are the count, holder and bind hooks this class overrides
 * from BaseRecyclerAdapter, which also provides the addFooter call used by the activity.
 */
package com.zenvetia.message.ui.groupHomework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.greendao.imentity.GroupMessageEntitiy;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.entity.GroupHomeworkEntity;

import java.util.List;

public class GroupHomeworkAdapter extends BaseRecyclerAdapter<GroupHomeworkAdapter.GroupHomeworkViewHolder> {

    private Context context;

    private LayoutInflater inflater;
    private List<GroupHomeworkEntity> homeworkList;

    public GroupHomeworkAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int _getItemCount() {
        // Zero before the first setData call.
        return homeworkList == null ? 0 : homeworkList.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHomeworkViewHolder(inflater
                .inflate(LayoutIds.item_group_homework_adapter, parent, false));
    }

    public void setData(List<GroupHomeworkEntity> list) {
        // Keeps the caller's list itself, not a copy, so later changes by the caller show on the
        // next notify; each call rebinds every row.
        this.homeworkList = list;
        notifyDataSetChanged();
    }

    @Override
    public void _onBindViewHolder(GroupHomeworkViewHolder holder, int position) {
        holder.bind(homeworkList.get(position));
    }

    public class GroupHomeworkViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;//作业标题
        private RelativeLayout layout;

        public GroupHomeworkViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.item_group_homework_name);
            layout = itemView.findViewById(ViewIds.item_group_homework_layout);
        }

        /**
         * Returns without binding when the entity or its message entity is null.
         */
        public void bind(GroupHomeworkEntity bean) {
            if (bean == null) {
                return;
            }
            final GroupMessageEntitiy paper = bean.getMessageEntitiyList();
            if (paper == null) {
                return;
            }
            titleView.setText(paper.getPaperName());
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks reach onPaperClick only when the adapter's context implements
                    // GroupHomeworkView; otherwise they are ignored.
                    if (context != null
                            && context instanceof GroupHomeworkView){
                        ((GroupHomeworkView)context).onPaperClick(paper);
                    }
                }
            });
        }
    }
}
