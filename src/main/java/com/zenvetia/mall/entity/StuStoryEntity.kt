/*
 * Describes a video story with four observable string fields that can also travel between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must handle the fields in
 * the same order (videoUrl, coverUrl, storyName, storyId) because a parcel is read back by
 * position. The CREATOR companion routes unparcelling through that constructor.
 */
package com.zenvetia.mall.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.IKeepEntity
import com.zenvetia.mall.BR

/**
 * 视频简介
 */
class StuStoryEntity() : BaseObservable(), IKeepEntity, Parcelable {

    @Bindable
    var videoUrl = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.videoUrl)
        }

    @Bindable
    var coverUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.coverUrl)
        }

    @Bindable
    var storyName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.storyName)
        }

    @Bindable
    var storyId: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.storyId)
        }


    constructor(parcel: Parcel) : this() {
        // A null read falls back to the empty string, which keeps every field non-null; each
        // assignment also fires its change notification.
        videoUrl = parcel.readString() ?: ""
        coverUrl = parcel.readString() ?: ""
        storyName = parcel.readString() ?: ""
        storyId = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUrl)
        parcel.writeString(coverUrl)
        parcel.writeString(storyName)
        parcel.writeString(storyId)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StuStoryEntity> {
        override fun createFromParcel(parcel: Parcel): StuStoryEntity {
            return StuStoryEntity(parcel)
        }

        override fun newArray(size: Int): Array<StuStoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
