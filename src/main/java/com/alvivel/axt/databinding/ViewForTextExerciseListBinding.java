/*
 * Gives typed access to the view_for_text_exercise_list layout: a comment view, two included
 * fill-line sections, two margin views, three text views and a LinearLayout list container.
 * inflate builds the tree and calls bind, which searches for nine child IDs in a fixed order. The
 * first ID that is absent stops the lookups and is reported by resource name in a
 * NullPointerException. Each fill line is not kept as a plain view: the view found for it is
 * passed to LayoutLineFillBinding.bind, so callers reach its inner views through a nested binding.
 * An instance is built only when all lookups succeed, so every public field is non-null.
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
import com.alvivel.axt.view.comment.NewCommentLayoutView;

public final class ViewForTextExerciseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewCommentLayoutView commentLayout;

  /**
   * Nested binding whose root is the view found under fill_line_1; fillLine2 works the same way
   * for fill_line_2.
   */
  @NonNull
  public final LayoutLineFillBinding fillLine1;

  @NonNull
  public final LayoutLineFillBinding fillLine2;

  /**
   * Typed only as View, so anything beyond generic View methods needs a cast.
   */
  @NonNull
  public final View marginLeftLine1;

  @NonNull
  public final View marginLeftLine2;

  @NonNull
  public final TextView notFinished;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final LinearLayout textExerciseList;

  @NonNull
  public final TextView textNotice;

  private ViewForTextExerciseListBinding(@NonNull LinearLayout rootView,
      @NonNull NewCommentLayoutView commentLayout, @NonNull LayoutLineFillBinding fillLine1,
      @NonNull LayoutLineFillBinding fillLine2, @NonNull View marginLeftLine1,
      @NonNull View marginLeftLine2, @NonNull TextView notFinished, @NonNull TextView packageName,
      @NonNull LinearLayout textExerciseList, @NonNull TextView textNotice) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.fillLine1 = fillLine1;
    this.fillLine2 = fillLine2;
    this.marginLeftLine1 = marginLeftLine1;
    this.marginLeftLine2 = marginLeftLine2;
    this.notFinished = notFinished;
    this.packageName = packageName;
    this.textExerciseList = textExerciseList;
    this.textNotice = textNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForTextExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForTextExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params while attaching is left to the check below.
    View root = inflater.inflate(R.layout.view_for_text_exercise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForTextExerciseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always names the view being searched, so a break leaves the failing ID for the message
      // after the block.
      id = R.id.comment_layout;
      NewCommentLayoutView commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.fill_line_1;
      View fillLine1 = ViewBindings.findChildViewById(rootView, id);
      if (fillLine1 == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, before later IDs are checked, and any
      // exception from the nested bind passes straight out of this method.
      LayoutLineFillBinding binding_fillLine1 = LayoutLineFillBinding.bind(fillLine1);

      id = R.id.fill_line_2;
      View fillLine2 = ViewBindings.findChildViewById(rootView, id);
      if (fillLine2 == null) {
        break missingId;
      }
      LayoutLineFillBinding binding_fillLine2 = LayoutLineFillBinding.bind(fillLine2);

      id = R.id.margin_left_line_1;
      View marginLeftLine1 = ViewBindings.findChildViewById(rootView, id);
      if (marginLeftLine1 == null) {
        break missingId;
      }

      id = R.id.margin_left_line_2;
      View marginLeftLine2 = ViewBindings.findChildViewById(rootView, id);
      if (marginLeftLine2 == null) {
        break missingId;
      }

      id = R.id.not_finished;
      TextView notFinished = ViewBindings.findChildViewById(rootView, id);
      if (notFinished == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.text_exercise_list;
      LinearLayout textExerciseList = ViewBindings.findChildViewById(rootView, id);
      if (textExerciseList == null) {
        break missingId;
      }

      id = R.id.text_notice;
      TextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so missing children are reported before a wrong
      // root type would be.
      return new ViewForTextExerciseListBinding((LinearLayout) rootView, commentLayout,
          binding_fillLine1, binding_fillLine2, marginLeftLine1, marginLeftLine2, notFinished,
          packageName, textExerciseList, textNotice);
    }
    // Example: with package_name absent, the lookups before it succeed, id is left at
    // R.id.package_name, text_exercise_list and text_notice are never searched, and the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
