/*
 * Binds the student_doing_homework_list_item layout, a LinearLayout row with two
 * FinishRateAndScoreView children, an ImageView, a RoundAvatarWithCornerIcon and a TextView.
 * Callers either inflate a new row or pass an existing root to bind. Both paths end in bind, which
 * resolves the five children in a fixed order and constructs the binding only when every lookup
 * succeeds. The root stays private and is reached through getRoot, while the children are public
 * final fields.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;
import com.alvivel.axt.view.homeworkstudentlist.FinishRateAndScoreView;

public final class StudentDoingHomeworkListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FinishRateAndScoreView correctRate;

  @NonNull
  public final FinishRateAndScoreView finishRate;

  @NonNull
  public final ImageView needMarked;

  @NonNull
  public final RoundAvatarWithCornerIcon studentIcon;

  @NonNull
  public final TextView studentName;

  private StudentDoingHomeworkListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FinishRateAndScoreView correctRate, @NonNull FinishRateAndScoreView finishRate,
      @NonNull ImageView needMarked, @NonNull RoundAvatarWithCornerIcon studentIcon,
      @NonNull TextView studentName) {
    this.rootView = rootView;
    this.correctRate = correctRate;
    this.finishRate = finishRate;
    this.needMarked = needMarked;
    this.studentIcon = studentIcon;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentDoingHomeworkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentDoingHomeworkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the row is added below, so that root is the row
    // itself and not the parent that inflate would return with attach set to true.
    View root = inflater.inflate(R.layout.student_doing_homework_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is not checked
      // first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentDoingHomeworkListItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in order: correct_rate, finish_rate, need_marked, student_icon, student_name.
      // Each assigns id before searching, so if both finish_rate and student_name are absent, the
      // error names finish_rate.
      id = R.id.correct_rate;
      FinishRateAndScoreView correctRate = ViewBindings.findChildViewById(rootView, id);
      if (correctRate == null) {
        break missingId;
      }

      id = R.id.finish_rate;
      FinishRateAndScoreView finishRate = ViewBindings.findChildViewById(rootView, id);
      if (finishRate == null) {
        break missingId;
      }

      id = R.id.need_marked;
      ImageView needMarked = ViewBindings.findChildViewById(rootView, id);
      if (needMarked == null) {
        break missingId;
      }

      id = R.id.student_icon;
      RoundAvatarWithCornerIcon studentIcon = ViewBindings.findChildViewById(rootView, id);
      if (studentIcon == null) {
        break missingId;
      }

      id = R.id.student_name;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast requires the layout root to
      // be a LinearLayout.
      return new StudentDoingHomeworkListItemBinding((LinearLayout) rootView, correctRate,
          finishRate, needMarked, studentIcon, studentName);
    }
    // Turns the numeric id left by the failed lookup into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
