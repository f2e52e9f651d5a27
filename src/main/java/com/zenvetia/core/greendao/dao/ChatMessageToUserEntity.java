/*
 * Stores one chat message between two users as a greenDAO entity, with optional file columns
 * (name, size, address), and lets it travel between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the same nine fields in the same order, and CREATOR passes
 * each parcel to that constructor. A field added on one side must be added at the same position on
 * the other, or every later value is read into the wrong field.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A message of the old single chat, kept for its history and files.
 */
@Entity
public class ChatMessageToUserEntity implements Parcelable {
    /**
     * messageId is the primary key, and as a primitive long it holds 0 until a value is set.
     */
    @Id
    private long messageId;
    private int messageType;
    private long fromUserId;
    private long toUserId;
    private String content;
    private String sendTime;
    private String fileName;
    private long fileSize;
    private String fileUrl;

    /**
     * Leaves every number at 0 and every string at null.
     */
    public ChatMessageToUserEntity() {
    }

    public ChatMessageToUserEntity(long messageId, int messageType, long fromUserId, long toUserId, String content, String sendTime, String fileName, long fileSize, String fileUrl) {
        this.messageId = messageId;
        this.messageType = messageType;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.content = content;
        this.sendTime = sendTime;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileUrl = fileUrl;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /** Parcels the columns. */
    protected ChatMessageToUserEntity(Parcel in) {
        // Reads in the exact order writeToParcel wrote: long, int, long, long, three strings,
        // long, string. Reading fileSize before fileName, for example, would take the name's bytes
        // as a number and shift fileUrl as well.
        messageId = in.readLong();
        messageType = in.readInt();
        fromUserId = in.readLong();
        toUserId = in.readLong();
        content = in.readString();
        sendTime = in.readString();
        fileName = in.readString();
        fileSize = in.readLong();
        fileUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(messageId);
        dest.writeInt(messageType);
        dest.writeLong(fromUserId);
        dest.writeLong(toUserId);
        // content, sendTime, fileName and fileUrl may be null; writeString and readString carry a
        // null through unchanged.
        dest.writeString(content);
        dest.writeString(sendTime);
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeString(fileUrl);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<ChatMessageToUserEntity> CREATOR = new Creator<ChatMessageToUserEntity>() {
        @Override
        public ChatMessageToUserEntity createFromParcel(Parcel in) {
            // Each call builds a new entity starting at the parcel's current read position.
            return new ChatMessageToUserEntity(in);
        }

        @Override
        public ChatMessageToUserEntity[] newArray(int size) {
            // The array starts with every entry null.
            return new ChatMessageToUserEntity[size];
        }
    };
}
