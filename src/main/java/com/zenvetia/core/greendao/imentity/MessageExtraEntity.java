/*
 * Holds no logic. greenDAO maps each field to a column of one table, and the class only carries
 * values between that table and callers through its two constructors and its getter/setter pairs.
 * A row is found by messageId, so a message has at most one row of media details.
 */
package com.zenvetia.core.greendao.imentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Media details of a picture, voice or file message, keyed by the message id.
 */
@Entity
public class MessageExtraEntity {
    /**
     * This is a primitive long key with no autoincrement, so it is never null and the caller must
     * set it. An entity made with the empty constructor has key 0 until then.
     */
    @Id
    private long messageId;
    private int type;
    private String fileId;
    private String url;
    private String thumbnailUrl;
    private String localPath;
    private int duration;
    private int status;
    private String fileName;
    private long fileSize;

    /**
     * Leaves every number at 0 and every String null.
     */
    public MessageExtraEntity() {
    }

    /**
     * Arguments follow the field order. fileId, url, thumbnailUrl and localPath are four adjacent
     * Strings, so swapping two of them still compiles and stores each value in the wrong column.
     */
    public MessageExtraEntity(long messageId, int type, String fileId, String url, String thumbnailUrl, String localPath, int duration, int status, String fileName, long fileSize) {
        this.messageId = messageId;
        this.type = type;
        this.fileId = fileId;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.localPath = localPath;
        this.duration = duration;
        this.status = status;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
