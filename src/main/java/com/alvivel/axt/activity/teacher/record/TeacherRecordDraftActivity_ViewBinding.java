/*
 * Extends the create-record bindings for the draft screen by attaching its own click handler to
 * the delete-record button after the parent has bound every field. The parent constructor runs
 * first, so the listener set here replaces the parent's listener on the same view. unbind reverses
 * this step and then hands over to the parent.
 */
package com.alvivel.axt.activity.teacher.record;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class TeacherRecordDraftActivity_ViewBinding extends TeacherCreateRecordActivity_ViewBinding {
  private TeacherRecordDraftActivity target;

  private View deleteRecordView;

  public TeacherRecordDraftActivity_ViewBinding(TeacherRecordDraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherRecordDraftActivity_ViewBinding(final TeacherRecordDraftActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Binds only the method here, because the parent already fills the Button field.
    View view = Utils.findRequiredView(source, R.id.delete_record, "method 'deleteRecord'");
    deleteRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteRecord();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks this class's own target; the parent then runs its own check and clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    deleteRecordView.setOnClickListener(null);
    deleteRecordView = null;

    super.unbind();
  }
}
