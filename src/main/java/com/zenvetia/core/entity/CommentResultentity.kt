/*
 * Wraps one page of comments and its paging counters for parcelling. The list is written first and
 * the five counters after it, and the Parcel constructor reads them back in that same order.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

class CommentResultentity() : Parcelable{

   var list :List<CommentEntity> = emptyList()
   /**
    * The paging counters are stored as given, and nothing here checks them against each other or
    * against the list size.
    */
   var pageNum :Int = 0
   var pageSize :Int = 0
   var pages :Int = 0
   var size :Int = 0
   var total :Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(list)
        dest.writeInt(pageNum)
        dest.writeInt(pageSize)
        dest.writeInt(pages)
        dest.writeInt(size)
        dest.writeInt(total)
    }

    override fun describeContents(): Int = 0


    constructor(source: Parcel):this(){
        // the default empty list cannot take elements, so read into a mutable one
        list = ArrayList<CommentEntity>().apply {
            source.readList(this,CommentEntity.javaClass.classLoader)
        }
        pageNum = source.readInt()
        pageSize = source.readInt()
        pages = source.readInt()
        size = source.readInt()
        total = source.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentResultentity> = object : Parcelable.Creator<CommentResultentity> {
            // Each CommentEntity in the list is rebuilt through that class's own parcelling.
            override fun createFromParcel(source: Parcel): CommentResultentity = CommentResultentity(source)
            override fun newArray(size: Int): Array<CommentResultentity?> = arrayOfNulls(size)
        }
    }
}
