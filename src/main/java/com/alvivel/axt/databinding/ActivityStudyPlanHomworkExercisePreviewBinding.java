/*
 * Inflates the activity_study_plan_homwork_exercise_preview layout, or wraps a root already built
 * from it, and binds its LinearLayout root, a choose button, six text views (serial number, next,
 * previous, selected count, selected time, unit name) and a BridgeWebView. inflate creates the
 * root and hands it to bind. bind resolves eight ids in a fixed order, casting the root after the
 * first lookup, and either calls the private constructor or throws NullPointerException naming the
 * first missing id. The root is reachable both through getRoot and through the public
 * llStudyPlanHomeworkExercisePreview field.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;

public final class ActivityStudyPlanHomworkExercisePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChoose;

  /**
   * Refers to the root, the same object getRoot returns; bind fills it by casting, not by id
   * lookup.
   */
  @NonNull
  public final LinearLayout llStudyPlanHomeworkExercisePreview;

  @NonNull
  public final TextView tvExerciseSerialNum;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvSelectedExerciseNum;

  @NonNull
  public final TextView tvSelectedExerciseTime;

  @NonNull
  public final TextView tvUnitName;

  /**
   * A BridgeWebView from the jsbridge package, found under the root by the web_view id.
   */
  @NonNull
  public final BridgeWebView webView;

  /**
   * Private; bind is its only caller, so every field holds a view that was found non-null.
   */
  private ActivityStudyPlanHomworkExercisePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChoose, @NonNull LinearLayout llStudyPlanHomeworkExercisePreview,
      @NonNull TextView tvExerciseSerialNum, @NonNull TextView tvNext,
      @NonNull TextView tvPrevious, @NonNull TextView tvSelectedExerciseNum,
      @NonNull TextView tvSelectedExerciseTime, @NonNull TextView tvUnitName,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.llStudyPlanHomeworkExercisePreview = llStudyPlanHomeworkExercisePreview;
    this.tvExerciseSerialNum = tvExerciseSerialNum;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvSelectedExerciseNum = tvSelectedExerciseNum;
    this.tvSelectedExerciseTime = tvSelectedExerciseTime;
    this.tvUnitName = tvUnitName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanHomworkExercisePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanHomworkExercisePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent, if given, only supplies layout params, and
    // it must be non-null when attachToParent is true for the addView call below.
    View root = inflater.inflate(R.layout.activity_study_plan_homwork_exercise_preview, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanHomworkExercisePreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    missingId: {
      // btn_choose is checked before the root cast, so a root missing that button is reported by
      // id even if the root is not a LinearLayout.
      id = R.id.btn_choose;
      Button btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      // Runs only after btn_choose was found; a root of the wrong type throws ClassCastException
      // here.
      LinearLayout llStudyPlanHomeworkExercisePreview = (LinearLayout) rootView;

      // The text views are checked in the order serial number, next, previous, selected count,
      // selected time, unit name. If tv_next and tv_unit_name are both missing, only tv_next is
      // named.
      id = R.id.tv_exercise_serial_num;
      TextView tvExerciseSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseSerialNum == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_selected_exercise_num;
      TextView tvSelectedExerciseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedExerciseNum == null) {
        break missingId;
      }

      id = R.id.tv_selected_exercise_time;
      TextView tvSelectedExerciseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedExerciseTime == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // web_view is checked last, so its absence is reported only when every earlier view was
      // found.
      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityStudyPlanHomworkExercisePreviewBinding((LinearLayout) rootView, btnChoose,
          llStudyPlanHomeworkExercisePreview, tvExerciseSerialNum, tvNext, tvPrevious,
          tvSelectedExerciseNum, tvSelectedExerciseTime, tvUnitName, webView);
    }
    // getResourceName maps the failed int id to a package:id/entry name, for example ending in
    // id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
