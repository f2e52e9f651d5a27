package com.zenvetia.core.greendao.dao;

import com.zenvetia.core.IKeepEntity;

/**
 * A college (parent album) of the community, as the section pages list it: the user's followed
 * ones or all of them. albumChildId is 0 for the college itself.
 */
public class ConcernedAlbumsEntity implements IKeepEntity {
    private int albumParentId;
    private int albumChildId;
    private String albumParentName;
    private String albumIcon;

    public int getAlbumParentId() {
        return albumParentId;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public int getAlbumChildId() {
        return albumChildId;
    }

    public String getAlbumParentName() {
        return albumParentName;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public String getAlbumIcon() {
        return albumIcon;
    }
}
