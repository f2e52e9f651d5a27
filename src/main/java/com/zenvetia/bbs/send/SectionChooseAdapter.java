/*
 * Builds the rows of a section chooser and remembers one chosen section. setSections fills one
 * mixed list in which String entries are titles and albums are sections, and getItemViewType,
 * isEnabled and choose all tell the two apart by that type test. getView recycles only section
 * rows through a tag-held ViewHolder, and it redraws each row's selected state from chosen on
 * every bind, so choose only has to call notifyDataSetChanged.
 */
package com.zenvetia.bbs.send;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The section chooser's list: the user's followed sections under "常用", then every section under
 * "全部"; a title row is a String, a section row its album. One section is chosen at a time.
 */
public class SectionChooseAdapter extends BaseAdapter {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_SECTION = 1;

    private final Context context;
    private final List<Object> rows = new ArrayList<>();
    /**
     * Null until a section row is chosen; setSections does not reset it.
     */
    private ConcernedAlbumsEntity chosen;

    public SectionChooseAdapter(Context context) {
        this.context = context;
    }

    /** The followed sections (may be empty: then no "常用" title) and all sections. */
    public void setSections(List<ConcernedAlbumsEntity> common, List<ConcernedAlbumsEntity> all) {
        rows.clear();
        if (common != null && !common.isEmpty()) {
            rows.add("常用");
            rows.addAll(common);
        }
        // The "全部" title is added even when all is null or empty, so the list always has at least
        // one row. For example, no followed sections and three in all gives "全部" at position 0 and
        // the sections at positions 1 to 3.
        rows.add("全部");
        if (all != null) {
            rows.addAll(all);
        }
        notifyDataSetChanged();
    }

    /** Chooses the section at the row; a title row chooses nothing. */
    public void choose(int position) {
        // A title position leaves chosen as it was.
        if (getItemViewType(position) == TYPE_SECTION) {
            chosen = (ConcernedAlbumsEntity) rows.get(position);
            notifyDataSetChanged();
        }
    }

    public ConcernedAlbumsEntity getChosen() {
        return chosen;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's type comes from its class alone, so the order setSections builds is the only
        // record of the layout.
        return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_SECTION;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_SECTION;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        // Title rows ignore convertView and build a new view, choosing the "常用" or the "全部" title
        // view by the row's text.
        if (row instanceof String) {
            TitleHolder holder = new TitleHolder();
            View view = "常用".equals(row) ? new SectionChooseCommonUsageTitleView(context) : new SectionChooseAllTitleView(context);
            ButterKnife.bind(holder, view);
            holder.tvTitle.setText((String) row);
            return view;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_section_select, parent, false);
            holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ConcernedAlbumsEntity album = (ConcernedAlbumsEntity) row;
        holder.tvName.setText(album.getAlbumParentName());
        // Matches by parent and child id rather than by identity, so a chosen album still shows as
        // selected after setSections brings in new entries with the same ids.
        holder.button.setSelected(chosen != null && chosen.getAlbumParentId() == album.getAlbumParentId()
                && chosen.getAlbumChildId() == album.getAlbumChildId());
        return convertView;
    }

    static class TitleHolder {
        TextView tvTitle;
    }

    static class ViewHolder {
        ImageView button;
        TextView tvName;
    }
}
