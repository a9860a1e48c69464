/*
 * Shows one student's progress on one lesson: attendance, preview, courseware, practice and the
 * lesson report. The Lesson, LessonStudent and course name arrive as intent extras. onCreate hides
 * the inherited title bar, reads the extras in parseData, fills the views in initView and then
 * logs a page-begin event. This order matters because the later steps read the fields parseData
 * sets. A default empty page covers missing extras and the case where the lesson has no tasks and
 * the student has no report.
 */
package com.alvivel.axt.activity.teacher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.CourseReportWebViewActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.databinding.ActivityLessonPersonalDetailBinding;
import com.alvivel.axt.teacher.model.Lesson;
import com.alvivel.axt.teacher.model.LessonStudent;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;

public class LessonPersonalDetailActivity extends BaseAppCompatActivity {

    private static final String INTENT_LESSON = "lesson";
    private static final String INTENT_LESSON_STUDENT = "lesson_student";
    private Lesson lesson;
    private LessonStudent lessonStudent;
    private String courseName;
    private ActivityLessonPersonalDetailBinding binding;

    /**
     * parseData reads these back with the same three keys, and "course_name" is written as a
     * literal in both places, so the two must stay in step.
     */
    public static void start(Activity activity, Lesson lesson, LessonStudent lessonStudent, String courseName) {
        ActivityJumper.of(activity)
                .add(INTENT_LESSON, lesson)
                .add("course_name", courseName)
                .add(INTENT_LESSON_STUDENT, lessonStudent)
                .to(LessonPersonalDetailActivity.class).jump();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLessonPersonalDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_lesson_personal_detail);
        // The screen has its own toolbar, whose navigation button calls onBackPressed, so the
        // inherited title layout and its line are hidden.
        ViewUtil.setGone(titleLayout);
        ViewUtil.setGone(titleLine);
        parseData();
        initView();
        collectLogBegin();

    }

    /**
     * Logs nothing when the lesson or its class is missing; otherwise it records page_begin with
     * the class id.
     */
    private void collectLogBegin() {
        if (lesson == null || lesson.getClazz() == null) {
            return;
        }
        LogDataMap logData = new LogDataMap();
        logData.put("azj_class_id", lesson.getClazz().getId());
        LogCollector.event(getPageName() + ".page_begin", (String) null, logData);
    }

    private void parseData() {
        lesson = (Lesson) getIntent().getSerializableExtra(INTENT_LESSON);
        lessonStudent = (LessonStudent) getIntent().getSerializableExtra(INTENT_LESSON_STUDENT);
        courseName = getIntent().getStringExtra("course_name");
    }

    /**
     * The default page starts invisible. It is switched on early when either extra is missing,
     * which returns before any other view is filled, or later by the final check.
     */
    private void initView() {
        binding.detailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.detailDefaultPage.setImageResource(R.drawable.ic_no_content);
        binding.detailDefaultPage.setText(getString(R.string.personal_no_task_text));
        binding.detailDefaultPage.setVisibility(View.INVISIBLE);

        if (lesson == null || lessonStudent == null) {
            binding.detailDefaultPage.setVisibility(View.VISIBLE);
            return;
        }
        Glide.with(this).load(lessonStudent.getAvatar())
                .error(R.drawable.default_user_icon)
                .placeholder(R.drawable.default_user_icon)
                .into(binding.detailAvatar);
        binding.detailName.setText(lessonStudent.getDisplayName());
        // An empty or UN_KNOWN status hides the tag, a normal status shows "attended", and LEAVE
        // shows "not attended". Any other status leaves the tag at its layout-defined visibility.
        if (TextUtils.isEmpty(lessonStudent.getAttendStatus()) || "UN_KNOWN".equalsIgnoreCase(lessonStudent.getAttendStatus())) {
            binding.detailStateRoot.setVisibility(View.INVISIBLE);
        } else if (lessonStudent.isNormalAttendStatus()) {
            binding.detailStateRoot.setVisibility(View.VISIBLE);
            binding.detailState.setText(getString(R.string.attend));
            binding.detailState.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_75));
            binding.detailState.setBackgroundResource(R.drawable.shape_finish_progress_tag_bg);
            binding.detailState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done, 0, 0, 0);
        } else if ("LEAVE".equalsIgnoreCase(lessonStudent.getAttendStatus())) {
            binding.detailStateRoot.setVisibility(View.VISIBLE);
            binding.detailState.setText(getString(R.string.not_attend));
            binding.detailState.setTextColor(ContextCompat.getColor(this, R.color.attend_not_text_color));
            binding.detailState.setBackgroundResource(R.drawable.shape_finish_progress_tag_bg);
            binding.detailState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done_no, 0, 0, 0);
        }

        // Each task row appears only when the lesson has that task. Its icon shows done when the
        // student's matching time field is non-empty.
        if (lesson.hasKnowledgePoint()) {
            binding.detailItemPreview.setVisibility(View.VISIBLE);
            binding.detailPreviewState.setImageResource(TextUtils.isEmpty(lessonStudent.getPreviewTime()) ? R.drawable.ic_done_no : R.drawable.ic_done);
        } else {
            binding.detailItemPreview.setVisibility(View.GONE);
        }
        if (lesson.hasKejian()) {
            binding.detailItemKejian.setVisibility(View.VISIBLE);
            binding.detailKejianState.setImageResource(TextUtils.isEmpty(lessonStudent.getCoursewareReadTime()) ? R.drawable.ic_done_no : R.drawable.ic_done);
        } else {
            binding.detailItemKejian.setVisibility(View.GONE);
        }
        if (lesson.hasHomework()) {
            binding.detailItemPractice.setVisibility(View.VISIBLE);
            // The correct-rate text is set only for finished homework, filled from the score
            // percent through the resource pattern.
            if (lessonStudent.isHomeworkFinished()) {
                binding.detailPracticeState.setImageResource(R.drawable.ic_done);
                binding.detailCorrectRate.setText(String.format(getString(R.string.homework_correct_rate_percent), lessonStudent.getScorePercent()));
            } else {
                binding.detailPracticeState.setImageResource(R.drawable.ic_done_no);
            }
        } else {
            binding.detailItemPractice.setVisibility(View.GONE);
        }

        // With no report, the row becomes INVISIBLE rather than GONE, so it still takes up its
        // space.
        if (lessonStudent.hasLessonReport()) {
            binding.detailItemReport.setVisibility(View.VISIBLE);
            // A SUCCESS state shows only the done image; any other state hides the image and shows
            // the state description text instead.
            if ("SUCCESS".equalsIgnoreCase(lessonStudent.getLessonReport().getState())) {
                binding.detailItemReportStateImg.setVisibility(View.VISIBLE);
            } else {
                binding.detailItemReportStateImg.setVisibility(View.GONE);
                binding.detailItemReportState.setText(lessonStudent.getLessonReportStateDesc(this));
            }
            binding.detailItemReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing while the report has no URL, even though the row is
                    // visible.
                    if (TextUtils.isEmpty(lessonStudent.getLessonReport().getUrl())) {
                        return;
                    }
                    // Opens the report with sharing enabled. The share title uses the student's
                    // display name, and the share text uses the course name and the lesson name.
                    ActivityJumper.of(getActivity()).to(CourseReportWebViewActivity.class)
                            .add("pageTitle", getString(R.string.class_report))
                            .add("shareable", true)
                            .add("shareIconResourceId", R.drawable.ic_course_share)
                            .add("shareTitle", getString(R.string.course_report_share_title, lessonStudent.getDisplayName()))
                            .add("shareContent", getString(R.string.course_share_content, courseName, lesson.getName()))
                            .add("sourceUrl", lessonStudent.getLessonReport().getUrl())
                            .jump();
                    collectClick(getString(R.string.class_report));
                }
            });
        } else {
            binding.detailItemReport.setVisibility(View.INVISIBLE);
        }

        // Overrides the earlier visibility: the empty page shows only when the lesson has no tasks
        // and the student has no report.
        if (lesson.isLessonNone() && !lessonStudent.hasLessonReport()) {
            binding.detailDefaultPage.setVisibility(View.VISIBLE);
        } else {
            binding.detailDefaultPage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Logs lesson_task_click with the card title, skipping the event, like collectLogBegin, when
     * the lesson or its class is missing.
     */
    private void collectClick(String cardName) {
        if (lesson == null || lesson.getClazz() == null) {
            return;
        }
        LogDataMap map = new LogDataMap();
        map.put("azj_class_id", lesson.getClazz().getId());
        map.put("card_title", cardName);
        LogCollector.event(getPageName() + ".lesson_task_click", (String) null, map);
    }
}
