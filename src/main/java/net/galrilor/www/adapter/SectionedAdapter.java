/*
 * Flattens sections into one ListView position space, where each section takes one header position
 * plus its rows. Every position lookup walks the sections from the start, so each call costs time
 * in proportion to the section count. Headers are a separate view type and are disabled.
 * Subclasses answer only by section and row.
 */
package net.galrilor.www.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * ListView adapter of sections: each section is one header row followed by its item rows. Subclasses
 * give the sections; list positions are mapped to (section, row) here. Used with PinnedHeaderListView.
 */
public abstract class SectionedAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public SectionedAdapter() {
        super();
    }

    public abstract int getSectionCount();

    public abstract int getCountInSection(int section);

    public abstract Object getItem(int section, int row);

    public abstract long getItemId(int section, int row);

    public abstract View getItemView(int section, int row, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // For example, sections of 2 and 3 rows give 3 + 4 = 7 positions, and an empty section
            // still adds its header.
            count += getCountInSection(i) + 1;
        }
        return count;
    }

    /** Section of the list position (header or item). */
    public int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountInSection(i) + 1;
            // With counts 2 and 3, position 4 passes section 0 (end 3) and stops in section 1 (end
            // 7).
            if (position < end) {
                return i;
            }
            start = end;
        }
        // Positions past the end map to the last section, and with no sections this returns -1.
        return getSectionCount() - 1;
    }

    /** Row of the position inside its section, -1 for the section header. */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountInSection(i) + 1;
            if (position < end) {
                // The header is subtracted here. In section 1 (start 3), position 4 gives row 0,
                // while position 3 gives -1, the header.
                return position - start - 1;
            }
            start = end;
        }
        // Positions past the end also give -1, so they count as headers.
        return -1;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) < 0;
    }

    @Override
    public Object getItem(int position) {
        int row = getPositionInSectionForPosition(position);
        // Headers have no item, so they return null here and -1 as their id below.
        return row < 0 ? null : getItem(getSectionForPosition(position), row);
    }

    @Override
    public long getItemId(int position) {
        int row = getPositionInSectionForPosition(position);
        return row < 0 ? -1 : getItemId(getSectionForPosition(position), row);
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the ListView recycle header and item views separately, so convertView
        // matches the kind being requested.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSectionHeader(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int row = getPositionInSectionForPosition(position);
        if (row < 0) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, row, convertView, parent);
    }
}
