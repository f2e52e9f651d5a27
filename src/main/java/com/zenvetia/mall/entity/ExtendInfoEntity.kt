/*
 * Holds extended class-type details (video and thumbnail URLs, feature text, service and audience
 * lists, learning target and teacher introductions) as a data-binding observable that can also be
 * written to a Parcel. Each setter stores the value, then calls notifyPropertyChanged with its BR
 * id so bound views refresh. The Parcel constructor and writeToParcel must read and write the
 * seven fields in the same order. CREATOR rebuilds instances through that constructor.
 */
package com.zenvetia.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.mall.BR

class ExtendInfoEntity() : BaseObservable(), Parcelable {

    @Bindable
    var videoUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.videoUrl)
        }
    @Bindable
    var thumbnailPicUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.thumbnailPicUrl)
        }
    @Bindable
    var classTypeFeature: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.classTypeFeature)
        }

    /**
     * Nullable because createStringArrayList returns null when a null list was written to the
     * Parcel.
     */
    @Bindable
    var correspondingServiceList: MutableList<String>? = mutableListOf()
        set(value) {
            field = value
            notifyPropertyChanged(BR.correspondingServiceList)
        }
    @Bindable
    var applicationPeopleList: MutableList<String>? = mutableListOf()
        set(value) {
            field = value
            notifyPropertyChanged(BR.applicationPeopleList)
        }
    @Bindable
    var learningTarget: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.learningTarget)
        }
    @Bindable
    var teacherIntroduceList: MutableList<TeacherInfo>? = mutableListOf()
        set(value) {
            field = value
            notifyPropertyChanged(BR.teacherIntroduceList)
        }

    /**
     * Assigns through the setters, so each read also fires a change notification; any field added
     * here must be added at the same position in writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        // A null string from the Parcel falls back to empty, keeping the property's non-null
        // String type.
        videoUrl = parcel.readString() ?: ""
        thumbnailPicUrl = parcel.readString() ?: ""
        classTypeFeature = parcel.readString() ?: ""
        correspondingServiceList = parcel.createStringArrayList()
        applicationPeopleList = parcel.createStringArrayList()
        learningTarget = parcel.readString() ?: ""
        // TeacherInfo is passed as the Creator, so its companion must implement
        // Parcelable.Creator<TeacherInfo>.
        teacherIntroduceList = parcel.createTypedArrayList(TeacherInfo)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUrl)
        parcel.writeString(thumbnailPicUrl)
        parcel.writeString(classTypeFeature)
        parcel.writeStringList(correspondingServiceList)
        parcel.writeStringList(applicationPeopleList)
        parcel.writeString(learningTarget)
        parcel.writeTypedList(teacherIntroduceList)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable framework
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<ExtendInfoEntity> {
        override fun createFromParcel(parcel: Parcel): ExtendInfoEntity {
            return ExtendInfoEntity(parcel)
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<ExtendInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
