package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

import java.util.List;

/**
 * A college's page head: its name, icon, follower count, whether it shows its agency introduction
 * (1) and its sections.
 */
public class AlbumParentDetailEntity implements IKeepEntity {
    private int albumParentId;
    private String albumName;
    private String albumIcon;
    private int isAgencyShow;
    private int albumConcernedPersonNum;
    private List<AlbumTag> albumChilds;

    public int getAlbumParentId() {
        return albumParentId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumIcon() {
        return albumIcon;
    }

    public int getIsAgencyShow() {
        return isAgencyShow;
    }

    public int getAlbumConcernedPersonNum() {
        return albumConcernedPersonNum;
    }

    public List<AlbumTag> getAlbumChilds() {
        return albumChilds;
    }
}
