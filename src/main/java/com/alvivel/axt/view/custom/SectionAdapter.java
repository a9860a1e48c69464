/*
 * Maps sections, each an optional header row followed by its rows, onto the flat positions a
 * ListView asks for. Subclasses supply the section and row counts, views, items and view types.
 * getCount adds one position for each section that has a header. getView, getItem and
 * getItemViewType first turn the flat position into a section and a row through getSection,
 * isSectionHeader and getRowInSection. Each of those walks the sections from the first, so one
 * lookup costs time in proportion to the number of sections.
 */
package com.alvivel.axt.view.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter organised in sections of rows, each section with an optional header row, for
 * HeaderListView. Subclasses give the sections, rows and their views; this class maps them onto
 * the flat positions of a ListView.
 */
public abstract class SectionAdapter extends BaseAdapter {

    /**
     * Called in the loop conditions of getCount and of every position walk, so it should be cheap
     * and must not change while the list shows this adapter.
     */
    public abstract int numberOfSections();

    /**
     * Finds a row's child view; the cast is unchecked, an unknown id gives null.
     */
    @SuppressWarnings("unchecked")
    public static <V> V $(View v, int id) {
        return (V) v.findViewById(id);
    }

    public abstract int numberOfRows(int section);

    public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

    public abstract Object getRowItem(int section, int row);

    /**
     * Returning true adds one flat position before the section's rows. The default of false maps
     * positions straight onto rows.
     */
    public boolean hasSectionHeaderView(int section) {
        return false;
    }

    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        return null;
    }

    public Object getSectionHeaderItem(int section) {
        return null;
    }

    /**
     * Must cover every value getRowItemViewType returns, because ListView expects each type to be
     * below getViewTypeCount.
     */
    public int getRowViewTypeCount() {
        return 1;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    public int getRowItemViewType(int section, int row) {
        return 0;
    }

    public int getSectionHeaderItemViewType(int section) {
        return 0;
    }

    @Override
    public final int getCount() {
        // For sections of 2 and 3 rows where only the second has a header, the count is 2 + 3 + 1
        // = 6.
        int count = 0;
        for (int i = 0; i < numberOfSections(); i++) {
            count += numberOfRows(i);
            if (hasSectionHeaderView(i)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSection(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getRowView(section, getRowInSection(position), convertView, parent);
    }

    @Override
    public final Object getItem(int position) {
        int section = getSection(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderItem(section);
        }
        return getRowItem(section, getRowInSection(position));
    }

    @Override
    public long getItemId(int position) {
        // The flat position doubles as the id, so an item's id changes when rows are added or
        // removed above it.
        return position;
    }

    /**
     * Header types come first, then row types.
     */
    @Override
    public final int getItemViewType(int position) {
        int section = getSection(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderItemViewType(section);
        }
        // With one header type, row type 0 is reported as 1, so header and row views are never
        // recycled into each other.
        return getSectionHeaderViewTypeCount() + getRowItemViewType(section, getRowInSection(position));
    }

    @Override
    public final int getViewTypeCount() {
        return getSectionHeaderViewTypeCount() + getRowViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled, so ListView does not let them be clicked or selected.
        return !isSectionHeader(position);
    }

    public final boolean isSectionHeader(int position) {
        int section = 0;
        // Subtracts each section's size until the position falls inside one. With sections (header
        // + 2 rows) and (no header + 3 rows), position 4 becomes 1 in section 1, which has no
        // header, so the result is false.
        while (section < numberOfSections()) {
            int size = numberOfRows(section) + (hasSectionHeaderView(section) ? 1 : 0);
            if (position < size) {
                return hasSectionHeaderView(section) && position == 0;
            }
            position -= size;
            section++;
        }
        return false;
    }

    public final int getSection(int position) {
        int section = 0;
        while (section < numberOfSections()) {
            int size = numberOfRows(section) + (hasSectionHeaderView(section) ? 1 : 0);
            if (position < size) {
                return section;
            }
            position -= size;
            section++;
        }
        // A position past the end gives numberOfSections(), one more than the last valid section
        // index.
        return section;
    }

    /**
     * The row within its section; -1 for a header.
     */
    public final int getRowInSection(int position) {
        int section = 0;
        while (section < numberOfSections()) {
            boolean hasHeader = hasSectionHeaderView(section);
            int size = numberOfRows(section) + (hasHeader ? 1 : 0);
            if (position < size) {
                // In a section with a header, local position 1 is row 0 and the header at 0 gives
                // -1. A position past the end also falls through to -1.
                return hasHeader ? position - 1 : position;
            }
            position -= size;
            section++;
        }
        return -1;
    }
}
