/*
 * Vertical container that rebuilds every row on each load. Each result entry's key is looked up as
 * a student id, and position picks the row type: 0 builds finished rows, 1 builds in-progress
 * rows. Any other position adds no result rows. Not-started students are appended after them. Only
 * result rows get a click listener, which opens StudentHomeworkDetailActivity for that homework,
 * class and student.
 */
package com.alvivel.axt.view.homeworkstudentlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.homework.StudentHomeworkDetailActivity;
import com.alvivel.axt.manager.StudentManagerV2;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.AxtViewUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StudentHomeworkFinishStatusList extends LinearLayout {

    LinearLayout mainList;
    Context context;
    /**
     * Read once at construction and passed to each finished row as its user type.
     */
    private String currentRoleId;

    public StudentHomeworkFinishStatusList(Context context) {
        this(context, null);
    }

    public StudentHomeworkFinishStatusList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudentHomeworkFinishStatusList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.student_finish_status_list_view, this, true);
        mainList = view.findViewById(R.id.main_list);
        this.context = context;
        currentRoleId = AxtApplication.getCurrentUserRoleId();
    }

    public void loadStudentHomeworkFinishStatusList(final HomeWork homeWork, LinkedHashMap<String, HomeWorkResult>
            homeWorkResults, List<StudentV2> notStartStudents, int position, final Activity activity) {
        // Clearing first makes repeated loads replace the rows instead of adding to them.
        mainList.removeAllViews();

        // A null or empty map skips straight to the not-started rows.
        if (null != homeWorkResults && homeWorkResults.size() > 0) {

            for (Map.Entry<String, HomeWorkResult> entry : homeWorkResults.entrySet()) {
                HomeWorkResult hwResult = entry.getValue();
                // Entries whose key has no local student record are skipped, so the row count can
                // be below the map size.
                final StudentV2 student = StudentManagerV2.getInstance().queryForId(entry.getKey());

                if (student == null) continue;

                // For example, position 2 builds no result rows, and only not-started students
                // appear.
                if (position == 0) {
                    StudentFinishedHomeworkItemView view = new StudentFinishedHomeworkItemView(context);
                    view.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Blocks repeated taps before navigating, so a double tap does not
                            // open the detail page twice.
                            AxtViewUtil.preventViewMultipleClick(v);
                            goToStudentHomeworkDetailPage(activity, homeWork, student.getPassportId());
                        }
                    });
                    view.loadViewByData(homeWork, student, hwResult, currentRoleId);
                    mainList.addView(view);
                } else if (position == 1) {
                    StudentDoingHomeworkItemView view = new StudentDoingHomeworkItemView(context);
                    view.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AxtViewUtil.preventViewMultipleClick(v);
                            goToStudentHomeworkDetailPage(activity, homeWork, student.getPassportId());
                        }
                    });
                    view.loadViewWithData(homeWork, student, hwResult);
                    mainList.addView(view);
                }
            }
        }

        // These rows get a null result, which the row turns into rank -99, and they have no click
        // listener.
        if (CollectionUtil.isNotEmpty(notStartStudents)) {
            for (StudentV2 student : notStartStudents) {
                StudentNotStartHomeworkItemView view = new StudentNotStartHomeworkItemView(context);
                view.loadViewWithData(student, homeWork, null);
                mainList.addView(view);
            }
        }
    }

    /**
     * Passes the homework id, its class id and the student id under fixed string keys before
     * launching the detail activity.
     */
    private void goToStudentHomeworkDetailPage(Activity activity, HomeWork homeWork, String studentId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_HOMEWORK_ID", homeWork.getId());
        bundle.putSerializable("KEY_CLAZZ_ID", homeWork.getClazzId());
        bundle.putSerializable("KEY_STUDENT_ID", studentId);

        ActivityUtil.jump(activity, StudentHomeworkDetailActivity.class, bundle);
    }
}
