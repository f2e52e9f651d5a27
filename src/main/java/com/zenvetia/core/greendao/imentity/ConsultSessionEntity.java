/*
 * Persists consult sessions through greenDAO, one row each: the teacher's IM id, name and avatar,
 * a welcome text, an unread counter and the id of the last message. A row is built either empty
 * and filled through setters, or in one step through the all-column constructor. No method checks
 * or derives a value.
 */
package com.zenvetia.core.greendao.imentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A consult session with a teacher: sessionId is its order id (a chance id for skynet consults).
 */
@Entity
public class ConsultSessionEntity {
    /**
     * Surrogate key, left null on a new session so the database assigns it on insert. sessionId is
     * an ordinary column, so nothing here stops two rows from sharing one sessionId.
     */
    @Id(autoincrement = true)
    private Long id;
    private int sessionId;
    /**
     * The only boxed number, so it can be null. Unboxing it straight into an int throws
     * NullPointerException when it is null, while the primitive columns cannot hold null at all.
     */
    private Integer sessionType;
    private int consultId;
    private int familyId;
    private String familyName;
    private String secProjName;
    private int teacherImId;
    private String teacherName;
    private String teacherAvatar;
    private String welcome;
    private int unreadCount;
    /**
     * A long, the same type as MessageEntity's messageId key, so it can hold any stored message id
     * without narrowing.
     */
    private long lastMessageId;

    public ConsultSessionEntity() {
    }

    /**
     * Takes every column in field order. When a column is added, the field list and this parameter
     * list must change together, because swapped arguments of the same type (the many ints and
     * Strings) still compile.
     */
    public ConsultSessionEntity(Long id, int sessionId, Integer sessionType, int consultId, int familyId, String familyName, String secProjName, int teacherImId, String teacherName, String teacherAvatar, String welcome, int unreadCount, long lastMessageId) {
        this.id = id;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.consultId = consultId;
        this.familyId = familyId;
        this.familyName = familyName;
        this.secProjName = secProjName;
        this.teacherImId = teacherImId;
        this.teacherName = teacherName;
        this.teacherAvatar = teacherAvatar;
        this.welcome = welcome;
        this.unreadCount = unreadCount;
        this.lastMessageId = lastMessageId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getSessionType() {
        return sessionType;
    }

    public void setSessionType(Integer sessionType) {
        this.sessionType = sessionType;
    }

    public int getConsultId() {
        return consultId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getSecProjName() {
        return secProjName;
    }

    public void setSecProjName(String secProjName) {
        this.secProjName = secProjName;
    }

    public int getTeacherImId() {
        return teacherImId;
    }

    public void setTeacherImId(int teacherImId) {
        this.teacherImId = teacherImId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }
}
