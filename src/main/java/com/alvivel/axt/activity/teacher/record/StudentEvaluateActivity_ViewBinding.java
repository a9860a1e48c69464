/*
 * Binds the evaluate_list view in the activity's window to its evaluateList field after the parent
 * binding runs, and clears it again on unbind.
 */
package com.alvivel.axt.activity.teacher.record;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;

public class StudentEvaluateActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private StudentEvaluateActivity target;

  public StudentEvaluateActivity_ViewBinding(StudentEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentEvaluateActivity_ViewBinding(StudentEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.evaluateList = Utils.findRequiredViewAsType(source, R.id.evaluate_list, "field 'evaluateList'", ListView.class);
  }

  @Override
  public void unbind() {
    StudentEvaluateActivity target = this.target;
    // A second unbind fails at once because target is nulled below; the field is cleared before
    // super.unbind, so the parent tears down last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluateList = null;

    super.unbind();
  }
}
