/*
 * Holds one comment with its reply list as a data-binding observable that can also be parcelled.
 * Each property setter stores the value and then calls notifyPropertyChanged with its generated BR
 * id, so bound views refresh on every assignment. writeToParcel and the Parcel constructor mirror
 * each other field for field, so any added field must go into both at the same position.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.BR

class CommentEntity : BaseObservable, Parcelable {

    /**
     * The Bindable getter is what generates the BR.id constant that the setter notifies with, and
     * every property below follows the same pattern.
     */
    @get:Bindable
    var id: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.id)
        }

    @get:Bindable
    var uid: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.uid)
        }

    @get:Bindable
    var nickname: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.nickname)
        }

    @get:Bindable
    var imageUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.imageUrl)
        }

    @get:Bindable
    var topicQuestionId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.topicQuestionId)
        }

    @get:Bindable
    var content: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.content)
        }

    @get:Bindable
    var likeCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.likeCount)
        }

    @get:Bindable
    var likeIt: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.likeIt)
        }

    @get:Bindable
    var addTime: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.addTime)
        }

    @get:Bindable
    var replyAnswerList: ArrayList<ReplyEntity> = ArrayList()
        set(value) {
            field = value
            notifyPropertyChanged(BR.replyAnswerList)
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeInt(uid)
            writeString(nickname)
            writeString(imageUrl)
            writeInt(topicQuestionId)
            writeString(content)
            writeInt(likeCount)
            // likeIt travels as an int, 1 for true and 0 for false, and is restored by comparing
            // with 1; for example, true is written as 1 and read back as true.
            writeInt((if (likeIt) 1 else 0))
            writeString(addTime)
            writeList(replyAnswerList)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor()


    /**
     * Assigns through the setters, so each read fires a property notification, though a freshly
     * built object has no observers yet.
     */
    constructor(source: Parcel):this(){
        with(source){
            id = readInt()
            uid = readInt()
            nickname = readString() ?: ""
            imageUrl = readString() ?: ""
            topicQuestionId = readInt()
            content = readString() ?: ""
            likeCount = readInt()
            likeIt = (readInt() == 1)
            addTime = readString() ?: ""
            // readList appends into the list replyAnswerList already holds instead of assigning a
            // new one, so the replyAnswerList setter and its notification do not run.
            readList(replyAnswerList,ReplyEntity.javaClass.classLoader)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentEntity> = object : Parcelable.Creator<CommentEntity> {
            override fun createFromParcel(source: Parcel): CommentEntity = CommentEntity(source)
            override fun newArray(size: Int): Array<CommentEntity?> = arrayOfNulls(size)
        }
    }

}
