package com.zenvetia.bbs.send;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * The new-post screen's state: the album (section) the post goes to, the input's hint, whether
 * the content may be sent and whether the send button is on. The layouts read sendable, hint and
 * enable; the screen sets the same fields as sendEnabled, hintText and contentValid.
 */
public class SendPostViewModel {
    public final ObservableInt albumParentId = new ObservableInt(0);
    public final ObservableInt albumChildId = new ObservableInt(0);
    public final ObservableBoolean sendable = new ObservableBoolean(false);
    public final ObservableField<String> hint = new ObservableField<>("");
    public final ObservableBoolean enable = new ObservableBoolean(false);
    public final ObservableBoolean sendEnabled = sendable;
    public final ObservableField<String> hintText = hint;
    public final ObservableBoolean contentValid = enable;

    /** The section the caller passed to the screen (its albumParentId and albumChildId extras). */
    public SendPostViewModel(Context context) {
        if (context instanceof Activity) {
            albumParentId.set(((Activity) context).getIntent().getIntExtra("albumParentId", 0));
            albumChildId.set(((Activity) context).getIntent().getIntExtra("albumChildId", 0));
        }
    }
}
