package com.zenvetia.core.greendao.dao;

import java.io.Serializable;

/**
 * A chat file's download: the message it came with (bundle), its names, where it comes from
 * (filePath, the URL, which is also the record's key) and where it is saved (dir), its size and
 * the bytes loaded so far (endPos, null before the first chunk), its status (1 queued, 2 paused,
 * 3 loading, 4 done, 5 failed), whether the user opened it, and when it was first started.
 */
public class DownloadIndexEntity implements Serializable {
    private int bundleId;
    private String bundleName;
    private String fileName;
    private String filePath;
    private String dir;
    private long size;
    private Long endPos;
    private Integer status;
    private String createTime;
    private Boolean hasOpen;
    private Long addTime;

    public int getBundleId() {
        return bundleId;
    }

    /**
     * The id of the message the file came with.
     */
    public void setBundleId(long bundleId) {
        this.bundleId = (int) bundleId;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Long getEndPos() {
        return endPos;
    }

    public void setEndPos(Long endPos) {
        this.endPos = endPos;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Boolean getHasOpen() {
        return hasOpen;
    }

    public void setHasOpen(Boolean hasOpen) {
        this.hasOpen = hasOpen;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }
}
