/*
 * Keeps the full course list in allCourses and shows a working list through the base adapter.
 * setDataList resets both lists. filter rebuilds the shown list from allCourses on every call, so
 * successive queries do not narrow one another. Click listeners are read when the tap happens, so
 * they can be set after the rows are drawn.
 */
package com.alvivel.axt.view.list;

import android.view.View;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.teacher.model.CourseV2;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Course names of a category, for picking a class's main or assist course. filter narrows the
 * list to names containing the text (ignoring case) and swaps in an error view when none match.
 * A tap or a long press hands the course to its listener.
 */
public class CourseAdapter extends CommonBaseAdapter<CourseV2> {
    private List<CourseV2> allCourses = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnLongItemClickListener longItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(CourseV2 course);
    }

    public interface OnLongItemClickListener {
        void onLongItemClick(CourseV2 course);
    }

    public CourseAdapter() {
        super(R.layout.activity_category_list_item_old);
    }

    @Override
    public void setDataList(List<CourseV2> dataList) {
        // The base adapter gets a copy, so filter replacing the shown list leaves allCourses
        // untouched. allCourses itself is the caller's list.
        allCourses = dataList == null ? new ArrayList<>() : dataList;
        super.setDataList(new ArrayList<>(allCourses));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setLongItemClickListener(OnLongItemClickListener longItemClickListener) {
        this.longItemClickListener = longItemClickListener;
    }

    /**
     * An empty query shows every course again.
     */
    public void filter(String query, View errorView, View listLayout) {
        List<CourseV2> matched = new ArrayList<>();
        // Surrounding spaces are trimmed, so " math " matches "Mathematics". The match ignores
        // case either way.
        String lowerCaseQuery = query == null ? "" : query.trim().toLowerCase();
        for (CourseV2 course : allCourses) {
            // StringUtils.containsIgnoreCase returns false for a null course name, so unnamed
            // courses only show for an empty query.
            if (lowerCaseQuery.isEmpty() || StringUtils.containsIgnoreCase(course.getName(), lowerCaseQuery)) {
                matched.add(course);
            }
        }
        list = matched;
        notifyDataSetChanged();
        // The error view appears only when there were courses and none matched. With no courses at
        // all, the empty list stays visible.
        boolean empty = matched.isEmpty() && !allCourses.isEmpty();
        errorView.setVisibility(empty ? View.VISIBLE : View.GONE);
        listLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDrawItemView(View itemView, final CourseV2 course) {
        TextView name = $(itemView, R.id.name_passport_id);
        name.setText(course.getName());
        // The listener fields are read at click time, so listeners set after drawing still apply.
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(course);
            }
        });
        itemView.setOnLongClickListener(v -> {
            if (longItemClickListener != null) {
                longItemClickListener.onLongItemClick(course);
                return true;
            }
            // Returning false without a listener leaves the long press unconsumed.
            return false;
        });
    }
}
