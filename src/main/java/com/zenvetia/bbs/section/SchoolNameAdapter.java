/*
 * Shows the followed colleges as text rows and keeps one selected index. setAlbums replaces the
 * list and resets the selection to the first row. A tap on another row moves the selection,
 * rebinds every row, scrolls the given RecyclerView to it and passes its album to the listener.
 * The RecyclerView is held only for that scroll.
 */
package com.zenvetia.bbs.section;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity;
import com.zenvetia.core.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The colleges the user follows, in a row on the section page; the shown one is marked, and
 * picking another tells the listener and scrolls it into view.
 */
public class SchoolNameAdapter extends RecyclerView.Adapter<SchoolNameAdapter.NameHolder> {
    private final RecyclerView recyclerView;
    private final List<ConcernedAlbumsEntity> albums = new ArrayList<>();
    /**
     * Index into albums of the marked row; it is 0 after each setAlbums, even when the list is
     * empty.
     */
    private int selected;
    private OnAlbumClickListener listener;

    public interface OnAlbumClickListener {
        void onAlbumClick(ConcernedAlbumsEntity album);
    }

    public SchoolNameAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    public void setAlbums(List<ConcernedAlbumsEntity> albums) {
        this.albums.clear();
        // A null list leaves the adapter empty rather than failing.
        if (albums != null) {
            this.albums.addAll(albums);
        }
        selected = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        // 10 dp at the sides and half of that at top and bottom. For example, if dpToPx gives 30,
        // the vertical padding is 15.
        int padding = (int) DensityUtils.dpToPx(parent.getContext(), 10);
        name.setPadding(padding, padding / 2, padding, padding / 2);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return new NameHolder(name);
    }

    @Override
    public void onBindViewHolder(@NonNull NameHolder holder, int position) {
        ConcernedAlbumsEntity album = albums.get(position);
        TextView name = (TextView) holder.itemView;
        name.setText(album.getAlbumParentName());
        // Dark text marks the selected row and grey marks the rest.
        name.setTextColor(Color.parseColor(position == selected ? "#333333" : "#999999"));
        name.setOnClickListener(v -> {
            // The position is read at click time because rows can move after binding. A holder no
            // longer in the adapter gives NO_POSITION and is ignored.
            int clicked = holder.getAdapterPosition();
            // Tapping the marked row again does nothing, so the listener fires only on a change.
            if (clicked == RecyclerView.NO_POSITION || clicked == selected) {
                return;
            }
            selected = clicked;
            // All rows rebind so both the old and the new selection recolor.
            notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(clicked);
            if (listener != null) {
                listener.onAlbumClick(albums.get(clicked));
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        NameHolder(TextView itemView) {
            super(itemView);
        }
    }
}
