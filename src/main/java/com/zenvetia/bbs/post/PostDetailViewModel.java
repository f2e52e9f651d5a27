package com.zenvetia.bbs.post;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.melsanor.sdjg.lite.ui.newlearn.FreeCourseEntity;

/**
 * The post detail header's model (bound by HeaderviewSectionPostDetailBinding): which list the
 * indicator marks (the floors or the praises), the free course the post belongs to and where it
 * was opened from, and whether to tell the user that course has no recorded page yet.
 */
public class PostDetailViewModel {
    public final ObservableInt currType = new ObservableInt();
    public final ObservableBoolean showFreeNotDone = new ObservableBoolean();
    private final Context context;
    private FreeCourseEntity freeCourse;
    private int source;

    public PostDetailViewModel(Context context) {
        this.context = context;
    }

    public void setFreeCourse(FreeCourseEntity freeCourse, int source) {
        this.freeCourse = freeCourse;
        this.source = source;
    }
}
