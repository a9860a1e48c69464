/*
 * Binds the lesson statistics screen: three RecyclerViews for a form with top and left headers,
 * the app bar, toolbar, title, lesson and teacher info, attendance counts and a supervise button.
 * It also wires three debounced clicks. Two info icons both call onInfoClick, and the lesson
 * detail button calls onLessonDetailBtnClick. The constructor stores views on the activity and
 * keeps private references to the three clickable views. unbind nulls the activity fields, then
 * removes the listeners, and throws if called twice.
 */
package com.alvivel.axt.activity.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.google.android.material.appbar.AppBarLayout;

public class LessonStatisticActivity_ViewBinding implements Unbinder {
  private LessonStatisticActivity target;

  /**
   * Private handles to every view given a listener. about2View and lessonDetailBtnView exist only
   * here, because the activity has no field for them.
   */
  private View topRightAboutView;
  private View about2View;
  private View lessonDetailBtnView;

  /**
   * Resolves views from the decor view, so it must be called after the activity's layout is set.
   */
  public LessonStatisticActivity_ViewBinding(LessonStatisticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LessonStatisticActivity_ViewBinding(final LessonStatisticActivity target, View source) {
    this.target = target;

    target.rvTopTitle =
        Utils.findRequiredViewAsType(source, R.id.rv_top_title, "field 'rvTopTitle'", RecyclerView.class);
    target.rvLeftTitle =
        Utils.findRequiredViewAsType(source, R.id.rv_left_title, "field 'rvLeftTitle'", RecyclerView.class);
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.rv_form, "field 'mRecyclerView'", RecyclerView.class);
    target.appBarLayout =
        Utils.findRequiredViewAsType(source, R.id.statistic_app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.statistic_toolbar, "field 'toolbar'", Toolbar.class);
    target.titleView =
        Utils.findRequiredViewAsType(source, R.id.lesson_statistic_title, "field 'titleView'", TextView.class);

    // Shared by the three click bindings below, each of which reassigns it before attaching a
    // listener.
    View view;
    view =
        Utils.findRequiredView(
            source, R.id.lesson_statistic_about, "field 'topRightAbout' and method 'onInfoClick'");
    target.topRightAbout =
        Utils.castView(view, R.id.lesson_statistic_about, "field 'topRightAbout'", ImageView.class);
    topRightAboutView = view;
    // The handler ignores the clicked view and calls onInfoClick with no arguments.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onInfoClick();
          }
        });
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
    target.clazzName = Utils.findRequiredViewAsType(source, R.id.clazz_name, "field 'clazzName'", TextView.class);
    target.lessonDuration =
        Utils.findRequiredViewAsType(source, R.id.lesson_duration, "field 'lessonDuration'", TextView.class);
    target.teacherAvatar =
        Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'teacherAvatar'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.attendStudentNum =
        Utils.findRequiredViewAsType(source, R.id.student_attend_num, "field 'attendStudentNum'", TextView.class);
    target.totalStudentNum =
        Utils.findRequiredViewAsType(source, R.id.student_total_num, "field 'totalStudentNum'", TextView.class);
    target.superviseStudyBtn =
        Utils.findRequiredViewAsType(source, R.id.supervise_study_btn, "field 'superviseStudyBtn'", Button.class);

    // Only looked up and wired, not cast or stored on the activity, so a click here behaves like a
    // click on topRightAbout.
    view =
        Utils.findRequiredView(source, R.id.lesson_statistic_about2, "method 'onInfoClick'");
    about2View = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onInfoClick();
          }
        });
    // The same pattern as about2: the button is bound only for its click, which goes to
    // onLessonDetailBtnClick.
    view = Utils.findRequiredView(source, R.id.btn_lesson_detail, "method 'onLessonDetailBtnClick'");
    lessonDetailBtnView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onLessonDetailBtnClick();
          }
        });
  }

  @Override
  public void unbind() {
    LessonStatisticActivity target = this.target;
    // Nulling this.target right after this check is what makes a second unbind fail.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvTopTitle = null;
    target.rvLeftTitle = null;
    target.mRecyclerView = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.titleView = null;
    target.topRightAbout = null;
    target.lessonName = null;
    target.clazzName = null;
    target.lessonDuration = null;
    target.teacherAvatar = null;
    target.teacherName = null;
    target.attendStudentNum = null;
    target.totalStudentNum = null;
    target.superviseStudyBtn = null;

    // The listeners are removed through the private handles, because two of these views have no
    // activity field to reach them by.
    topRightAboutView.setOnClickListener(null);
    topRightAboutView = null;
    about2View.setOnClickListener(null);
    about2View = null;
    lessonDetailBtnView.setOnClickListener(null);
    lessonDetailBtnView = null;
  }
}
