/*
 * Stores the img_back view, typed as an ImageButton, in the activity's backBut field and nulls it
 * on unbind. If the layout has no img_back, or it is not an ImageButton, construction fails rather
 * than leaving backBut null.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class TamicPreviewActivity_ViewBinding implements Unbinder {
  private TamicPreviewActivity target;

  public TamicPreviewActivity_ViewBinding(TamicPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TamicPreviewActivity_ViewBinding(TamicPreviewActivity target, View source) {
    this.target = target;

    target.backBut = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backBut'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Only the field is cleared here, because this binding attached no click listener to the
    // button.
    TamicPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBut = null;
  }
}
