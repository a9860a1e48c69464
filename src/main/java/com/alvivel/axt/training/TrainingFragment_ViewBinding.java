/*
 * Binds views from a fragment layout to fields of a TrainingFragment, and clears those fields
 * again later. The constructor looks up each view by resource id inside the given root view and
 * stores it on the target. Most fields use a typed lookup, while the five container views are
 * stored as plain View. unbind nulls the same fields and drops the held target. Construction must
 * come first, and unbind works once per instance: a second call finds no target and throws.
 */
package com.alvivel.axt.training;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.CornerImageView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public class TrainingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks a binder that has already
   * been unbound.
   */
  private TrainingFragment target;

  public TrainingFragment_ViewBinding(TrainingFragment target, View source) {
    this.target = target;

    // Each lookup is required, so Butter Knife's Utils fails if source has no view with that id.
    // The typed form also fails when the view has another class. The quoted string names the field
    // in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", BannerViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", IndicatorView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", CornerImageView.class);
    target.mTvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mTvLiveTitle'", TextView.class);
    target.mTvLiveDate = Utils.findRequiredViewAsType(source, R.id.tv_live_date, "field 'mTvLiveDate'", TextView.class);
    target.tvTrainingTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_training_title1, "field 'tvTrainingTitle1'", TextView.class);
    target.tvAttend1 = Utils.findRequiredViewAsType(source, R.id.tv_attend1, "field 'tvAttend1'", TextView.class);
    target.tvCourseCount1 = Utils.findRequiredViewAsType(source, R.id.tv_course_count1, "field 'tvCourseCount1'", TextView.class);
    target.tvTrainingTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_training_title2, "field 'tvTrainingTitle2'", TextView.class);
    target.tvAttend2 = Utils.findRequiredViewAsType(source, R.id.tv_attend2, "field 'tvAttend2'", TextView.class);
    target.tvCourseCount2 = Utils.findRequiredViewAsType(source, R.id.tv_course_count2, "field 'tvCourseCount2'", TextView.class);
    target.tvTrainingTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_training_title3, "field 'tvTrainingTitle3'", TextView.class);
    target.tvAttend3 = Utils.findRequiredViewAsType(source, R.id.tv_attend3, "field 'tvAttend3'", TextView.class);
    target.tvCourseCount3 = Utils.findRequiredViewAsType(source, R.id.tv_course_count3, "field 'tvCourseCount3'", TextView.class);
    target.tvLiveDesc = Utils.findRequiredViewAsType(source, R.id.tv_live_desc, "field 'tvLiveDesc'", TextView.class);
    // These five are assigned as plain View, so no class check is made for them.
    target.mTrainingVideo1 = Utils.findRequiredView(source, R.id.training_video1, "field 'mTrainingVideo1'");
    target.mTrainingVideo2 = Utils.findRequiredView(source, R.id.training_video2, "field 'mTrainingVideo2'");
    target.mTrainingVideo3 = Utils.findRequiredView(source, R.id.training_video3, "field 'mTrainingVideo3'");
    target.mTrainingLive = Utils.findRequiredView(source, R.id.training_live, "field 'mTrainingLive'");
    target.mTrainingVideo = Utils.findRequiredView(source, R.id.tv_training_video, "field 'mTrainingVideo'");
    target.mTvLiveVideo = Utils.findRequiredViewAsType(source, R.id.tv_live_video, "field 'mTvLiveVideo'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind always hits the check above,
    // even if clearing the fields fails midway.
    this.target = null;

    // Every field set in the constructor is nulled here; a field bound above but not cleared here
    // would keep its view alive.
    target.viewPager = null;
    target.indicatorView = null;
    target.ivTeacher = null;
    target.mTvLiveTitle = null;
    target.mTvLiveDate = null;
    target.tvTrainingTitle1 = null;
    target.tvAttend1 = null;
    target.tvCourseCount1 = null;
    target.tvTrainingTitle2 = null;
    target.tvAttend2 = null;
    target.tvCourseCount2 = null;
    target.tvTrainingTitle3 = null;
    target.tvAttend3 = null;
    target.tvCourseCount3 = null;
    target.tvLiveDesc = null;
    target.mTrainingVideo1 = null;
    target.mTrainingVideo2 = null;
    target.mTrainingVideo3 = null;
    target.mTrainingLive = null;
    target.mTrainingVideo = null;
    target.mTvLiveVideo = null;
  }
}
