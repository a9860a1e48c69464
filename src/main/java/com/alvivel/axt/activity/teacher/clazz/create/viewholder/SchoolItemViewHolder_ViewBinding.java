/*
 * Finds the school name text view inside an item view and assigns it to the holder. unbind then
 * drops both that reference and this binding's own reference to the holder.
 */
package com.alvivel.axt.activity.teacher.clazz.create.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class SchoolItemViewHolder_ViewBinding implements Unbinder {
  private SchoolItemViewHolder target;

  public SchoolItemViewHolder_ViewBinding(SchoolItemViewHolder target, View source) {
    this.target = target;

    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolItemViewHolder target = this.target;
    // A second unbind would otherwise throw a NullPointerException on the field write below; this
    // guard reports the repeat call instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schoolName = null;
  }
}
