package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

import java.util.List;

/**
 * A page of a group's files, with the backend's field names: the group and its file messages,
 * each with its sender, the time it was sent (unix seconds) and the file.
 */
public class GroupFileEntity implements IKeepEntity {
    private long group_id;
    private List<MessageListBean> message_list;

    public long getGroup_id() {
        return group_id;
    }

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public static class MessageListBean implements IKeepEntity {
        private long message_id;
        private long create_ts;
        private int sender_id;
        private String sender_name;
        private MessageDataBean message_data;

        public long getMessage_id() {
            return message_id;
        }

        public long getCreate_ts() {
            return create_ts;
        }

        public int getSender_id() {
            return sender_id;
        }

        public String getSender_name() {
            return sender_name;
        }

        public MessageDataBean getMessage_data() {
            return message_data;
        }

        public static class MessageDataBean implements IKeepEntity {
            private String fileName;
            private long fileSize;
            private String fileUrl;

            public String getFileName() {
                return fileName;
            }

            public long getFileSize() {
                return fileSize;
            }

            public String getFileUrl() {
                return fileUrl;
            }
        }
    }
}
