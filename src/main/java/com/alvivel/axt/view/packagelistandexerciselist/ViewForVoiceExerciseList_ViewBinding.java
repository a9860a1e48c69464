/*
 * Binds five child views of a ViewForVoiceExerciseList into its fields and wires the preview
 * layout so that a click calls the target's setPreview. The binding also keeps its own reference
 * to the clicked view in view7f090b4d so that unbind can detach the listener. Unbind nulls the
 * fields, removes the listener and may run only once.
 */
package com.alvivel.axt.view.packagelistandexerciselist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ViewForVoiceExerciseList_ViewBinding implements Unbinder {
  private ViewForVoiceExerciseList target;

  private View view7f090b4d;

  public ViewForVoiceExerciseList_ViewBinding(ViewForVoiceExerciseList target) {
    this(target, target);
  }

  public ViewForVoiceExerciseList_ViewBinding(final ViewForVoiceExerciseList target, View source) {
    this.target = target;

    target.packageName = Utils
        .findRequiredViewAsType(source, R.id.package_name, "field 'packageName'",
            TextView.class);
    View view;
    // The preview layout is fetched once as a plain View and then cast, so the same object serves
    // as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.preview_layout, "field 'previewLayout' and method 'setPreview'");
    target.previewLayout = Utils
        .castView(view, R.id.preview_layout, "field 'previewLayout'",
            LinearLayout.class);
    view7f090b4d = view;
    // The debouncing listener ignores rapid repeat clicks, so a single tap does not trigger
    // setPreview several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPreview();
      }
    });
    target.notFinished = Utils
        .findRequiredViewAsType(source, R.id.not_finished, "field 'notFinished'",
            TextView.class);
    target.exerciseList = Utils
        .findRequiredViewAsType(source, R.id.voice_exercise_list, "field 'exerciseList'",
            LinearLayout.class);
    target.mLinearLayout = Utils
        .findRequiredViewAsType(source, R.id.ll_voice_exercise, "field 'mLinearLayout'",
            LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewForVoiceExerciseList target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.packageName = null;
    target.previewLayout = null;
    target.notFinished = null;
    target.exerciseList = null;
    target.mLinearLayout = null;

    // Removing the listener drops its hold on target, which the anonymous class captured as a
    // final parameter.
    view7f090b4d.setOnClickListener(null);
    view7f090b4d = null;
  }
}
