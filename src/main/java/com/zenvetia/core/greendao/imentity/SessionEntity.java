/*
 * Stores a session as a greenDAO row whose messageId column joins to MessageEntity. The last
 * message is loaded lazily through the DaoSession that __setDaoSession attaches, then cached
 * together with the key it was loaded for. The class also passes between components as a
 * Parcelable that writes the eight columns in a fixed order. The cache, the DAO session and the
 * two list-position fields are not written, so an unparcelled copy has no DAO session and zeroed
 * positions.
 */
package com.zenvetia.core.greendao.imentity;

import com.melsanor.sdjg.lite.DaoSession;
import com.melsanor.sdjg.lite.MessageEntityDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.ToOne;
import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One chat session, keyed by the peer id (the other user, or the group). messageId is the id of its last message.
 */
@Entity
public class SessionEntity implements Parcelable {
    @Id
    private long sessionId;
    private int sessionType;
    private int unreadCount;
    private String lastMessageTime;
    private long messageId;
    private String sessionName;
    private int topState;
    private String updateTime;
    /** Where the chat list was left: its first visible row and that row's top offset; not columns. */
    @Transient
    private long lastVisiblePosition;
    @Transient
    private int lastVisibleOffset;

    @ToOne(joinProperty = "messageId")
    private MessageEntity lastMessage;
    /**
     * The messageId that the cached lastMessage was loaded for; null means it has never been
     * loaded.
     */
    private transient Long lastMessage__resolvedKey;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public SessionEntity() {
    }

    public SessionEntity(long sessionId, int sessionType, int unreadCount, String lastMessageTime, long messageId, String sessionName, int topState, String updateTime) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.unreadCount = unreadCount;
        this.lastMessageTime = lastMessageTime;
        this.messageId = messageId;
        this.sessionName = sessionName;
        this.topState = topState;
        this.updateTime = updateTime;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public int getTopState() {
        return topState;
    }

    public void setTopState(int topState) {
        this.topState = topState;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /** To-one relationship, resolved on first access. */
    public MessageEntity getLastMessage() {
        long __key = this.messageId;
        // Reloads when nothing is cached or messageId has changed since the last load. With the
        // key at 5, setMessageId(7) makes the next call load message 7.
        if (lastMessage__resolvedKey == null || !lastMessage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // An entity built by hand or read from a parcel has no session, so this throws instead
            // of returning a value.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MessageEntityDao targetDao = daoSession.getMessageEntityDao();
            // This may return null when no message row has this id. The null is still cached with
            // the key, so no retry happens until messageId changes.
            MessageEntity lastMessageNew = targetDao.load(__key);
            // The load runs outside the lock, and only the paired write is locked, so the cached
            // value and its key change together.
            synchronized (this) {
                lastMessage = lastMessageNew;
                lastMessage__resolvedKey = __key;
            }
        }
        return lastMessage;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setLastMessage(MessageEntity lastMessage) {
        // messageId is a primitive long with no null key to store, so a null message is refused.
        if (lastMessage == null) {
            throw new DaoException("To-one property 'messageId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.lastMessage = lastMessage;
            // Takes the key from the message and marks it resolved, so the next getLastMessage
            // returns this object without a load.
            messageId = lastMessage.getMessageId();
            lastMessage__resolvedKey = messageId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** Parcels the columns; the last message is loaded again from messageId. */
    protected SessionEntity(Parcel in) {
        // Reads must match writeToParcel field by field, in the same order and with the same
        // types. Adding a column means adding it to both methods.
        sessionId = in.readLong();
        sessionType = in.readInt();
        unreadCount = in.readInt();
        lastMessageTime = in.readString();
        messageId = in.readLong();
        sessionName = in.readString();
        topState = in.readInt();
        updateTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sessionId);
        dest.writeInt(sessionType);
        dest.writeInt(unreadCount);
        dest.writeString(lastMessageTime);
        dest.writeLong(messageId);
        dest.writeString(sessionName);
        dest.writeInt(topState);
        dest.writeString(updateTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild single entities and arrays of them
     * from a parcel.
     */
    public static final Creator<SessionEntity> CREATOR = new Creator<SessionEntity>() {
        @Override
        public SessionEntity createFromParcel(Parcel in) {
            return new SessionEntity(in);
        }

        @Override
        public SessionEntity[] newArray(int size) {
            return new SessionEntity[size];
        }
    };

    public long getLastVisiblePosition() {
        return lastVisiblePosition;
    }

    public int getLastVisibleOffset() {
        return lastVisibleOffset;
    }
}
