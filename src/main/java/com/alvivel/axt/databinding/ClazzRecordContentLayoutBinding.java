/*
 * Holds typed references to the views of the clazz_record_content_layout layout, whose root is a
 * ConstraintLayout. It exposes seventeen views: sixteen children found by id and the root again as
 * clazzRecordContentRoot. The children include plain Views, ten TextViews, a CircleImageView and
 * the project types VideoImageGridLayout, ExpandableLongTextView and PlayerButtonV2. Both inflate
 * overloads funnel into bind, which checks every id before the private constructor runs, so a
 * partially filled binding is never returned.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.customtask.view.VideoImageGridLayout;
import com.alvivel.axt.view.PlayerButtonV2;
import com.alvivel.axt.view.custom.ExpandableLongTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ClazzRecordContentLayoutBinding implements ViewBinding {
  /**
   * Same object as clazzRecordContentRoot; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted; calling type-specific methods
   * needs a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomSectionTopSpace;

  @NonNull
  public final TextView clazzRecordAttendanceInfo;

  @NonNull
  public final TextView clazzRecordAttendanceInfoLabel;

  /**
   * Not looked up by id: bind assigns the root view itself.
   */
  @NonNull
  public final ConstraintLayout clazzRecordContentRoot;

  @NonNull
  public final VideoImageGridLayout clazzRecordImage;

  @NonNull
  public final ExpandableLongTextView clazzRecordText;

  @NonNull
  public final TextView clazzRecordTitle;

  @NonNull
  public final TextView clazzRecordTitleLabel;

  @NonNull
  public final TextView clazzTakeTime;

  @NonNull
  public final TextView clazzTakeTimeLabel;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final PlayerButtonV2 statusVoicePlayButton;

  @NonNull
  public final CircleImageView teacherAvatar;

  @NonNull
  public final TextView teacherName;

  /**
   * Only bind calls this; ten parameters are TextViews, so reordering arguments would still
   * compile but attach text views to the wrong fields.
   */
  private ClazzRecordContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull View bottomSectionTopSpace,
      @NonNull TextView clazzRecordAttendanceInfo,
      @NonNull TextView clazzRecordAttendanceInfoLabel,
      @NonNull ConstraintLayout clazzRecordContentRoot,
      @NonNull VideoImageGridLayout clazzRecordImage,
      @NonNull ExpandableLongTextView clazzRecordText, @NonNull TextView clazzRecordTitle,
      @NonNull TextView clazzRecordTitleLabel, @NonNull TextView clazzTakeTime,
      @NonNull TextView clazzTakeTimeLabel, @NonNull TextView comment, @NonNull TextView like,
      @NonNull TextView publishTime, @NonNull PlayerButtonV2 statusVoicePlayButton,
      @NonNull CircleImageView teacherAvatar, @NonNull TextView teacherName) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomSectionTopSpace = bottomSectionTopSpace;
    this.clazzRecordAttendanceInfo = clazzRecordAttendanceInfo;
    this.clazzRecordAttendanceInfoLabel = clazzRecordAttendanceInfoLabel;
    this.clazzRecordContentRoot = clazzRecordContentRoot;
    this.clazzRecordImage = clazzRecordImage;
    this.clazzRecordText = clazzRecordText;
    this.clazzRecordTitle = clazzRecordTitle;
    this.clazzRecordTitleLabel = clazzRecordTitleLabel;
    this.clazzTakeTime = clazzTakeTime;
    this.clazzTakeTimeLabel = clazzTakeTimeLabel;
    this.comment = comment;
    this.like = like;
    this.publishTime = publishTime;
    this.statusVoicePlayButton = statusVoicePlayButton;
    this.teacherAvatar = teacherAvatar;
    this.teacherName = teacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClazzRecordContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClazzRecordContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the ConstraintLayout root because attachToRoot is false; the parent only
    // lends layout params here, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.clazz_record_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClazzRecordContentLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    // id tracks the lookup in progress, and checks run in alphabetical id order, so if both
    // comment and like were missing the message would name comment.
    missingId: {
      id = R.id.bottom_divider;
      // With View as the declared type no narrowing cast can fail, so only a null result triggers
      // the break.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottom_section_top_space;
      View bottomSectionTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionTopSpace == null) {
        break missingId;
      }

      id = R.id.clazz_record_attendance_info;
      TextView clazzRecordAttendanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (clazzRecordAttendanceInfo == null) {
        break missingId;
      }

      id = R.id.clazz_record_attendance_info_label;
      TextView clazzRecordAttendanceInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (clazzRecordAttendanceInfoLabel == null) {
        break missingId;
      }

      // Cast here, between lookups: a root that is not a ConstraintLayout throws
      // ClassCastException after the four earlier children have been found and before any later id
      // is checked.
      ConstraintLayout clazzRecordContentRoot = (ConstraintLayout) rootView;

      id = R.id.clazz_record_image;
      // For the project view types the result is cast to the declared class, so a view with this
      // id but a different class fails with ClassCastException instead of the missing-view
      // message.
      VideoImageGridLayout clazzRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (clazzRecordImage == null) {
        break missingId;
      }

      id = R.id.clazz_record_text;
      ExpandableLongTextView clazzRecordText = ViewBindings.findChildViewById(rootView, id);
      if (clazzRecordText == null) {
        break missingId;
      }

      id = R.id.clazz_record_title;
      TextView clazzRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (clazzRecordTitle == null) {
        break missingId;
      }

      id = R.id.clazz_record_title_label;
      TextView clazzRecordTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (clazzRecordTitleLabel == null) {
        break missingId;
      }

      id = R.id.clazz_take_time;
      TextView clazzTakeTime = ViewBindings.findChildViewById(rootView, id);
      if (clazzTakeTime == null) {
        break missingId;
      }

      id = R.id.clazz_take_time_label;
      TextView clazzTakeTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (clazzTakeTimeLabel == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.status_voice_play_button;
      PlayerButtonV2 statusVoicePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (statusVoicePlayButton == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      CircleImageView teacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      // This second cast acts on the same object as the earlier one, so it succeeds whenever that
      // one did.
      return new ClazzRecordContentLayoutBinding((ConstraintLayout) rootView, bottomDivider,
          bottomSectionTopSpace, clazzRecordAttendanceInfo, clazzRecordAttendanceInfoLabel,
          clazzRecordContentRoot, clazzRecordImage, clazzRecordText, clazzRecordTitle,
          clazzRecordTitleLabel, clazzTakeTime, clazzTakeTimeLabel, comment, like, publishTime,
          statusVoicePlayButton, teacherAvatar, teacherName);
    }
    // Runs only when a break left the block; getResourceName turns the numeric id into its
    // qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
