/*
 * Binds the class-work setting screen. The scroll view, its container, three editable info rows,
 * the score list title, the SMS notice text, the parent-notification switch and the score layout
 * are all assigned to the activity. The three rows and the title bar's right area get debounced
 * listeners that forward to setExamName, setExamDate, setExamType and clickRightTitle. unbind
 * clears the fields first, then detaches the four listeners, and may run only once.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

public class BaseTeacherClazzWorkSettingActivity_ViewBinding implements Unbinder {
  private BaseTeacherClazzWorkSettingActivity target;

  private View examNameEditClickView;
  private View examDateEditClickView;
  private View examTypeEditClickView;
  private View libTitleRightLayoutClickView;

  public BaseTeacherClazzWorkSettingActivity_ViewBinding(
      BaseTeacherClazzWorkSettingActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the listeners below can capture it. They call the activity directly until
   * unbind removes them.
   */
  public BaseTeacherClazzWorkSettingActivity_ViewBinding(
      final BaseTeacherClazzWorkSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup serves both the field assignment and the
    // listener.
    View view;
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ScrollView.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", LinearLayout.class);
    // Each editable row is found once, checked as ViewDisplayInfoClickable for the field, and then
    // given the listener. A view of another type at this id throws during binding.
    view = Utils.findRequiredView(source, R.id.exam_name_edit, "field 'examNameEdit' and method 'setExamName'");
    target.examNameEdit = Utils.castView(view, R.id.exam_name_edit, "field 'examNameEdit'", ViewDisplayInfoClickable.class);
    examNameEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExamName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_date_edit, "field 'examDateEdit' and method 'setExamDate'");
    target.examDateEdit = Utils.castView(view, R.id.exam_date_edit, "field 'examDateEdit'", ViewDisplayInfoClickable.class);
    examDateEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExamDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_type_edit, "field 'examTypeEdit' and method 'setExamType'");
    target.examTypeEdit = Utils.castView(view, R.id.exam_type_edit, "field 'examTypeEdit'", ViewDisplayInfoClickable.class);
    examTypeEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExamType(p0);
      }
    });
    target.scoreListTitle = Utils.findRequiredViewAsType(source, R.id.score_list_title, "field 'scoreListTitle'", TextView.class);
    target.notifyBySmsTextView = Utils.findRequiredViewAsType(source, R.id.notify_by_sms_text, "field 'notifyBySmsTextView'", TextView.class);
    // A view at this id that is not an android.widget.Switch fails the type check here, not later
    // when the activity uses it.
    target.notifyParentsSwitch = Utils.findRequiredViewAsType(source, R.id.notify_parents_switch, "field 'notifyParentsSwitch'", Switch.class);
    target.studentScoreLayout = Utils.findRequiredViewAsType(source, R.id.student_score_layout, "field 'studentScoreLayout'", LinearLayout.class);
    // The right title area has no field on the activity. libTitleRightLayoutClickView is the only
    // reference to it, kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'clickRightTitle'");
    libTitleRightLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightTitle(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseTeacherClazzWorkSettingActivity target = this.target;
    // this.target is nulled right after the check, so a repeated unbind stops here instead of
    // failing on a field write.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.scrollContainer = null;
    target.examNameEdit = null;
    target.examDateEdit = null;
    target.examTypeEdit = null;
    target.scoreListTitle = null;
    target.notifyBySmsTextView = null;
    target.notifyParentsSwitch = null;
    target.studentScoreLayout = null;

    // The listeners captured the activity. Clearing them keeps the views from calling into it
    // after unbind.
    examNameEditClickView.setOnClickListener(null);
    examNameEditClickView = null;
    examDateEditClickView.setOnClickListener(null);
    examDateEditClickView = null;
    examTypeEditClickView.setOnClickListener(null);
    examTypeEditClickView = null;
    libTitleRightLayoutClickView.setOnClickListener(null);
    libTitleRightLayoutClickView = null;
  }
}
