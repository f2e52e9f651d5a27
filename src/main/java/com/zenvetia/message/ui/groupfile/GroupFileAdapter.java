/*
 * Turns group file messages into list rows and opens a file when its row is tapped. Rows come from
 * the list given to setFiles, and BaseRecyclerAdapter adds header and footer rows around them. A
 * tap logs a statistics event chosen by the file name's ending. Files that
 * ChatFileDownloadActivity supports are then routed to the download screen with a
 * ChatMessageToUserEntity built from the message data; any other file shows a toast. Each view
 * holder fills its avatar, sender, time, name, size, type label and icon.
 */
package com.zenvetia.message.ui.groupfile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.common.util.UriUtil;
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity;
import com.zenvetia.core.greendao.entity.GroupFileEntity;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.databinding.ItemGroupFileBinding;
import com.zenvetia.message.ui.activity.ChatFileDownloadActivity;
import com.zenvetia.message.utils.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupFileAdapter extends BaseRecyclerAdapter<GroupFileAdapter.GroupFileViewHolder> {
    private Context context;
    private ItemGroupFileBinding binding;
    /**
     * Replaced by reference in setFiles, so after that call it is the caller's list.
     */
    private List<GroupFileEntity.MessageListBean> files = new ArrayList<>();
    private long groupId;

    public GroupFileAdapter(Context context, long groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    public int _getItemCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.item_group_file, parent, false);
        return new GroupFileViewHolder(parent.getContext(), binding);

    }

    public void setFiles(List<GroupFileEntity.MessageListBean> msgs) {
        // Keeps the given list itself and redraws every row; the activity passes its own list each
        // time.
        files = msgs;
        notifyDataSetChanged();
    }


    @Override
    public void _onBindViewHolder(GroupFileViewHolder holder, int position) {
        final GroupFileEntity.MessageListBean item = files.get(position);
        holder.bindItem(item);
        // A new click listener is set on every bind, so a recycled row opens the item now at its
        // position.
        holder.binding.fileItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupFileEntity.MessageListBean.MessageDataBean message_data = item.getMessage_data();
                // Rows without message data do nothing on tap and log no event.
                if (message_data == null) {
                    return;
                }
                String fileName = message_data.getFileName();
                // The event is logged before the support check, so it is recorded even when the
                // file cannot be opened.
                logFileView(fileName);
                // A supported file goes to the download screen through its route path, with name,
                // size and URL packed under "chatMsgEntity".
                if (ChatFileDownloadActivity.isSupportedFile(fileName)) {
                    ChatMessageToUserEntity chatMsg = new ChatMessageToUserEntity();
                    chatMsg.setMessageId(chatMsg.getMessageId());
                    chatMsg.setFileName(fileName);
                    chatMsg.setFileSize((int) message_data.getFileSize());
                    chatMsg.setFileUrl(message_data.getFileUrl());
                    ARouter.getInstance().build("/message/ChatFileDownloadActivity")
                            .withParcelable("chatMsgEntity", chatMsg)
                            .navigation();
                }else {
                    ToastUtils.showToast(context, "手机不支持打开该文件！");
                }
            }
        });
    }

    private void logFileView(String fileName){
        // Matching is case-sensitive on the end of the name and needs no dot. "plan.docx" logs
        // viewwordfile, while "PLAN.DOCX" and an empty or null name log viewfile. "docx" does not
        // end in "doc", so both endings are checked.
        if (TextUtils.isEmpty(fileName)){
            logEvent("viewfile");
        }else if (fileName.endsWith("doc") || fileName.endsWith("docx")){
            logEvent("viewwordfile");
        }else if (fileName.endsWith("xls") || fileName.endsWith("xlsx")){
            logEvent("viewexcelfile");
        }else if (fileName.endsWith("ppt") || fileName.endsWith("pptx")){
            logEvent("viewpptfile");
        }else if (fileName.endsWith("pdf")){
            logEvent("viewpdffile");
        }else if (fileName.endsWith("zip")){
            logEvent("viewzipfile");
        }else {
            logEvent("viewfile");
        }
    }

    private void logEvent(String id) {
        // Every event uses "groupfilepage" as its page label and passes the group id cast to int.
        StatisticsUtils.recordEvent(context, id, "groupfilepage", (int) groupId);
    }


    public static class GroupFileViewHolder extends RecyclerView.ViewHolder {
        private ItemGroupFileBinding binding;
        private AvatarLoader avatarLoader;

        public GroupFileViewHolder(Context context, ItemGroupFileBinding binding) {
            super(binding.getRoot());
            avatarLoader = new AvatarLoader();
            this.binding = binding;
        }

        public void bindItem(GroupFileEntity.MessageListBean item) {
            // create_ts is multiplied by 1000 as a long, so it is read as seconds and formatted as
            // milliseconds.
            binding.sendTimeText.setText(TimeUtils.formatTime(item.getCreate_ts() * 1000L));
            avatarLoader.loadAvatar(binding.avatarImage, item.getSender_id());
            binding.senderNameText.setText(item.getSender_name());

            GroupFileEntity.MessageListBean.MessageDataBean message_data = item.getMessage_data();
            if (message_data != null) {
                binding.fileNameText.setText(message_data.getFileName());
                // The type label is taken from the URL, while the icon below is chosen from the
                // file name.
                String ext = extractExtension(message_data.getFileUrl());
                binding.fileTypeText.setText(TextUtils.isEmpty(ext) ? "FILE" : ext);
                binding.fileSizeText.setText(DensityUtils.formatFileSize(Long.valueOf(message_data.getFileSize())));
                binding.fileIconImage.setImageURI(UriUtil.getUriForResourceId(ChatFileDownloadActivity.getFileIcon(message_data.getFileName())));
            } else {
                // Clears the text fields so a recycled holder shows nothing from its previous
                // file.
                binding.fileNameText.setText(null);
                binding.fileTypeText.setText(null);
                binding.fileSizeText.setText(null);
                binding.fileIconImage.setImageURI("");
            }
        }

        private String extractExtension(String fileUrl) {
            if (TextUtils.isEmpty(fileUrl)) {
                return null;
            }
            // Splits on a literal dot and returns the last piece, so a URL ending "report.pdf"
            // gives "pdf". A URL with no dot, or one like "a." where split drops the trailing
            // empty piece, gives null, and the row shows "FILE".
            String[] strs = fileUrl.split("\\.");
            if (strs.length < 2) {
                return null;
            }
            return strs[strs.length - 1];
        }
    }


}
