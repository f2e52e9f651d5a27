/*
 * Inflates one sign-in picture row. On each bind, it loads the picture from its path and sets the
 * check overlay from the selected flag.
 */
package com.zenvetia.message.ui.chat.signin.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.message.DrawableIds
import com.zenvetia.message.LayoutIds
import com.zenvetia.message.ViewIds

class GroupSigninViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_group_signin_pic, parent, false)) {

    fun bind(imagePath: String?, checked: Boolean) {
        itemView.findViewById<SimpleDraweeView>(ViewIds.item_signin_preview).setImageURI(imagePath)
        // Both branches set a drawable, so a recycled holder that was checked before is reset to
        // the blank placeholder when its new item is unchecked.
        if (checked) {
            itemView.findViewById<SimpleDraweeView>(ViewIds.item_signin_check).setActualImageResource(DrawableIds.icon_group_signin_checked)
        } else {
            itemView.findViewById<SimpleDraweeView>(ViewIds.item_signin_check).setActualImageResource(DrawableIds.icon_image_emoji_blank_placeholder)
        }
    }
}
