/*
 * Holds one video post as a data-binding observable that can travel in a Parcel. Each setter
 * stores its value and notifies only its own PropertyIds entry. No property here is derived from
 * another, so the caller must update related fields such as likeIt and praiseCount together. The
 * Parcel constructor reads fields in the same order writeToParcel writes them, and CREATOR
 * rebuilds instances from that stream.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.PropertyIds

class VideoEntity() : BaseObservable(), Parcelable {

    /**
     * Runs after the no-arg constructor, so every value goes through its notifying setter; a null
     * string read back becomes "".
     */
    constructor(parcel: Parcel) : this() {
        topicQuestionId = parcel.readInt()
        createUserName = parcel.readString() ?: ""
        createUserImageUrl = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        type = parcel.readString() ?: ""
        coverUrl = parcel.readString() ?: ""
        videoUrl = parcel.readString() ?: ""
        commentCount = parcel.readInt()
        praiseCount = parcel.readInt()
        // Only 1 reads back as true, matching the 1/0 int written for likeIt.
        likeIt = parcel.readInt() == 1
        contentType = parcel.readInt()
    }

    @get:Bindable
    var commentCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.commentCount)
        }

    /**
     * Changing this does not change praiseCount; the two are set and notified independently.
     */
    @get:Bindable
    var likeIt: Boolean = false            // 是否喜欢
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.likeIt)
        }

    @get:Bindable
    var praiseCount: Int = 0               // 点赞
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.praiseCount)
        }

    @get:Bindable
    var topicQuestionId: Int = 0           // 话题id
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.topicQuestionId)
        }

    @get:Bindable
    var createUserName: String = ""        // 头像用户名称
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.createUserName)
        }

    @get:Bindable
    var createUserImageUrl: String = ""        // 头像用户
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.createUserImageUrl)
        }

    @get:Bindable
    var content: String = ""        // 视频内容
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.content)
        }

    @get:Bindable
    var type: String = ""      // 类型
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.type)
        }

    @get:Bindable
    var coverUrl: String = ""        // 封面
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.coverUrl)
        }

    @get:Bindable
    var videoUrl: String = ""        // 视频地址
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.videoUrl)
        }

    /**
     * The 9 only holds for objects built with the no-arg constructor; the Parcel constructor
     * replaces it with the written value.
     */
    @get:Bindable
    var contentType: Int = 9        // 内容类型
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.contentType)
        }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format; adding a field means adding it at the same position in
     * the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(topicQuestionId)
        parcel.writeString(createUserName)
        parcel.writeString(createUserImageUrl)
        parcel.writeString(content)
        parcel.writeString(type)
        parcel.writeString(coverUrl)
        parcel.writeString(videoUrl)
        parcel.writeInt(commentCount)
        parcel.writeInt(praiseCount)
        parcel.writeInt(if (likeIt) 1 else 0)
        parcel.writeInt(contentType)
    }

    /**
     * Named CREATOR so the Parcelable machinery can find it and call createFromParcel and
     * newArray.
     */
    companion object CREATOR : Parcelable.Creator<VideoEntity> {
        override fun createFromParcel(parcel: Parcel): VideoEntity {
            return VideoEntity(parcel)
        }

        override fun newArray(size: Int): Array<VideoEntity?> {
            return arrayOfNulls(size)
        }
    }

}
