/*
 * Binds nine child views of a ViewForTextExerciseList into its fields: the package name and notice
 * texts, the comment layout, the exercise list container, and four untyped line views for filling
 * and left margins. Construction looks up each one by id in the source tree and must finish before
 * the target reads any field. Unbind nulls them all and may be called just once.
 */
package com.alvivel.axt.view.packagelistandexerciselist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.comment.NewCommentLayoutView;

public class ViewForTextExerciseList_ViewBinding implements Unbinder {
  private ViewForTextExerciseList target;

  public ViewForTextExerciseList_ViewBinding(ViewForTextExerciseList target) {
    this(target, target);
  }

  /**
   * Each lookup throws an exception naming the quoted field if its id is missing from source, so
   * the layout must contain all nine ids.
   */
  public ViewForTextExerciseList_ViewBinding(ViewForTextExerciseList target, View source) {
    this.target = target;

    target.packageName = Utils
        .findRequiredViewAsType(source, R.id.package_name, "field 'packageName'",
            TextView.class);
    target.commentLayoutView = Utils
        .findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayoutView'",
            NewCommentLayoutView.class);
    target.textExerciseList = Utils
        .findRequiredViewAsType(source, R.id.text_exercise_list, "field 'textExerciseList'",
            LinearLayout.class);
    target.textNotice = Utils
        .findRequiredViewAsType(source, R.id.text_notice, "field 'textNotice'",
            TextView.class);
    target.notFinished = Utils
        .findRequiredViewAsType(source, R.id.not_finished, "field 'notFinished'",
            TextView.class);
    // The four line views are kept as plain View, so no cast is made and any widget type is
    // accepted.
    target.fillLine1 = Utils.findRequiredView(source, R.id.fill_line_1,
        "field 'fillLine1'");
    target.fillLine2 = Utils.findRequiredView(source, R.id.fill_line_2,
        "field 'fillLine2'");
    target.marginLeftLine1 = Utils.findRequiredView(source, R.id.margin_left_line_1,
        "field 'marginLeftLine1'");
    target.marginLeftLine2 = Utils.findRequiredView(source, R.id.margin_left_line_2,
        "field 'marginLeftLine2'");
  }

  @Override
  public void unbind() {
    ViewForTextExerciseList target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.packageName = null;
    target.commentLayoutView = null;
    target.textExerciseList = null;
    target.textNotice = null;
    target.notFinished = null;
    target.fillLine1 = null;
    target.fillLine2 = null;
    target.marginLeftLine1 = null;
    target.marginLeftLine2 = null;
  }
}
