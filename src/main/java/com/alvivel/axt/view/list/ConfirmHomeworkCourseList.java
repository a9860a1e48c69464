/*
 * Inflates its layout into itself. On each loadCourseList call it clears the course container and
 * adds one inflated row per homework entry. Each row's course and category names come from
 * CourseManager, looked up by the entry's course id.
 */
package com.alvivel.axt.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alvivel.axt.databinding.ConfirmHomeworkCourseListBinding;
import com.alvivel.axt.databinding.ListItemCourseListConfirmBinding;
import com.alvivel.axt.manager.CourseManager;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.dto.DataToAssignHomework;

import java.util.List;

/**
 * Preview of a homework about to be published: one row per course with its category, name and the
 * number of package groups and units chosen, and the publish time when it is scheduled.
 */
public class ConfirmHomeworkCourseList extends LinearLayout {
    private final ConfirmHomeworkCourseListBinding binding;

    public ConfirmHomeworkCourseList(Context context) {
        this(context, null);
    }

    public ConfirmHomeworkCourseList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ConfirmHomeworkCourseListBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Rebuilds the rows; publishAt is shown only when publishOnTime is set.
     */
    public void loadCourseList(String publishAt, List<DataToAssignHomework> dataToAssignHomeworks, boolean publishOnTime) {
        LinearLayout courseList = binding.courseList;
        // Clearing first keeps repeated calls from stacking rows. A null list leaves the container
        // empty.
        courseList.removeAllViews();
        if (dataToAssignHomeworks == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (DataToAssignHomework data : dataToAssignHomeworks) {
            ListItemCourseListConfirmBinding item = ListItemCourseListConfirmBinding.inflate(inflater, courseList, false);
            // When the course or its category is not found, the matching text is left blank
            // instead of failing.
            Course course = CourseManager.getInstance().getCourseWithCategory(data.getCourseId());
            item.categoryName.setText(course == null || course.getCategory() == null ? "" : course.getCategory().getName());
            item.courseNameSub.setText(course == null ? "" : course.getName());
            // The number shown is package groups plus units: 2 groups and 3 units show "5". A null
            // list counts as zero.
            int groups = data.getPackageGroupIds() == null ? 0 : data.getPackageGroupIds().size();
            int units = data.getExtendTypeUnits() == null ? 0 : data.getExtendTypeUnits().size();
            item.courseDuration.setText(String.valueOf(groups + units));
            if (publishOnTime) {
                item.publishOnTime.setVisibility(View.VISIBLE);
                item.publishOnTime.setText(publishAt);
            } else {
                item.publishOnTime.setVisibility(View.GONE);
            }
            // The per-row package group list is hidden in every row.
            item.confirmPgList.setVisibility(View.GONE);
            courseList.addView(item.getRoot());
        }
    }

    /**
     * Rows added through this container are removed on the next loadCourseList call.
     */
    public LinearLayout getCourseList() {
        return binding.courseList;
    }
}
