package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

/**
 * One notice of the notice centre, with the backend's field names: its kind (messageType: WEB_URL,
 * MESSAGE_CHANNEL, QUESTION, MEDAL, APPOINT_CONSULT), what it shows (title, content, image, the
 * time it changed in milliseconds), where a tap leads (linkUrl, skipType, serviceId, type), the
 * group or class it belongs to (relId) and whether the user has read it.
 */
public class NotifyListItemEntity implements NotifyListEntityUIInterface, IKeepEntity {
    private int messageId;
    private String messageType;
    private String title;
    private String content;
    private String image;
    private long modifyTime;
    private String linkUrl;
    private int skipType;
    private int type;
    private String serviceId;
    private int relId;
    private boolean showGotoDetail;
    private boolean readFlag;

    public int getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getSkipType() {
        return skipType;
    }

    public int getType() {
        return type;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getRelId() {
        return relId;
    }

    public boolean isShowGotoDetail() {
        return showGotoDetail;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    @Override
    public boolean isRead() {
        return readFlag;
    }
}
