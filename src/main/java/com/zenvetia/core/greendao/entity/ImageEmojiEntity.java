package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

/**
 * A picture emoji of the chat: its name and picture.
 */
public class ImageEmojiEntity implements IKeepEntity {
    private String name;
    private String picUrl;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
