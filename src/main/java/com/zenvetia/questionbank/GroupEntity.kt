/*
 * Holds one question type together with its answer cards and makes the pair parcelable.
 */
package com.zenvetia.questionbank

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

data class GroupEntity(
        var questionType: String,
        var groupList: MutableList<ExamCardEntity>?
) : Parcelable, IKeepEntity {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null type string becomes
     * empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.createTypedArrayList(ExamCardEntity.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionType)
        // The cards are written as a typed list so the constructor can rebuild them with
        // ExamCardEntity.CREATOR.
        parcel.writeTypedList(groupList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupEntity> {
        override fun createFromParcel(parcel: Parcel): GroupEntity {
            return GroupEntity(parcel)
        }

        override fun newArray(size: Int): Array<GroupEntity?> {
            return arrayOfNulls(size)
        }
    }
}
