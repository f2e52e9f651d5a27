/*
 * A plain greenDAO row that records, for one session and chat type, the two message ids bounding
 * what is still to fetch. Several rows may share a sessionId because the key is a separate id.
 */
package com.zenvetia.core.greendao.imentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A gap of messages a session still has to fetch from the server: from pullId up to curId.
 */
@Entity
public class OffLineEntity {
    /**
     * The id is a boxed Long with autoincrement, so leave it null on a new row and the database
     * assigns the next number.
     */
    @Id(autoincrement = true)
    private Long id;
    private long sessionId;
    /**
     * Unlike the other numeric fields this one is boxed, so a row may hold no chat type, and
     * unboxing that to int throws NullPointerException.
     */
    private Integer chatType;
    private long curId;
    private long pullId;

    public OffLineEntity() {
    }

    public OffLineEntity(Long id, long sessionId, Integer chatType, long curId, long pullId) {
        this.id = id;
        this.sessionId = sessionId;
        this.chatType = chatType;
        this.curId = curId;
        this.pullId = pullId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public long getCurId() {
        return curId;
    }

    public void setCurId(long curId) {
        this.curId = curId;
    }

    public long getPullId() {
        return pullId;
    }

    public void setPullId(long pullId) {
        this.pullId = pullId;
    }
}
