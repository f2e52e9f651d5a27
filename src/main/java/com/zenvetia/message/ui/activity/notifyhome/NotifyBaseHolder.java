/*
 * Base holder for a notice-list row: each subclass fills its row view from the one item handed to
 * bind.
 */
package com.zenvetia.message.ui.activity.notifyhome;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.greendao.entity.NotifyReadInterface;

/**
 * A row of the notice lists.
 */
public abstract class NotifyBaseHolder extends RecyclerView.ViewHolder {

    public NotifyBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(NotifyReadInterface item);
}
