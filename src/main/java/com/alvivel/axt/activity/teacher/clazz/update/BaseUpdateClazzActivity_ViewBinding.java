/*
 * Connects the class-update screen's layout to its activity. The constructor looks up each
 * required view by id, checks it against the field's type and assigns it. For tappable rows it
 * also installs a debounced click listener that forwards to the matching activity method. Each
 * view that gets a listener is also kept in a private field so unbind can detach it later. A
 * missing id or a wrong view type throws at once during binding, and unbind reverses everything
 * and may be called only once.
 */
package com.alvivel.axt.activity.teacher.clazz.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseUpdateClazzActivity_ViewBinding implements Unbinder {
  private BaseUpdateClazzActivity target;

  /**
   * Each ClickView field holds a view that received a listener, so unbind can clear that listener
   * without looking the view up again. Most of these are the same object as a target field, which
   * unbind nulls first.
   */
  private View clazzInfoIconLayoutClickView;
  private View clazzNameClickView;
  private View gradeClickView;
  private View twoDimensionCodeLayoutClickView;
  private View clazzInfoCourseClickView;
  private View clazzInfoAssistCourseClickView;
  private View clazzDescribeClickView;
  private View startDateClickView;
  private View finishDateClickView;
  private View btnQuitClazzClickView;
  private View libTitleLeftLayoutClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise every required lookup fails.
   */
  public BaseUpdateClazzActivity_ViewBinding(BaseUpdateClazzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. They call the activity directly,
   * not through this.target, so they keep firing until unbind removes them.
   */
  public BaseUpdateClazzActivity_ViewBinding(final BaseUpdateClazzActivity target, View source) {
    this.target = target;

    // Shared scratch variable. Each clickable view is found once with findRequiredView and then
    // type-checked with castView, so one lookup serves both the field and the listener.
    View view;
    // The description string appears only in the exception message when the id is absent or the
    // cast fails. It names both the field and the handler method so the failure can be traced.
    view = Utils.findRequiredView(source, R.id.clazz_info_icon_layout, "field 'clazzInfoIconLayout' and method 'clazzIconClick'");
    target.clazzInfoIconLayout = Utils.castView(view, R.id.clazz_info_icon_layout, "field 'clazzInfoIconLayout'", LinearLayout.class);
    clazzInfoIconLayoutClickView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // finished with the current one, so a quick double tap calls clazzIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clazzIconClick(p0);
      }
    });
    // Views without a handler use findRequiredViewAsType, which performs the lookup and the type
    // check in a single call.
    target.clazzIcon = Utils.findRequiredViewAsType(source, R.id.clazz_icon, "field 'clazzIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.clazz_name, "field 'clazzName' and method 'clazzNameClick'");
    target.clazzName = Utils.castView(view, R.id.clazz_name, "field 'clazzName'", ViewDisplayInfoClickable.class);
    clazzNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clazzNameClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade, "field 'gradeView' and method 'gradeClick'");
    target.gradeView = Utils.castView(view, R.id.grade, "field 'gradeView'", ViewDisplayInfoClickable.class);
    gradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gradeClick(p0);
      }
    });
    // clazzID is bound as a no-arrow display row and gets no listener, so tapping it does nothing
    // through this binding.
    target.clazzID = Utils.findRequiredViewAsType(source, R.id.clazz_id, "field 'clazzID'", ViewDisplayInfoClickableNoArrow.class);
    target.twoDimensionCode = Utils.findRequiredViewAsType(source, R.id.two_Dimension_Code, "field 'twoDimensionCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.two_dimension_code_layout, "field 'twoDimensionCodeLayout' and method 'twoDimensionCodeClick'");
    target.twoDimensionCodeLayout = Utils.castView(view, R.id.two_dimension_code_layout, "field 'twoDimensionCodeLayout'", LinearLayout.class);
    twoDimensionCodeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twoDimensionCodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clazz_info_course, "field 'clazzInfoCourse' and method 'clazzInfoCourseCategoryLayoutClick'");
    target.clazzInfoCourse = Utils.castView(view, R.id.clazz_info_course, "field 'clazzInfoCourse'", ViewDisplayInfoClickable.class);
    clazzInfoCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clazzInfoCourseCategoryLayoutClick(p0);
      }
    });
    // The assist-course row calls clazzInfoCourseClick, while the course row above calls
    // clazzInfoCourseCategoryLayoutClick. The handler names do not follow the field names here.
    view = Utils.findRequiredView(source, R.id.clazz_info_assist_course, "field 'clazzInfoAssistCourse' and method 'clazzInfoCourseClick'");
    target.clazzInfoAssistCourse = Utils.castView(view, R.id.clazz_info_assist_course, "field 'clazzInfoAssistCourse'", ViewDisplayInfoClickable.class);
    clazzInfoAssistCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clazzInfoCourseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clazz_describe, "field 'clazzDescribe' and method 'clazzDescribeClick'");
    target.clazzDescribe = Utils.castView(view, R.id.clazz_describe, "field 'clazzDescribe'", ViewDisplayInfoClickable.class);
    clazzDescribeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clazzDescribeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'startDateClick'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", ViewDisplayInfoClickable.class);
    startDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_date, "field 'finishDate' and method 'finishDateClick'");
    target.finishDate = Utils.castView(view, R.id.finish_date, "field 'finishDate'", ViewDisplayInfoClickable.class);
    finishDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishDateClick(p0);
      }
    });
    // These four views are bound without listeners. They only receive values from the activity.
    target.clazzType = Utils.findRequiredViewAsType(source, R.id.clazz_type, "field 'clazzType'", ViewDisplayInfoClickableNoArrow.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", ViewDisplayInfoClickableNoArrow.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", ViewDisplayInfoClickableNoArrow.class);
    target.privateSchoolDateLayout = Utils.findRequiredViewAsType(source, R.id.private_school_date_layout, "field 'privateSchoolDateLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_quit_clazz, "field 'btnQuitClazz' and method 'setBtnQuitClazz'");
    target.btnQuitClazz = Utils.castView(view, R.id.btn_quit_clazz, "field 'btnQuitClazz'", Button.class);
    btnQuitClazzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setBtnQuitClazz takes no argument, so the clicked view p0 is dropped. All other handlers
        // in this binding receive it.
        target.setBtnQuitClazz();
      }
    });
    target.quitClazzNotice = Utils.findRequiredViewAsType(source, R.id.quit_clazz_notice, "field 'quitClazzNotice'", TextView.class);
    // The title bar's left area has no field on the activity. It is looked up only to attach the
    // listener, so libTitleLeftLayoutClickView is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.lib_title_left_layout, "method 'libTitleLeftLayoutClick'");
    libTitleLeftLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.libTitleLeftLayoutClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before any clearing means a second call hits the
    // guard, even if a step below throws.
    BaseUpdateClazzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer holds these views after
    // unbind.
    target.clazzInfoIconLayout = null;
    target.clazzIcon = null;
    target.clazzName = null;
    target.gradeView = null;
    target.clazzID = null;
    target.twoDimensionCode = null;
    target.twoDimensionCodeLayout = null;
    target.clazzInfoCourse = null;
    target.clazzInfoAssistCourse = null;
    target.clazzDescribe = null;
    target.startDate = null;
    target.finishDate = null;
    target.clazzType = null;
    target.area = null;
    target.school = null;
    target.privateSchoolDateLayout = null;
    target.btnQuitClazz = null;
    target.quitClazzNotice = null;

    // Each anonymous listener captured the activity. Removing them stops a view that outlives the
    // activity from still reaching it or calling its handlers.
    clazzInfoIconLayoutClickView.setOnClickListener(null);
    clazzInfoIconLayoutClickView = null;
    clazzNameClickView.setOnClickListener(null);
    clazzNameClickView = null;
    gradeClickView.setOnClickListener(null);
    gradeClickView = null;
    twoDimensionCodeLayoutClickView.setOnClickListener(null);
    twoDimensionCodeLayoutClickView = null;
    clazzInfoCourseClickView.setOnClickListener(null);
    clazzInfoCourseClickView = null;
    clazzInfoAssistCourseClickView.setOnClickListener(null);
    clazzInfoAssistCourseClickView = null;
    clazzDescribeClickView.setOnClickListener(null);
    clazzDescribeClickView = null;
    startDateClickView.setOnClickListener(null);
    startDateClickView = null;
    finishDateClickView.setOnClickListener(null);
    finishDateClickView = null;
    btnQuitClazzClickView.setOnClickListener(null);
    btnQuitClazzClickView = null;
    libTitleLeftLayoutClickView.setOnClickListener(null);
    libTitleLeftLayoutClickView = null;
  }
}
