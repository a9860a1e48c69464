package com.alvivel.axt.view.list;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alvivel.axt.model.School;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a sorted adapter and puts a header row before each run of items of the same section.
 * The section of a school is the upper-cased first letter of its pinyin initials
 * (School.getJianpin()), the letter the school picker's side index shows; any other item uses
 * the first letter of its text. So for items A1, A2, B1 the rows are [A], A1, A2, [B], B1, and
 * the header of a section sits at (position of its first item + number of earlier sections).
 * Header rows are not clickable. The rows follow the linked adapter's data changes.
 */
public class SectionListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ListAdapter linkedAdapter;
    /**
     * One entry per row: the section name for a header row, null for an item row.
     */
    private final List<String> rowSections = new ArrayList<String>();
    /**
     * One entry per row: the item's position in the linked adapter, -1 for a header row.
     */
    private final List<Integer> rowItemPositions = new ArrayList<Integer>();

    public SectionListAdapter(LayoutInflater inflater, ListAdapter linkedAdapter) {
        this.inflater = inflater;
        this.linkedAdapter = linkedAdapter;
        updateRows();
        linkedAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateRows();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                updateRows();
                notifyDataSetInvalidated();
            }
        });
    }

    private void updateRows() {
        rowSections.clear();
        rowItemPositions.clear();
        String currentSection = null;
        for (int i = 0; i < linkedAdapter.getCount(); i++) {
            String section = getSectionName(linkedAdapter.getItem(i));
            if (!section.equals(currentSection)) {
                currentSection = section;
                rowSections.add(section);
                rowItemPositions.add(-1);
            }
            rowSections.add(null);
            rowItemPositions.add(i);
        }
    }

    protected String getSectionName(Object item) {
        String text = item instanceof School ? ((School) item).getJianpin() : String.valueOf(item);
        return text.substring(0, 1).toUpperCase();
    }

    public boolean isSection(int position) {
        return rowSections.get(position) != null;
    }

    @Override
    public int getCount() {
        return rowSections.size();
    }

    @Override
    public Object getItem(int position) {
        return isSection(position) ? rowSections.get(position) : linkedAdapter.getItem(rowItemPositions.get(position));
    }

    @Override
    public long getItemId(int position) {
        return isSection(position) ? -1 : linkedAdapter.getItemId(rowItemPositions.get(position));
    }

    @Override
    public int getViewTypeCount() {
        // The header rows get a view type of their own after the linked adapter's types.
        return linkedAdapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? linkedAdapter.getViewTypeCount() : linkedAdapter.getItemViewType(rowItemPositions.get(position));
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSection(position) && linkedAdapter.isEnabled(rowItemPositions.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!isSection(position)) {
            return linkedAdapter.getView(rowItemPositions.get(position), convertView, parent);
        }
        TextView header = (TextView) convertView;
        if (header == null) {
            header = new TextView(inflater.getContext());
            header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            header.setTextColor(Color.DKGRAY);
            header.setBackgroundColor(Color.rgb(0xF0, 0xF0, 0xF0));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                    inflater.getContext().getResources().getDisplayMetrics());
            header.setPadding(padding * 2, padding, padding * 2, padding);
        }
        header.setText(rowSections.get(position));
        return header;
    }
}
