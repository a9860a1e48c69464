/*
 * Lets a teacher pick one of the class's courses and then open the exercise or daily oral homework
 * assignment for it. The course list is fetched on start through a helper chosen by config, and
 * helper replies return to the @OnEvent methods named by the EVENT_ constants. setCourses rebuilds
 * the course row and wires up each item; the last item acts as the add button and opens a category
 * chooser, whose result comes back in onActivityResult. The fields courses, selectCourse and
 * deleteCourse carry state between a request and its reply, and the screen closes itself whenever
 * HomeworkPublishedEvent is posted.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivitySelectExerciseTypeBinding;
import com.alvivel.axt.event.HomeworkPublishedEvent;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.manager.ClazzManagerV2;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.service.retrofitservice.helper.CourseHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.teacher.CourseHelperRefactor;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.view.ChooseCourseItemView;
import com.alvivel.axt.view.custom.clazz.SelectCourseView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectExerciseTypeActivity extends MainFrameActivity {
    private static final String EVENT_GET_COURSES = "EVENT_GET_COURSES";
    private static final String EVENT_DELETE_COURSE = "EVENT_DELETE_COURSE";
    private static final String EVENT_ADD_COURSE = "EVENT_ADD_COURSE";
    private static final String EVENT_ADD_COURSE_ERROR = "EVENT_ADD_COURSE_ERROR";

    /**
     * Request code for ChooseCategoryNewActivity, checked in onActivityResult to pick out the
     * chosen course.
     */
    private static final int REQUEST_COURSE_CATEGORY = 8704;
    /**
     * Upper bound on the class's courses, checked before the chooser opens: with 5 courses the add
     * item shows a limit alert, and with 4 it opens the chooser.
     */
    private static final int MAX_COURSE_COUNT = 5;

    private ActivitySelectExerciseTypeBinding binding;


    /**
     * Mirrors the courses shown in the row, and item positions index into it; it stays empty until
     * a fetch returns courses.
     */
    private List<Course> courses = new ArrayList<>();
    /**
     * The course whose exercise entries are shown; while it is null, showExercise does nothing.
     */
    private Course selectCourse;
    /**
     * Held between a delete request and its reply, so that deleteCourse(DataMap) knows which id to
     * drop.
     */
    private Course deleteCourse;
    private String clazzId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for onHomeworkPublishEvent and paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        binding = ActivitySelectExerciseTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        DisplayForAPI35Util.setActivityTopMarginForCamera(this);

        Bundle bundle = getIntent().getExtras();
        // Every course request below needs clazzId, so it is read before initData runs.
        clazzId = bundle.getString("KEY_CLAZZ_ID");

        // The course row stays hidden until setCourses runs after a fetch that returned courses.
        binding.selectCourseView.setVisibility(View.GONE);

        titleLeftText.setTextColor(getColorByResId(R.color.text_gray_8e));
        // Both entries share showExercise, which tells them apart by view id.
        binding.exerciseLayout.setOnClickListener(this::showExercise);
        binding.pronounceLayout.setOnClickListener(this::showExercise);

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setTopTitleBar() {
        ViewUtil.setVisible(titleMiddleLayout);
        setAlo7Title(R.string.select_exercise_type);
        setLeftTitleToCancel();
    }

    private void initData() {

        // The V2 config uses the refactored helper; either helper delivers the class to
        // getCourses. This method also runs again after the 403 alert, to reload the list.
        if (AxtConfigUtil.hasV2()) {
            getHelper(EVENT_GET_COURSES, CourseHelperRefactor.class).getClazzCourses(clazzId);
        } else {
            getHelper(EVENT_GET_COURSES, CourseHelper.class).getClazzCourses(clazzId);
        }
        showLoadingDialog(false);
    }

    /**
     * index is the course to select once the row is rebuilt; a position at or past courses.size()
     * selects nothing.
     */
    private void setCourses(int index) {
        binding.selectCourseView.setVisibility(View.VISIBLE);
        // Rebuilds the item views from courses, so the click handlers below are attached again on
        // every call.
        binding.selectCourseView.setCoursesIntoView(this, courses);

        for (int i = 0; i < binding.selectCourseView.getContainerLayout().getChildCount(); i++) {
            ChooseCourseItemView chooseItemView = binding.selectCourseView.getItem(i);
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            chooseItemView.setClick(view -> {
                // Runs on every tap; on the add item, selectCourse ignores the position when it is
                // not below courses.size(), so the current choice stays.
                selectCourse(position);

                // 当前点击位置为+的位置，则点击+为增加课程
                if (position == binding.selectCourseView.getContainerLayout().getChildCount() - 1) {

                    // Counts courses rather than views, so the add item does not count toward the
                    // limit.
                    if (courses.size() >= MAX_COURSE_COUNT) {
                        DialogUtil.showAlert(SelectExerciseTypeActivity.this,
                                getString(R.string.information),
                                getString(R.string.course_amount_limited));
                    } else {
                        // The chooser receives the whole class object; the pick returns through
                        // onActivityResult with REQUEST_COURSE_CATEGORY.
                        ClazzV2 v2 = ClazzManagerV2.getInstance().queryForId(clazzId);
                        getActivityJumper().to(ChooseCategoryNewActivity.class)
                                .add("KEY_CLAZZ", v2)
                                .requestCode(REQUEST_COURSE_CATEGORY).jump();
                    }
                }
            });

            chooseItemView.setDeleteClicker(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When the item's selected count is above zero, a confirmation warning about
                    // unpublished homework comes first; otherwise the delete goes out at once. In
                    // both paths the item's course is stored in deleteCourse before the request is
                    // sent.
                    if (chooseItemView.getSelectNub() > 0) {
                        DialogUtil.showAlertWithConfirmAndCancel(SelectExerciseTypeActivity.this,
                                getString(R.string.confirm_to_delete_the_course_if_has_unpublished_homework),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteCourse = chooseItemView.getCourse();
                                        deleteCourse(deleteCourse.getId());
                                    }
                                });
                    } else {
                        deleteCourse = chooseItemView.getCourse();
                        deleteCourse(deleteCourse.getId());
                    }
                }
            });
            binding.selectCourseView.invalidate();
        }

        // Applied after all listeners are set; for example, setCourses(0) after a fetch selects
        // the first course and shows its entries.
        selectCourse(index);
    }

    /**
     * Only sends the request; the list is updated when EVENT_DELETE_COURSE returns to
     * deleteCourse(DataMap).
     */
    private void deleteCourse(String id) {

        if (AxtConfigUtil.hasV2()) {
            HelperCenter.get(CourseHelperRefactor.class, this, EVENT_DELETE_COURSE)
                    .deleteClazzCourse(clazzId, id);
        } else {
            HelperCenter.get(CourseHelper.class, this, EVENT_DELETE_COURSE)
                    .deleteClazzCourse(clazzId, id);
        }
        showLoadingDialog();
    }


    @OnEvent(EVENT_GET_COURSES)
    public void getCourses(Clazz clazz) {
        // A null class or an empty course list leaves courses as they were and the row hidden; the
        // dialog is closed either way.
        if (clazz != null && CollectionUtil.isNotEmpty(clazz.getCourses())) {
            this.courses = clazz.getCourses();
            setCourses(0);
        }
        hideLoadingDialog();
    }

    /**
     * The reply payload is not read; the course to drop comes from the deleteCourse field.
     */
    @OnEvent(EVENT_DELETE_COURSE)
    public void deleteCourse(DataMap dataMap) {
        hideLoadingDialog();
        // Builds a new list without the deleted id, then resets the selection to the first item,
        // or clears it and hides the entries when no course remains.
        List<Course> list = new ArrayList<>();
        for (Course course : courses) {
            if (!course.getId().equals(deleteCourse.getId())) {
                list.add(course);
            }
        }
        this.courses = list;
        if (list.isEmpty()) {
            selectCourse = null;
            binding.exerciseLayout.setVisibility(View.GONE);
            binding.pronounceLayout.setVisibility(View.GONE);
        }
        // For example, deleting B from A, B, C leaves A, C with A selected; deleting the last
        // course leaves an empty list, and then selectCourse(0) does nothing because 0 is not
        // below 0.
        setCourses(0);
    }

    @OnEvent(EVENT_ADD_COURSE)
    public void addCourse(Clazz clazz) {
        // The added course comes back on the class; when present it is appended and selected, so
        // with 3 courses the new one lands at index 3.
        Course course = clazz.getCourse();
        if (course != null) {
            this.courses.add(course);
            setCourses(this.courses.size() - 1);
        }
        hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the extras are read only on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bundle bundle = data.getExtras();

        if (requestCode == REQUEST_COURSE_CATEGORY) {
            Course course = (Course) bundle.getSerializable("KEY_COURSE");
            Log.e("add course_id:", course.getId());
            // A course that is already in the list is not sent again; instead the alert is shown
            // and the existing item is selected.
            if (Course.isCourseInCourseList(course, courses)) {
                DialogUtil.showAlert(this,
                        getString(R.string.information),
                        getString(R.string.cannot_add_same_course));
                selectDuplicatedCourse(course);
            } else {
                if (AxtConfigUtil.hasV2()) {
                    CourseHelperRefactor refactor = HelperCenter.get(CourseHelperRefactor.class, this, EVENT_ADD_COURSE);
                    // Set before the call so that a failed add reaches addCourse(HelperError).
                    refactor.setErrorCallbackEvent(EVENT_ADD_COURSE_ERROR);
                    refactor.addClazzCourse(clazzId, course.getId());

                } else {
                    CourseHelper helper = HelperCenter.get(CourseHelper.class, this, EVENT_ADD_COURSE);
                    helper.setErrorCallbackEvent(EVENT_ADD_COURSE_ERROR);
                    helper.addClazzCourse(clazzId, course.getId());
                }
                showLoadingDialog();
            }
        }
    }

    private void selectDuplicatedCourse(Course course) {
        LinearLayout layout = binding.selectCourseView.getContainerLayout();
        int count = layout.getChildCount();
        // Scans the row in order and selects the first item whose course id matches; items without
        // a course are skipped, and StringUtils.equals also accepts null ids.
        for (int index = 0; index < count; index++) {
            ChooseCourseItemView chooseCourseItemView = (ChooseCourseItemView) layout.getChildAt(index);
            if (chooseCourseItemView.getCourse() == null) {
                continue;
            }
            if (StringUtils.equals(chooseCourseItemView.getCourse().getId(), course.getId())) {
                selectCourse(index);
                break;
            }
        }
    }

    @OnEvent(EVENT_ADD_COURSE_ERROR)
    public void addCourse(HelperError e) {
        hideLoadingDialog();
        // A 403 is shown as the course limit, and tapping the alert's button fetches the list
        // again; a 409 is shown as a duplicate; any other error gets the network error toast.
        if (e.isHttpCode403()) {
            DialogUtil.showAlert(SelectExerciseTypeActivity.this,
                    getString(R.string.information),
                    getString(R.string.course_amount_limited),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            initData();
                        }
                    });
        } else if (e.isHttpCode409()) {
            DialogUtil.showAlert(SelectExerciseTypeActivity.this,
                    getString(R.string.information),
                    getString(R.string.cannot_add_same_course));
        } else {
            toastNetworkError(e);
        }
    }

    void showExercise(View view) {
        if (selectCourse == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_COURSE_ID", selectCourse.getId());
        bundle.putString("KEY_CLAZZ_ID", clazzId);
        // Only the exercise and pronounce entries use this listener, so any view other than
        // exercise_layout maps to daily_oral.
        if (view.getId() == R.id.exercise_layout) {
            bundle.putString("KEY_UNIT_TYPE", "normal");
        } else {
            bundle.putString("KEY_UNIT_TYPE", "daily_oral");
        }
        ActivityUtil.jump(this, TeacherAssignClazzHomeworkActivity.class, bundle);
    }

    private void selectCourse(int position) {
        // Only an upper bound is checked, as callers pass indexes from 0 up. The exercise and
        // pronounce entries are each visible only when the course contains that kind.
        if (position < courses.size()) {
            selectCourse = courses.get(position);
            SelectCourseView.setItemSelected(binding.selectCourseView.getItem(position), binding.selectCourseView.getContainerLayout());
            if (selectCourse.containNormal()) {
                binding.exerciseLayout.setVisibility(View.VISIBLE);
            } else {
                binding.exerciseLayout.setVisibility(View.GONE);
            }
            if (selectCourse.containOral()) {
                binding.pronounceLayout.setVisibility(View.VISIBLE);
            } else {
                binding.pronounceLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeworkPublishEvent(HomeworkPublishedEvent event) {
        this.finish();
    }
}
