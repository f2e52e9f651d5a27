/*
 * Lists followed albums as rows showing an icon and a parent name, and reports row taps to the
 * single OnAlbumClickListener set through setListener. A null album list shows zero rows.
 */
package com.zenvetia.bbs.section

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.bbs.LayoutIds
import com.zenvetia.bbs.ViewIds
import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity

class SectionListAdapter(private val context: Context, private val albums: List<ConcernedAlbumsEntity>?) : RecyclerView.Adapter<SectionListAdapter.ViewHolder>() {

    interface OnAlbumClickListener {
        fun onAlbumClick(album: ConcernedAlbumsEntity?)
    }

    private var listener: OnAlbumClickListener? = null

    override fun getItemCount(): Int = albums?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val album = albums?.get(position)
        holder.image.setImageURI(album?.albumIcon)
        holder.name.text = album?.albumParentName
        // The click handler is set again on every bind, so a recycled row reports the album it
        // currently shows. With no listener set, taps are ignored.
        holder.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener?.onAlbumClick(album)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_section_choose_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the view
     * hierarchy again.
     */
    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        val image = item.findViewById<SimpleDraweeView>(ViewIds.image)
        val name = item.findViewById<TextView>(ViewIds.name)
        val layout: View = item.findViewById<RelativeLayout>(ViewIds.layout)
    }

    fun setListener(listener: OnAlbumClickListener?) {
        this.listener = listener
    }
}
