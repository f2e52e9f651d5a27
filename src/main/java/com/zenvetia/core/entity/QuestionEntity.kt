/*
 * Models a question with its answer, counters, like state and attached comment list for data
 * binding, and carries it across Android parcels. Every setter stores the value and then calls
 * notifyPropertyChanged with the matching PropertyIds entry. writeToParcel and the parcel
 * constructor share one field order, and CREATOR calls that constructor to rebuild an instance.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.PropertyIds

class QuestionEntity() : BaseObservable(), Parcelable {

    @Bindable
    var id = 0//问题ID
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.id)
        }

    @Bindable
    var categoryId = 0//分类ID
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.categoryId)
        }

    @Bindable
    var questionContent = ""//问题内容
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.questionContent)
        }

    @Bindable
    var answerContent = ""//答复内容
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.answerContent)
        }

    @Bindable
    var replyCount = 0//回复数
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.replyCount)
        }

    @Bindable
    var likeCount = 0//点赞数
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.likeCount)
        }

    @Bindable
    var likeIt = false//是否点过赞
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.likeIt)
        }

    /**
     * Defaults to an immutable empty list; replacing the whole list notifies bindings, while
     * changes made inside a list already passed in do not.
     */
    @Bindable
    var commentsAnswerList: List<CommentEntity> = emptyList()//该答复下的回复集合
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.commentsAnswerList)
        }

    /**
     * Builds the display text from likeCount; with likeCount 12 it returns "12人觉得特牛".
     */
    fun likeContent(): String {
        return "${likeCount}人觉得特牛"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(categoryId)
        dest.writeString(questionContent)
        dest.writeString(answerContent)
        dest.writeInt(replyCount)
        dest.writeInt(likeCount)
        // likeIt goes out as an Int, 1 for true and 0 for false; the reader treats only 1 as true,
        // so any other value reads back as false.
        dest.writeInt(if (likeIt) 1 else 0)
        dest.writeList(commentsAnswerList)
    }

    override fun describeContents(): Int = 0

    constructor(source: Parcel) : this() {
        id = source.readInt()
        categoryId = source.readInt()
        questionContent = source.readString() ?: ""
        answerContent = source.readString() ?: ""
        replyCount = source.readInt()
        likeCount = source.readInt()
        likeIt = source.readInt() == 1
        // the default list is immutable, so read into a fresh one
        val comments = ArrayList<CommentEntity>()
        // readList appends the parceled elements into the given list; the cast lets the typed
        // ArrayList be passed where readList takes a MutableList of Any?.
        source.readList(comments as MutableList<Any?>, CommentEntity.javaClass.classLoader)
        commentsAnswerList = comments
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionEntity> = object : Parcelable.Creator<QuestionEntity> {
            override fun createFromParcel(source: Parcel): QuestionEntity = QuestionEntity(source)
            override fun newArray(size: Int): Array<QuestionEntity?> = arrayOfNulls(size)
        }
    }
}
