package com.zenvetia.bbs.feed;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

/**
 * What an empty list row shows: a note and a picture.
 */
public class EmptyViewModel {
    public final ObservableField<String> emptyNote = new ObservableField<>("");
    public final ObservableField<Drawable> emptyDrawable = new ObservableField<>();
}
