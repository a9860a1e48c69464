/*
 * Binds the course detail screen's views to the activity's fields by id. These cover the course
 * info and status, lesson time and duration, two teacher slots, the summary section, the report
 * section with its empty state and notify hints, the class member list, the important-notes block
 * and the attendance rows. No listeners are attached, not even on the back view, so unbind only
 * nulls the same twenty-five fields the constructor set.
 */
package com.alvivel.axt.activity.aofc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // The decor view root makes the lookup span the whole window, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        this.target = target;

        // Every lookup is required. The first id missing from the layout throws and leaves the
        // fields after it unset, so the layout must carry all twenty-five ids.
        target.courseInfoContainer = Utils.findRequiredViewAsType(source, R.id.course_info_container, "field 'courseInfoContainer'", ViewGroup.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", ImageView.class);
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.course_name_layout, "field 'nameLayout'", ViewGroup.class);
        target.lessonTime = Utils.findRequiredViewAsType(source, R.id.lesson_time, "field 'lessonTime'", TextView.class);
        target.durationView = Utils.findRequiredViewAsType(source, R.id.duration_view, "field 'durationView'", TextView.class);
        // teacherContainer is a ConstraintLayout Group, which sets the visibility of the views it
        // references together.
        target.teacherContainer = Utils.findRequiredViewAsType(source, R.id.teacher_container, "field 'teacherContainer'", Group.class);
        // Teacher views are bound for exactly two slots, with each avatar and name looked up
        // separately.
        target.teacher1Avatar = Utils.findRequiredViewAsType(source, R.id.teacher1_avatar, "field 'teacher1Avatar'", ImageView.class);
        target.teacher2Avatar = Utils.findRequiredViewAsType(source, R.id.teacher2_avatar, "field 'teacher2Avatar'", ImageView.class);
        target.teacher1Name = Utils.findRequiredViewAsType(source, R.id.teacher1_name, "field 'teacher1Name'", TextView.class);
        target.teacher2Name = Utils.findRequiredViewAsType(source, R.id.teacher2_name, "field 'teacher2Name'", TextView.class);
        target.courseSummaryContainer = Utils.findRequiredViewAsType(source, R.id.course_summary_container, "field 'courseSummaryContainer'", ViewGroup.class);
        // This is bound as a plain View with no type check. The same holds for the report
        // container, notify hint, important-notes block, attendance divider and back view.
        target.courseSummaryDivider = Utils.findRequiredView(source, R.id.course_summary_divider, "field 'courseSummaryDivider'");
        target.courseSummary = Utils.findRequiredViewAsType(source, R.id.course_summary, "field 'courseSummary'", LinearLayout.class);
        target.courseReportContainer = Utils.findRequiredView(source, R.id.course_report_container, "field 'courseReportContainer'");
        target.courseReportEmpty = Utils.findRequiredViewAsType(source, R.id.course_report_empty, "field 'courseReportEmpty'", Group.class);
        target.courseReportNotifyAll = Utils.findRequiredViewAsType(source, R.id.course_report_notify_all, "field 'courseReportNotifyAll'", TextView.class);
        target.courseReportInstructionView = Utils.findRequiredViewAsType(source, R.id.report_instruction, "field 'courseReportInstructionView'", TextView.class);
        target.notifyHintView = Utils.findRequiredView(source, R.id.notify_instruction, "field 'notifyHintView'");
        target.classMemberLayout = Utils.findRequiredViewAsType(source, R.id.class_member_layout, "field 'classMemberLayout'", LinearLayout.class);
        target.mCourseImportant = Utils.findRequiredView(source, R.id.cl_course_important, "field 'mCourseImportant'");
        // Field names do not always match ids: this tips text uses tv_no_important, and the
        // attendance groups below use ll_attend_group and ll_attend_student.
        target.mCourseImportantTips = Utils.findRequiredViewAsType(source, R.id.tv_no_important, "field 'mCourseImportantTips'", TextView.class);
        target.attendStudentGroup = Utils.findRequiredViewAsType(source, R.id.ll_attend_group, "field 'attendStudentGroup'", ViewGroup.class);
        target.attendStudent = Utils.findRequiredViewAsType(source, R.id.ll_attend_student, "field 'attendStudent'", ViewGroup.class);
        target.attendDivider = Utils.findRequiredView(source, R.id.attend_divider, "field 'attendDivider'");
        target.backView = Utils.findRequiredView(source, R.id.back_view, "field 'backView'");
    }

    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // Throws if called twice, because target is nulled here before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these leaves the activity holding no references to the bound views after unbind.
        target.courseInfoContainer = null;
        target.statusView = null;
        target.nameLayout = null;
        target.lessonTime = null;
        target.durationView = null;
        target.teacherContainer = null;
        target.teacher1Avatar = null;
        target.teacher2Avatar = null;
        target.teacher1Name = null;
        target.teacher2Name = null;
        target.courseSummaryContainer = null;
        target.courseSummaryDivider = null;
        target.courseSummary = null;
        target.courseReportContainer = null;
        target.courseReportEmpty = null;
        target.courseReportNotifyAll = null;
        target.courseReportInstructionView = null;
        target.notifyHintView = null;
        target.classMemberLayout = null;
        target.mCourseImportant = null;
        target.mCourseImportantTips = null;
        target.attendStudentGroup = null;
        target.attendStudent = null;
        target.attendDivider = null;
        target.backView = null;
    }
}
