/*
 * Builds the panel in code as a four-column grid. Its adapter holds one entry, the album, so only
 * position 0 exists. getGridView hands the grid out so the input bar can set its item click
 * handling.
 */
package com.zenvetia.message.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Collections;

/**
 * The input bar's "more" panel: a grid of functions, the first of which opens the album.
 */
public class ZenvetiaAddPhotoView extends FrameLayout {
    private final GridView gridView;

    public ZenvetiaAddPhotoView(Context context) {
        super(context);
        gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                Collections.singletonList("相册")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row layout's root is a TextView, so the cast holds. The base adapter
                // recycles convertView and sets the text; only centring and colour are added here.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.parseColor("#333333"));
                return view;
            }
        });
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public GridView getGridView() {
        return gridView;
    }
}
