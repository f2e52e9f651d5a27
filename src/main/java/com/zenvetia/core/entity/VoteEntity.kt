/*
 * Holds one feed vote so it can travel in an Intent, as openVote passes it under the key
 * voteEntity, and be rebuilt on the other screen. Each class writes its fields to a Parcel, and
 * its Parcel constructor reads them back in exactly the same order; the options are written inside
 * the vote as a typed list.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

/**
 * A two-option vote of the community feed: its question, who started it, its options with their
 * counts and the option the user chose (0 for none). feedPosition is the row it stands in.
 */
class VoteEntity() : IKeepEntity, Parcelable {
    var id: Int = 0
    var topicQuestionId: Int = 0
    var content: String? = null
    var createUserName: String? = null
    var createUserImageUrl: String? = null
    var userSelectedOptionId: Int = 0
    var feedPosition: Int = 0
    var optionList: List<Option> = emptyList()

    /**
     * One side of the vote and how many chose it.
     */
    class Option() : IKeepEntity, Parcelable {
        var id: Int = 0
        var content: String? = null
        var selectedCount: Int = 0

        // Reads id, content and selectedCount in the order writeToParcel wrote them; changing one
        // order without the other shifts every later field.
        constructor(parcel: Parcel) : this() {
            id = parcel.readInt()
            content = parcel.readString()
            selectedCount = parcel.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(content)
            dest.writeInt(selectedCount)
        }

        override fun describeContents(): Int = 0

        // Named CREATOR so the outer class gets the static CREATOR field that Parcelable requires.
        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel) = Option(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Option>(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        topicQuestionId = parcel.readInt()
        content = parcel.readString()
        createUserName = parcel.readString()
        createUserImageUrl = parcel.readString()
        userSelectedOptionId = parcel.readInt()
        feedPosition = parcel.readInt()
        // A null list from the parcel becomes empty, so optionList is never null after reading.
        optionList = parcel.createTypedArrayList(Option.CREATOR) ?: emptyList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(topicQuestionId)
        dest.writeString(content)
        dest.writeString(createUserName)
        dest.writeString(createUserImageUrl)
        dest.writeInt(userSelectedOptionId)
        dest.writeInt(feedPosition)
        // Each Option is written through its own writeToParcel, which is why reading needs
        // Option.CREATOR.
        dest.writeTypedList(optionList)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VoteEntity> {
        override fun createFromParcel(parcel: Parcel) = VoteEntity(parcel)
        override fun newArray(size: Int) = arrayOfNulls<VoteEntity>(size)
    }
}
