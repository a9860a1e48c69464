/*
 * Edits a class's list of assist (self-learning) courses, with at most LIMIT_COURSE_NUM entries,
 * and returns the edited class to the caller. courseList and assistCourseIds are kept in step: a
 * long press deletes a course after confirmation, and the add button opens ChooseCategoryActivity
 * with the current ids, whose RESULT_OK carries a new course under KEY_COURSE. Save writes
 * courseList back into the class and returns it under KEY_CLAZZ with RESULT_OK.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityAssistCourseListBinding;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.CourseV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.list.CourseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssistCourseListActivity extends MainFrameActivity {

    /**
     * Example: with 4 courses, tapping add only shows a "full" toast; deleting one leaves 3 and
     * allows adding again.
     */
    public final static int LIMIT_COURSE_NUM = 4;
    private ClazzV2 currentClazz;
    private CourseAdapter courseAdapter = new CourseAdapter();
    private List<CourseV2> courseList = new ArrayList<>();
    /**
     * Ids of the courses in courseList, sent to the chooser screens; each add and delete updates
     * this list together with courseList.
     */
    private List<String> assistCourseIds = new ArrayList<>();
    private ActivityAssistCourseListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAssistCourseListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_assist_course_list);
        binding.assistCourseList.setAdapter(courseAdapter);
        courseAdapter.setDataList(courseList);
        courseAdapter.setLongItemClickListener(new CourseAdapter.OnLongItemClickListener() {
            @Override
            public void onLongItemClick(CourseV2 course) {
                deleteCourse(course);
            }
        });
        binding.addCourse.setOnClickListener(v -> setAddCourse());
        titleRightText.setOnClickListener(v -> save());
    }

    @Override
    protected void handleBundleData() {
        // The class is read through getBaseJsonModelFromIntent under KEY_CLAZZ; save() calls
        // methods on it, so the screen expects this extra to be present.
        currentClazz = (ClazzV2) getBaseJsonModelFromIntent("KEY_CLAZZ");
        if (currentClazz != null) {
            List<CourseV2> courses = currentClazz.getSelfLearningCourses();
            if (CollectionUtil.isNotEmpty(courses)) {
                // From here on, adds and deletes act on the list returned by
                // getSelfLearningCourses, and save() writes that list back.
                courseList = courses;
                courseAdapter.notifyDataSetChanged();
                assistCourseIds = CourseV2.getCourseIds(courses);
            }
        }
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(getString(R.string.assist_course));
        ViewUtil.setVisible(titleRightLayout);
        setRightTitle(getString(R.string.save));
    }

    private void deleteCourse(CourseV2 course) {
        DialogUtil.showAlert(this, getString(R.string.delete_course),
                getString(R.string.confirm_delete_course), getString(R.string.confirm),
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // List.remove(Object) drops the first id equal to the course id, which
                        // keeps the id list matched to the course list.
                        assistCourseIds.remove(course.getId());
                        courseList.remove(course);
                        courseAdapter.setDataList(courseList);
                        courseAdapter.notifyDataSetChanged();
                        // After a delete the count is below the limit, so the add button's normal
                        // colours are restored.
                        addCourseEnable();
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    public static final int REQUEST_ASSIST_COURSE = 13;
    public void setAddCourse() {
        // The limit is checked here as well, because the disabled colours only change the button's
        // look and it can still be tapped.
        if (courseList.size() >= LIMIT_COURSE_NUM) {
            ToastUtil.showToast(getString(R.string.courses_is_full));
        } else  {
            // The request code has to match the value checked in onActivityResult, where
            // ChooseCategoryActivity passes back the chosen course.
            getActivityJumper().to(ChooseCategoryActivity.class)
                    .add("KEY_CLAZZ", currentClazz)
                    .add("KEY_COURSE_IDS", (Serializable)assistCourseIds)
                    .requestCode(REQUEST_ASSIST_COURSE)
                    .jump();
        }
    }

    public void save() {
        // The edited list replaces the class's assist courses; nothing is sent to a server here,
        // so the caller must use the returned KEY_CLAZZ.
        currentClazz.setSelfLearningCourses(courseList);

        Intent intent = new Intent();
        intent.setAction("AssistCourseListActivity.ACTION_SAVE");
        intent.putExtra("KEY_CLAZZ", currentClazz);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void addCourseDisable() {
        binding.addCourse.setTextColor(ContextCompat.getColor(this, R.color.add_course_disable_text));
        binding.addCourse.setBackgroundColor(ContextCompat.getColor(this, R.color.add_course_disable_bkg));
    }

    private void addCourseEnable() {
        binding.addCourse.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_45));
        binding.addCourse.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The extra is read for every RESULT_OK before the request code is checked; the course
            // is added only for REQUEST_ASSIST_COURSE.
            CourseV2 newCourse = (CourseV2)data.getExtras().get("KEY_COURSE");
            if (requestCode == REQUEST_ASSIST_COURSE && newCourse != null) {
                assistCourseIds.add(newCourse.getId());
                courseList.add(newCourse);
                // runOnUiThread runs the action at once when called on the main thread, which is
                // where onActivityResult is delivered.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        courseAdapter.setDataList(courseList);
                        courseAdapter.notifyDataSetChanged();
                    }
                });

                // Example: adding a fourth course brings the size to 4, so the add button takes
                // its disabled colours.
                if (courseList.size() >= LIMIT_COURSE_NUM) {
                    addCourseDisable();
                }
            }
        }
    }

}
