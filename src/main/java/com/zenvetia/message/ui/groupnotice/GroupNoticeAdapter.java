/*
 * Binds each GroupNoticeEntity to a row showing the poster's avatar and name, the date and the
 * notice text. The list comes from setNotices. Each holder keeps its own binding, an avatar loader
 * and the context that DensityUtils.decorateText needs to style the content.
 */
package com.zenvetia.message.ui.groupnotice;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.greendao.entity.GroupNoticeEntity;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.databinding.ItemGroupNoticeBinding;
import com.zenvetia.message.utils.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

/** 群公告适配器 */
public class GroupNoticeAdapter extends BaseRecyclerAdapter<GroupNoticeAdapter.GroupNoticeViewHolder> {
    /**
     * Starts empty, so the count is 0 until setNotices supplies the activity's list.
     */
    private List<GroupNoticeEntity> notices = new ArrayList<>();

    @Override
    public int _getItemCount() {
        return notices == null ? 0 : notices.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own binding, kept in the holder, so rows never share views.
        ItemGroupNoticeBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                LayoutIds.item_group_notice,
                parent,
                false);
        return new GroupNoticeViewHolder(parent.getContext(), binding);
    }

    public void setNotices(List<GroupNoticeEntity> notices) {
        // Keeps the given list itself and redraws every row.
        this.notices = notices;
        notifyDataSetChanged();
    }

    @Override
    public void _onBindViewHolder(GroupNoticeViewHolder holder, int position) {
        holder.bindItem(notices.get(position));
    }


    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        private ItemGroupNoticeBinding binding;
        private AvatarLoader avatarLoader;
        private Context context;

        public GroupNoticeViewHolder(Context context, ItemGroupNoticeBinding binding) {
            super(binding.getRoot());
            this.avatarLoader = new AvatarLoader();
            this.binding = binding;
            this.context = context;
        }

        public void bindItem(GroupNoticeEntity item) {
            avatarLoader.loadAvatar(binding.avatarImage, item.getAnnounce_poster_id());
            binding.posterNameText.setText(item.getAnnounce_poster_name());
            binding.dateText.setText(item.getAnnounce_datetime());
            // Setting the text as SPANNABLE makes getText return a Spannable, which the cast on
            // the next line relies on. decorateText then styles that text in place using the
            // holder's context.
            binding.contentText.setText(item.getAnnounce_data(), TextView.BufferType.SPANNABLE);
            Spannable text = (Spannable) binding.contentText.getText();
            DensityUtils.decorateText(context, text);
        }
    }
}
