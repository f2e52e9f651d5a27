package com.zenvetia.bbs.search;

import android.view.View;

import androidx.databinding.ObservableBoolean;

/**
 * The row under the search history: shows the whole history, or, in delete mode, clears it.
 */
public class SearchHistoryMoreView {
    public final ObservableBoolean deleteType = new ObservableBoolean(false);

    public void showAllHistory(View view) {
        deleteType.set(true);
    }

    public void deleteAllHistory(View view) {
        deleteType.set(false);
    }
}
