/*
 * Supplies one ColumnFragment per Column to a pager and uses the column name as the page title. A
 * position past the list end, or a null entry, gives an empty title and a fragment created with a
 * null id.
 */
package com.alvivel.android.dubbing.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvivel.android.dubbing.fragment.ColumnFragment;
import com.alvivel.android.dubbing.model.Column;

import java.util.List;

public class ColumnPagerAdapter extends FragmentPagerAdapter {
    private List<Column> mColumnList;

    public ColumnPagerAdapter(@NonNull FragmentManager fm , List<Column> columnList) {
        super(fm);
        this.mColumnList = columnList;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle (int position) {
        if (mColumnList != null && mColumnList.size() > position) {
            Column column = mColumnList.get(position);
            if (column != null) {
                return column.getName();
            }
        }
        return "";
    }

    @Override
    public int getCount () {
        // A null list counts as zero pages.
        return mColumnList == null ? 0 : mColumnList.size();
    }

    @NonNull
    @Override
    public Fragment getItem (int position) {
        // id stays null when the position is past the list end or the entry is null, and
        // ColumnFragment.newInstance receives that null.
        String id = null;
        if (mColumnList != null && mColumnList.size() > position) {
            Column column = mColumnList.get(position);
            if (column != null) {
                id = column.getId();
            }
        }
        return ColumnFragment.newInstance(id);
    }
}
