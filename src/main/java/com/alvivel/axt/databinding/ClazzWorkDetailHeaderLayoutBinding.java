/*
 * Binds the clazz_work_detail_header_layout layout: a LinearLayout root and six required
 * TextViews. inflate builds the tree without attaching it, optionally adds it to parent and passes
 * it to bind. bind looks the six ids up in a fixed order and constructs only when all of them are
 * present; otherwise it throws with the name of the first missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ClazzWorkDetailHeaderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view the six children were found under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attendCount;

  @NonNull
  public final TextView averageScore;

  @NonNull
  public final TextView clazzWorkTitle;

  @NonNull
  public final TextView examDate;

  @NonNull
  public final TextView examType;

  @NonNull
  public final TextView hasNotified;

  private ClazzWorkDetailHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendCount, @NonNull TextView averageScore,
      @NonNull TextView clazzWorkTitle, @NonNull TextView examDate, @NonNull TextView examType,
      @NonNull TextView hasNotified) {
    this.rootView = rootView;
    this.attendCount = attendCount;
    this.averageScore = averageScore;
    this.clazzWorkTitle = clazzWorkTitle;
    this.examDate = examDate;
    this.examType = examType;
    this.hasNotified = hasNotified;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClazzWorkDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClazzWorkDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here so that attaching, when asked for, happens through addView below; parent still
    // provides the root's layout parameters.
    View root = inflater.inflate(R.layout.clazz_work_detail_header_layout, parent, false);
    // Needs a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClazzWorkDetailHeaderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the view that failed. With
    // attend_count and average_score present but clazz_work_title absent, the exception names
    // clazz_work_title and the later ids are never checked.
    missingId: {
      id = R.id.attend_count;
      TextView attendCount = ViewBindings.findChildViewById(rootView, id);
      if (attendCount == null) {
        break missingId;
      }

      id = R.id.average_score;
      TextView averageScore = ViewBindings.findChildViewById(rootView, id);
      if (averageScore == null) {
        break missingId;
      }

      id = R.id.clazz_work_title;
      TextView clazzWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (clazzWorkTitle == null) {
        break missingId;
      }

      id = R.id.exam_date;
      TextView examDate = ViewBindings.findChildViewById(rootView, id);
      if (examDate == null) {
        break missingId;
      }

      id = R.id.exam_type;
      TextView examType = ViewBindings.findChildViewById(rootView, id);
      if (examType == null) {
        break missingId;
      }

      id = R.id.has_notified;
      TextView hasNotified = ViewBindings.findChildViewById(rootView, id);
      if (hasNotified == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ClazzWorkDetailHeaderLayoutBinding((LinearLayout) rootView, attendCount,
          averageScore, clazzWorkTitle, examDate, examType, hasNotified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
