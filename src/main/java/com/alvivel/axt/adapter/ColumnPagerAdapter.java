/*
 * Supplies one ColumnFragment page per dubbing column to a pager and uses each column's name as
 * the page title. Each page gets its own column id. The values dakaBusinessList, dakaDays,
 * clazzId, activityUuid, businessUpperIdList and videoIds are passed unchanged to every page. As a
 * FragmentStatePagerAdapter it may destroy pages and rebuild them later through getItem, so these
 * shared values must stay valid for as long as the adapter is in use.
 */
package com.alvivel.axt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alvivel.axt.fragment.ColumnFragment;
import com.alvivel.axt.model.DubbingColumnResponse;
import com.alvivel.axt.teacher.model.DakaBusiness;

import java.util.List;

public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    private List<DubbingColumnResponse.DubbingColumn> columns;
    private List<DakaBusiness> dakaBusinessList;
    private String dakaDays;
    private String clazzId;
    private String activityUuid;
    private List<Integer> businessUpperIdList;
    private List<String> videoIds;

    public ColumnPagerAdapter(FragmentManager fm, List<DubbingColumnResponse.DubbingColumn> columns, List<DakaBusiness> dakaBusinessList, String dakaDays, String clazzId, String activityUuid, List<Integer> businessUpperIdList, List<String> videoIds) {
        super(fm);
        this.columns = columns;
        this.dakaBusinessList = dakaBusinessList;
        this.dakaDays = dakaDays;
        this.clazzId = clazzId;
        this.activityUuid = activityUuid;
        this.businessUpperIdList = businessUpperIdList;
        this.videoIds = videoIds;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list, a position past the end or a null column gives an empty title instead of
        // throwing.
        if (columns != null && columns.size() > position) {
            DubbingColumnResponse.DubbingColumn column = columns.get(position);
            if (column != null) {
                return column.getName();
            }
        }
        return "";
    }

    @Override
    public int getCount() {
        return columns.isEmpty() ? 0 : columns.size();
    }

    @Override
    public Fragment getItem(int position) {
        // columnId stays null when the position has no column, and the fragment is then created
        // with a null id.
        String columnId = null;
        if (columns != null && columns.size() > position) {
            DubbingColumnResponse.DubbingColumn column = columns.get(position);
            if (column != null) {
                columnId = String.valueOf(column.getId());
            }
        }
        return ColumnFragment.newInstance(columnId, dakaBusinessList, dakaDays, clazzId, activityUuid, businessUpperIdList, videoIds);
    }
}
