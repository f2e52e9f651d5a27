/*
 * Puts fixed header views before a subclass's data rows and footer views after them, all in one
 * RecyclerView adapter. Each header gets a view type from a counter starting at Integer.MIN_VALUE,
 * kept in a list beside the headers. Footers take TYPE_FOOTER plus their index, and data rows keep
 * the subclass's types. Positions are mapped to a header, a data row or a footer, and data rows
 * reach the subclass with the header count taken off. Each change to the headers or footers
 * redraws the whole list.
 */
package com.zenvetia.core.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with header and footer views around its data rows. Subclasses give the data rows
 * through the underscore methods, which count positions from the first data row.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final List<View> headers = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    /**
     * Only grows, so a removed header's type is never given to a later one.
     */
    private int nextHeaderType = TYPE_HEADER;
    private final List<View> footers = new ArrayList<>();

    public abstract RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void _onBindViewHolder(VH holder, int position);

    public abstract int _getItemCount();

    /**
     * The view type of a data row; 0 unless a subclass has several.
     */
    public int _getItemViewType(int position) {
        return 0;
    }

    public void addHeader(View header) {
        if (!headers.contains(header)) {
            headers.add(header);
            headerTypes.add(nextHeaderType++);
            notifyDataSetChanged();
        }
    }

    public void removeHeader(View header) {
        int index = headers.indexOf(header);
        if (index >= 0) {
            headers.remove(index);
            headerTypes.remove(index);
            notifyDataSetChanged();
        }
    }

    public void addFooter(View footer) {
        if (!footers.contains(footer)) {
            footers.add(footer);
            notifyDataSetChanged();
        }
    }

    public void removeFooter(View footer) {
        if (footers.remove(footer)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getDataCount() {
        return _getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + _getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headerTypes.get(position);
        }
        int dataPosition = position - headers.size();
        if (dataPosition < _getItemCount()) {
            return _getItemViewType(dataPosition);
        }
        // Footer types are TYPE_FOOTER plus the footer's index: with 2 headers, 5 data rows and 1
        // footer, position 7 gives dataPosition 5 and type TYPE_FOOTER + 0.
        return TYPE_FOOTER + dataPosition - _getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types are checked first, then the footer range, so a data type that falls in
        // either is taken for a header or footer.
        int headerIndex = headerTypes.indexOf(viewType);
        if (headerIndex >= 0) {
            return new FixedViewHolder(detach(headers.get(headerIndex)));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new FixedViewHolder(detach(footers.get(viewType - TYPE_FOOTER)));
        }
        return _onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        // The header count is taken off so the subclass sees data positions from 0: with 2
        // headers, position 3 binds data row 1.
        _onBindViewHolder((VH) holder, position - headers.size());
    }

    /**
     * A view already in a parent is taken out of it so the list can add it, and a view without
     * layout params gets the full width and its own height.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /**
     * Holds a header or footer view.
     */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
