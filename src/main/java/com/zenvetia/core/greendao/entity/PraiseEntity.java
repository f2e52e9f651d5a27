package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

/**
 * A praise the user received: its title (remark) and text, what was praised (serviceType 1 is the
 * user's service; otherwise a post, a reply when postSlaveId is set) and the praised item's picture.
 */
public class PraiseEntity implements IKeepEntity {
    private String remark;
    private String content;
    private int serviceType;
    private String linkUrl;
    private int postSlaveId;

    public String getRemark() {
        return remark;
    }

    public String getContent() {
        return content;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPostSlaveId() {
        return postSlaveId;
    }
}
