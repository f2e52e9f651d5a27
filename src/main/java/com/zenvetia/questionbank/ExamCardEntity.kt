/*
 * A Parcelable data class for a question card entry: id, sequence, a correct flag and a type.
 * writeToParcel and the Parcel constructor must keep the same field order, three ints and then a
 * string. CREATOR is exposed as a static field through @JvmField, which is how Android finds a
 * Parcelable creator. equals and hashCode compare and combine the same four fields.
 */
package com.zenvetia.questionbank

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

data class ExamCardEntity(var questionId: Int,
                          var sequence: Int,
                          var correct: Int,
                          var questionType: String) : Parcelable, IKeepEntity {

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionId)
        parcel.writeInt(sequence)
        parcel.writeInt(correct)
        parcel.writeString(questionType)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }

        if (other is ExamCardEntity) {
            return this.questionId == other.questionId && this.sequence == other.sequence && this.correct == other.correct && this.questionType == other.questionType
        }

        return false
    }

    /**
     * Uses the 31-multiplier combination over the fields that equals compares, so equal cards hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = questionId
        result = 31 * result + sequence
        result = 31 * result + correct
        result = 31 * result + questionType.hashCode()
        return result
    }


    /**
     * A null string read from the parcel becomes "", because questionType cannot be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "") {
    }

    class CardCreator: Parcelable.Creator<ExamCardEntity>{
        override fun createFromParcel(parcel: Parcel): ExamCardEntity {
            return ExamCardEntity(parcel)
        }

        override fun newArray(size: Int): Array<ExamCardEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = CardCreator()
    }
}
