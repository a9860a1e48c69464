/*
 * Inflates or wraps the training header layout and resolves twelve required child views by id into
 * public final fields alongside its LinearLayout root. Both inflate overloads end in bind, which
 * either returns a complete instance or throws a NullPointerException naming the first id it could
 * not resolve. The constructor is private and called only from bind, so every field is non-null on
 * any instance a caller receives, and the fields never change afterwards.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.CornerImageView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class LayoutTrainingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCourseSource;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final CornerImageView ivTeacher;

  @NonNull
  public final RelativeLayout trainingLive;

  @NonNull
  public final TextView tvCourseSource;

  @NonNull
  public final TextView tvCourseSourceDes;

  @NonNull
  public final TextView tvLiveDate;

  @NonNull
  public final TextView tvLiveDesc;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvLiveVideo;

  @NonNull
  public final TextView tvTrainingVideo;

  @NonNull
  public final BannerViewPager viewPager;

  /**
   * Reached only from bind after all twelve lookups succeeded, so it stores the views without
   * further checks.
   */
  private LayoutTrainingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCourseSource, @NonNull IndicatorView indicatorView,
      @NonNull CornerImageView ivTeacher, @NonNull RelativeLayout trainingLive,
      @NonNull TextView tvCourseSource, @NonNull TextView tvCourseSourceDes,
      @NonNull TextView tvLiveDate, @NonNull TextView tvLiveDesc, @NonNull TextView tvLiveTitle,
      @NonNull TextView tvLiveVideo, @NonNull TextView tvTrainingVideo,
      @NonNull BannerViewPager viewPager) {
    this.rootView = rootView;
    this.flCourseSource = flCourseSource;
    this.indicatorView = indicatorView;
    this.ivTeacher = ivTeacher;
    this.trainingLive = trainingLive;
    this.tvCourseSource = tvCourseSource;
    this.tvCourseSourceDes = tvCourseSourceDes;
    this.tvLiveDate = tvLiveDate;
    this.tvLiveDesc = tvLiveDesc;
    this.tvLiveTitle = tvLiveTitle;
    this.tvLiveVideo = tvLiveVideo;
    this.tvTrainingVideo = tvTrainingVideo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrainingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root carries no parent-derived layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrainingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attaching
    // here would make inflate return the parent instead of the layout's root, and bind needs the
    // layout's root.
    View root = inflater.inflate(R.layout.layout_training_header, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrainingHeaderBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, once a lookup fails, it still holds that lookup's id for
    // the error message.
    int id;
    // A null result breaks out of this labeled block and skips the return, so reaching the return
    // means every lookup succeeded. Lookups run in field order and only the first absent view is
    // reported: if fl_course_source is present but indicator_view is not, id still equals
    // R.id.indicator_view after the break.
    missingId: {
      id = R.id.fl_course_source;
      // findChildViewById searches below rootView rather than matching rootView itself. Its
      // generic result is cast by this assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking.
      FrameLayout flCourseSource = ViewBindings.findChildViewById(rootView, id);
      if (flCourseSource == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_teacher;
      CornerImageView ivTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.training_live;
      RelativeLayout trainingLive = ViewBindings.findChildViewById(rootView, id);
      if (trainingLive == null) {
        break missingId;
      }

      id = R.id.tv_course_source;
      TextView tvCourseSource = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSource == null) {
        break missingId;
      }

      id = R.id.tv_course_source_des;
      TextView tvCourseSourceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSourceDes == null) {
        break missingId;
      }

      id = R.id.tv_live_date;
      TextView tvLiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDate == null) {
        break missingId;
      }

      id = R.id.tv_live_desc;
      TextView tvLiveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDesc == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_video;
      TextView tvLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveVideo == null) {
        break missingId;
      }

      id = R.id.tv_training_video;
      TextView tvTrainingVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingVideo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      BannerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutTrainingHeaderBinding((LinearLayout) rootView, flCourseSource, indicatorView,
          ivTeacher, trainingLive, tvCourseSource, tvCourseSourceDes, tvLiveDate, tvLiveDesc,
          tvLiveTitle, tvLiveVideo, tvTrainingVideo, viewPager);
    }
    // getResourceName turns the id into its full package:type/entry name. An id with no resource
    // entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
