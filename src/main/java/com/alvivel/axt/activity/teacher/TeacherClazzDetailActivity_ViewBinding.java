/*
 * Connects TeacherClazzDetailActivity's views and click handlers to its layout, on top of what
 * MainFrameActivity_ViewBinding binds. The constructor looks up each view by id and stores it in
 * the activity's fields. It also attaches debouncing click listeners that call setBackIcon,
 * setClazzConfig, or, for the six member, report and course views, onItemClick. The clickable
 * views are also kept in fields of this object, so unbind can detach their listeners and drop
 * every reference, leaving the activity's fields null.
 */
package com.alvivel.axt.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.view.PullToRefreshView;

public class TeacherClazzDetailActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private TeacherClazzDetailActivity target;

  /**
   * Kept only so unbind can remove the listener; it is the same view the activity holds as
   * backIcon.
   */
  private View viewBackIcon;

  private View viewConfig;

  private View viewMemberIcon;

  private View viewReportIcon;

  private View viewCourseIcon;

  private View viewMemberText;

  private View viewReportText;

  private View viewCourseText;

  /**
   * Searches the whole decor view, so it works only once the activity's content view is set.
   */
  public TeacherClazzDetailActivity_ViewBinding(TeacherClazzDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherClazzDetailActivity_ViewBinding(final TeacherClazzDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshView.class);
    target.backMenuView = Utils.findRequiredViewAsType(source, R.id.back_menu_view, "field 'backMenuView'", LinearLayout.class);
    // Reused for each clickable view: found as a plain View, cast where the activity has a typed
    // field, then given its listener.
    View view;
    // The description names both the field and the method, so a missing id yields an error that
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'setBackIcon'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
    viewBackIcon = view;
    // DebouncingOnClickListener ignores further clicks until it resets itself, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBackIcon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.config, "field 'clazzConfig' and method 'setClazzConfig'");
    target.clazzConfig = Utils.castView(view, R.id.config, "field 'clazzConfig'", ImageView.class);
    viewConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The only handler that takes no argument; the others receive the clicked view.
        target.setClazzConfig();
      }
    });
    target.clazzIcon = Utils.findRequiredViewAsType(source, R.id.clazz_icon, "field 'clazzIcon'", ImageView.class);
    target.clazzName = Utils.findRequiredViewAsType(source, R.id.clazz_name, "field 'clazzName'", TextView.class);
    target.clazzCode = Utils.findRequiredViewAsType(source, R.id.clazz_code, "field 'clazzCode'", TextView.class);
    target.emptyStatusImageView = Utils.findRequiredViewAsType(source, R.id.empty_status_image, "field 'emptyStatusImageView'", LinearLayout.class);
    target.mTvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_study_plan_name, "field 'mTvPlanName'", TextView.class);
    target.mTvPlanProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvPlanProgress'", TextView.class);
    target.mTvPlanPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvPlanPublishDate'", TextView.class);
    target.mLlPublish = Utils.findRequiredViewAsType(source, R.id.ll_publish_plan, "field 'mLlPublish'", LinearLayout.class);
    target.mPublishLayout = Utils.findRequiredViewAsType(source, R.id.rl_study_plan, "field 'mPublishLayout'", RelativeLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.line, "field 'mViewLine'");
    // These six icon and text views get no activity field, only a click binding; each passes
    // itself to onItemClick, which therefore receives the tapped view.
    view = Utils.findRequiredView(source, R.id.member_icon, "method 'onItemClick'");
    viewMemberIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_icon, "method 'onItemClick'");
    viewReportIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_icon, "method 'onItemClick'");
    viewCourseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_text, "method 'onItemClick'");
    viewMemberText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_text, "method 'onItemClick'");
    viewReportText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_text, "method 'onItemClick'");
    viewCourseText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherClazzDetailActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.backMenuView = null;
    target.backIcon = null;
    target.clazzConfig = null;
    target.clazzIcon = null;
    target.clazzName = null;
    target.clazzCode = null;
    target.emptyStatusImageView = null;
    target.mTvPlanName = null;
    target.mTvPlanProgress = null;
    target.mTvPlanPublishDate = null;
    target.mLlPublish = null;
    target.mPublishLayout = null;
    target.mViewLine = null;

    // Listeners are removed as well as the references dropped, because each anonymous listener
    // holds the activity as its final target and would keep it reachable from these views.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewConfig.setOnClickListener(null);
    viewConfig = null;
    viewMemberIcon.setOnClickListener(null);
    viewMemberIcon = null;
    viewReportIcon.setOnClickListener(null);
    viewReportIcon = null;
    viewCourseIcon.setOnClickListener(null);
    viewCourseIcon = null;
    viewMemberText.setOnClickListener(null);
    viewMemberText = null;
    viewReportText.setOnClickListener(null);
    viewReportText = null;
    viewCourseText.setOnClickListener(null);
    viewCourseText = null;

    // The base binding is released last, after this class's own references.
    super.unbind();
  }
}
