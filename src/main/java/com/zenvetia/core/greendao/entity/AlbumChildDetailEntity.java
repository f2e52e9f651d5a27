package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

import java.util.List;

/**
 * A section's page head: the section (its short name and icon) with the college it belongs to
 * (name, icon, follower count, agency flag) and that college's sections.
 */
public class AlbumChildDetailEntity implements IKeepEntity {
    private int albumChildId;
    private String albumShortName;
    private String albumIcon;
    private int albumParentId;
    private String albumParentName;
    private String parentAlbumIcon;
    private int parentIsAgencyShow;
    private int parentAlbumConcernedPersonNum;
    private List<AlbumTag> albumChilds;

    public int getAlbumChildId() {
        return albumChildId;
    }

    public String getAlbumShortName() {
        return albumShortName;
    }

    public String getAlbumIcon() {
        return albumIcon;
    }

    public int getAlbumParentId() {
        return albumParentId;
    }

    public String getAlbumParentName() {
        return albumParentName;
    }

    public String getParentAlbumIcon() {
        return parentAlbumIcon;
    }

    public int getParentIsAgencyShow() {
        return parentIsAgencyShow;
    }

    public int getParentAlbumConcernedPersonNum() {
        return parentAlbumConcernedPersonNum;
    }

    public List<AlbumTag> getAlbumChilds() {
        return albumChilds;
    }
}
