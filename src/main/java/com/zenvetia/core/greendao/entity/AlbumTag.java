package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

/**
 * A post's section: the college (parent album) and the section in it (child album), with its name.
 */
public class AlbumTag implements IKeepEntity {
    private int albumParentId;
    private int albumChildId;
    private String albumName;

    public int getAlbumParentId() {
        return albumParentId;
    }

    public int getAlbumChildId() {
        return albumChildId;
    }

    public String getAlbumName() {
        return albumName;
    }
}
