/*
 * Draws a horizontally scrolling row of section tabs and tracks which one is current. The list and
 * the current child id are stored state. refresh rebuilds every tab from them, colouring and
 * selecting the tab whose child id matches. A tap updates the current id, redraws, and then
 * reports the album to the HandleClick. setAlbumTag only stores the list, while bindChildAlbums
 * stores it and draws at once.
 */
package com.zenvetia.bbs.section;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.bbs.HandleClick;
import com.zenvetia.core.greendao.entity.AlbumTag;
import com.zenvetia.core.utils.DensityUtils;

import java.util.List;

/**
 * The tabs of a college's sections (the college's own entry, child id 0, among them); the
 * current one is marked and a tap switches the page to that section through onAlbumClick.
 */
public class SectionSubAlbumLayout extends HorizontalScrollView {
    /**
     * The scroll view's single direct child; all tabs are added into it.
     */
    private final LinearLayout tabs;
    private HandleClick handleClick;
    private List<AlbumTag> albums;
    private int currentChildId;

    public SectionSubAlbumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs);
    }

    public void setHandleClick(HandleClick handleClick) {
        this.handleClick = handleClick;
    }

    /** A college's sections; the college's own entry is current until refresh draws them. */
    public void setAlbumTag(List<AlbumTag> albums) {
        this.albums = albums;
        // Child id 0 is the college's own entry, so that entry becomes current. The tabs change
        // only when refresh next runs.
        this.currentChildId = 0;
    }

    public void bindChildAlbums(List<AlbumTag> albums, int currentChildId) {
        this.albums = albums;
        this.currentChildId = currentChildId;
        refresh();
    }

    public void refresh() {
        // Rebuilt from scratch each time; with a null list the row is simply left empty.
        tabs.removeAllViews();
        if (albums == null) {
            return;
        }
        int padding = (int) DensityUtils.dpToPx(getContext(), 12);
        for (final AlbumTag album : albums) {
            TextView tab = new TextView(getContext());
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(album.getAlbumName());
            // Matched by child id. Tabs sharing the current id are all marked, and if no tab has
            // it, none is.
            boolean current = album.getAlbumChildId() == currentChildId;
            tab.setTextColor(Color.parseColor(current ? "#1AB6FF" : "#666666"));
            tab.setSelected(current);
            tab.setOnClickListener(v -> {
                currentChildId = album.getAlbumChildId();
                // Redrawn before the callback, so the mark has already moved to this tab when the
                // handler runs.
                refresh();
                if (handleClick != null) {
                    handleClick.onAlbumClick(album);
                }
            });
            tabs.addView(tab);
        }
    }
}
