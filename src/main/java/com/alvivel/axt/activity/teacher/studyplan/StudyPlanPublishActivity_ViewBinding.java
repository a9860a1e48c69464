/*
 * Binds the publish screen's widgets from the inflated layout into the activity's fields and sends
 * clicks on six of them to the activity's single onClick handler. The constructor finds each view
 * by ID, casts it where the field needs a concrete widget type, and stores every clickable view in
 * a private field. unbind then clears the activity's fields and detaches those click listeners.
 * The constructor must run once after the layout is set, and unbind at most once afterwards; the
 * superclass binds and releases the shared frame views around this work.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;

public class StudyPlanPublishActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already released, which is what the
   * guard in unbind checks.
   */
  private StudyPlanPublishActivity target;

  /**
   * Each of these keeps a clickable view so unbind can still detach its listener after the
   * activity's own fields have been set to null.
   */
  private View tvCourseView;
  private View ivTipsView;
  private View btnPublishView;
  private View ivCloseView;
  private View teacherPublishView;
  private View autoPublishView;

  public StudyPlanPublishActivity_ViewBinding(StudyPlanPublishActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public StudyPlanPublishActivity_ViewBinding(final StudyPlanPublishActivity target, View source) {
    // The superclass binds the frame views shared by MainFrameActivity screens before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the ID is absent from the hierarchy; the
    // description string is only used to build that error message.
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'tvCourse' and method 'onClick'");
    // castView throws instead of leaving a wrongly typed field if the found view is not a
    // TextView.
    target.tvCourse = Utils.castView(view, R.id.tv_course, "field 'tvCourse'", TextView.class);
    tvCourseView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous click's
    // debounce has been reset, which prevents double taps from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same onClick and pass the clicked view, so that method
        // has to tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.tvPlanCount = Utils.findRequiredViewAsType(source, R.id.tv_plan_count, "field 'tvPlanCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onClick'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hint container is bound as a plain View with no cast and no click listener.
    target.mHintView = Utils.findRequiredView(source, R.id.fl_hint, "field 'mHintView'");
    view = Utils.findRequiredView(source, R.id.ll_teacher_publish, "field 'mViewTeacherPublish' and method 'onClick'");
    // This field is a plain View, so the found view is assigned directly without castView.
    target.mViewTeacherPublish = view;
    teacherPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_publish, "field 'mViewAutoPublish' and method 'onClick'");
    target.mViewAutoPublish = view;
    autoPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTeacherPublish = Utils.findRequiredViewAsType(source, R.id.tv_teacher_publish, "field 'mTvTeacherPublish'", TextView.class);
    target.mTvTeacherPublishHint = Utils.findRequiredViewAsType(source, R.id.tv_teacher_publish_hint, "field 'mTvTeacherPublishHint'", TextView.class);
    target.mTvAutoPublish = Utils.findRequiredViewAsType(source, R.id.tv_auto_publish, "field 'mTvAutoPublish'", TextView.class);
    target.mTvAutoPublishHint = Utils.findRequiredViewAsType(source, R.id.tv_auto_publish_hint, "field 'mTvAutoPublishHint'", TextView.class);
    // Both unlock-terms containers are bound as plain Views, while their radio groups below are
    // cast to RadioGroup.
    target.mAutoUnLockTerms = Utils.findRequiredView(source, R.id.cd_auto_unlock_terms, "field 'mAutoUnLockTerms'");
    target.mTeacherUnlockTerms = Utils.findRequiredView(source, R.id.cd_unlock_terms, "field 'mTeacherUnlockTerms'");
    target.mRadioGroupUnlock = Utils.findRequiredViewAsType(source, R.id.rg_unlock_terms, "field 'mRadioGroupUnlock'", RadioGroup.class);
    target.mRadioGroupAutoUnlock = Utils.findRequiredViewAsType(source, R.id.rg_auto_unlock_terms, "field 'mRadioGroupAutoUnlock'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    StudyPlanPublishActivity target = this.target;
    // A second call to unbind fails here instead of failing later on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call to unbind reaches the guard above.
    this.target = null;

    target.tvCourse = null;
    target.tvPlanCount = null;
    target.ivTips = null;
    target.btnPublish = null;
    target.mIvClose = null;
    target.mHintView = null;
    target.mViewTeacherPublish = null;
    target.mViewAutoPublish = null;
    target.mTvTeacherPublish = null;
    target.mTvTeacherPublishHint = null;
    target.mTvAutoPublish = null;
    target.mTvAutoPublishHint = null;
    target.mAutoUnLockTerms = null;
    target.mTeacherUnlockTerms = null;
    target.mRadioGroupUnlock = null;
    target.mRadioGroupAutoUnlock = null;

    // The listeners are detached so the views no longer hold the anonymous listeners, which
    // capture the activity.
    tvCourseView.setOnClickListener(null);
    tvCourseView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    teacherPublishView.setOnClickListener(null);
    teacherPublishView = null;
    autoPublishView.setOnClickListener(null);
    autoPublishView = null;

    // The superclass releases the shared frame bindings last, after this class's own fields are
    // cleared.
    super.unbind();
  }
}
