/*
 * Models one reply in a comment thread: who replied to whom, under which answer, and when. It is a
 * bindable object that can also travel in Android parcels. Each setter stores the new value before
 * calling notifyPropertyChanged with its PropertyIds entry, so bound views read the updated value.
 * writeToParcel and the parcel constructor follow one order of ten fields, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.PropertyIds

/**
 * The no-argument constructor leaves ids and user ids at 0 and all text fields empty.
 */
class ReplyEntity() : BaseObservable(), Parcelable {

    @Bindable
    var id: Int = 0//回复id
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.id)
        }
    @Bindable
    var commentAnswerId = 0//答复详情id
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.commentAnswerId)
        }
    @Bindable
    var replyAnswerId = 0//被回复id
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.replyAnswerId)
        }
    @Bindable
    var replyType = ""//回复的类型
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.replyType)
        }
    @Bindable
    var content = ""//评论内容
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.content)
        }
    @Bindable
    var uid = 0// 回复人id
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.uid)
        }
    @Bindable
    var nickname = ""// 回复人昵称
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.nickname)
        }
    @Bindable
    var toUid = 0// 被回复人id
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.toUid)
        }
    @Bindable
    var toNickName = ""// 被回复人昵称
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.toNickName)
        }
    /**
     * addTime is held as a plain string, so no date parsing or formatting happens in this class.
     */
    @Bindable
    var addTime = ""//     回复时间
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.addTime)
        }

    /**
     * Ints and strings interleave in a fixed order; reordering either side, or adding a field to
     * only one side, shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(commentAnswerId)
        dest.writeInt(replyAnswerId)
        dest.writeString(replyType)
        dest.writeString(content)
        dest.writeInt(uid)
        dest.writeString(nickname)
        dest.writeInt(toUid)
        dest.writeString(toNickName)
        dest.writeString(addTime)
    }

    override fun describeContents(): Int = 0

    /**
     * Strings read as null become empty, keeping the non-null property types.
     */
    constructor(source: Parcel) : this() {
        id = source.readInt()
        commentAnswerId = source.readInt()
        replyAnswerId = source.readInt()
        replyType = source.readString() ?: ""
        content = source.readString() ?: ""
        uid = source.readInt()
        nickname = source.readString() ?: ""
        toUid = source.readInt()
        toNickName = source.readString() ?: ""
        addTime = source.readString() ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplyEntity> = object : Parcelable.Creator<ReplyEntity> {
            override fun createFromParcel(source: Parcel): ReplyEntity = ReplyEntity(source)
            override fun newArray(size: Int): Array<ReplyEntity?> = arrayOfNulls(size)
        }
    }
}
