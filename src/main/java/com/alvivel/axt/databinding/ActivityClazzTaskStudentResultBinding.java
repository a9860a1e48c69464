/*
 * Binds fourteen child views of the activity_clazz_task_student_result layout, under a
 * LinearLayout root, to typed final fields. inflate builds the hierarchy and passes it to bind,
 * and a caller that already holds an inflated hierarchy can call bind directly. bind checks each
 * required child in alphabetical order of ID and returns a binding only when all fourteen are
 * found. Otherwise it throws naming the first missing one, so no field is ever left null.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityClazzTaskStudentResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is separate from the LinearLayout fields below, which bind finds by ID
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView correctRate;

  @NonNull
  public final TextView finishRate;

  /**
   * Found by R.id.finishrate_progtessBer exactly as spelled there; the view with that ID must be a
   * ProgressBar.
   */
  @NonNull
  public final ProgressBar finishrateProgtessBer;

  @NonNull
  public final LinearLayout homeworkFinishRateLayout;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final LinearLayout operationOrTaskstatusLayout;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final ImageView studentAvatar;

  @NonNull
  public final LinearLayout studentTaskResultLayout;

  @NonNull
  public final TextView studentsName;

  @NonNull
  public final LinearLayout taskUnitResultLayout;

  @NonNull
  public final ImageView vipLevel;

  /**
   * Private, with a long parameter list in which several parameters share a type. Its order must
   * match the call in bind, because swapped arguments of the same type would still compile.
   */
  private ActivityClazzTaskStudentResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImage, @NonNull TextView correctRate, @NonNull TextView finishRate,
      @NonNull ProgressBar finishrateProgtessBer, @NonNull LinearLayout homeworkFinishRateLayout,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull LinearLayout operationOrTaskstatusLayout, @NonNull ImageView rankImage,
      @NonNull ImageView studentAvatar, @NonNull LinearLayout studentTaskResultLayout,
      @NonNull TextView studentsName, @NonNull LinearLayout taskUnitResultLayout,
      @NonNull ImageView vipLevel) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.correctRate = correctRate;
    this.finishRate = finishRate;
    this.finishrateProgtessBer = finishrateProgtessBer;
    this.homeworkFinishRateLayout = homeworkFinishRateLayout;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.operationOrTaskstatusLayout = operationOrTaskstatusLayout;
    this.rankImage = rankImage;
    this.studentAvatar = studentAvatar;
    this.studentTaskResultLayout = studentTaskResultLayout;
    this.studentsName = studentsName;
    this.taskUnitResultLayout = taskUnitResultLayout;
    this.vipLevel = vipLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClazzTaskStudentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container is available to build LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzTaskStudentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached against parent so the LayoutParams match it, then attaches with addView
    // only on request. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clazz_task_student_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClazzTaskStudentResultBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.correct_rate;
      TextView correctRate = ViewBindings.findChildViewById(rootView, id);
      if (correctRate == null) {
        break missingId;
      }

      id = R.id.finish_rate;
      TextView finishRate = ViewBindings.findChildViewById(rootView, id);
      if (finishRate == null) {
        break missingId;
      }

      // A view with this ID that is not a ProgressBar fails with ClassCastException at this
      // assignment instead of breaking out.
      id = R.id.finishrate_progtessBer;
      ProgressBar finishrateProgtessBer = ViewBindings.findChildViewById(rootView, id);
      if (finishrateProgtessBer == null) {
        break missingId;
      }

      id = R.id.homework_finish_rate_layout;
      LinearLayout homeworkFinishRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeworkFinishRateLayout == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      // Each LinearLayout container is required like every other view; if one is absent, binding
      // stops here and throws.
      id = R.id.operation_or_taskstatus_layout;
      LinearLayout operationOrTaskstatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationOrTaskstatusLayout == null) {
        break missingId;
      }

      id = R.id.rank_image;
      ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = R.id.student_avatar;
      ImageView studentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (studentAvatar == null) {
        break missingId;
      }

      id = R.id.student_task_result_layout;
      LinearLayout studentTaskResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentTaskResultLayout == null) {
        break missingId;
      }

      id = R.id.students_name;
      TextView studentsName = ViewBindings.findChildViewById(rootView, id);
      if (studentsName == null) {
        break missingId;
      }

      id = R.id.task_unit_result_layout;
      LinearLayout taskUnitResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskUnitResultLayout == null) {
        break missingId;
      }

      // Last lookup. If vip_level is the only missing view, every earlier lookup succeeds and the
      // message names vip_level.
      id = R.id.vip_level;
      ImageView vipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vipLevel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivityClazzTaskStudentResultBinding((LinearLayout) rootView, arrowImage,
          correctRate, finishRate, finishrateProgtessBer, homeworkFinishRateLayout, iconLeft,
          iconRight, operationOrTaskstatusLayout, rankImage, studentAvatar, studentTaskResultLayout,
          studentsName, taskUnitResultLayout, vipLevel);
    }
    // getResourceName yields a package:id/name string, so the message reads like "Missing required
    // view with ID: package:id/vip_level".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
