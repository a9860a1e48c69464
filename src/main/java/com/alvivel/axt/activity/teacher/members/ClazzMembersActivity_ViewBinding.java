/*
 * Assigns the class-members activity its HeaderListView, found by id under a root view; unbind
 * nulls the field and rejects a second call.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.HeaderListView;

public class ClazzMembersActivity_ViewBinding implements Unbinder {

  private ClazzMembersActivity target;

  public ClazzMembersActivity_ViewBinding(ClazzMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws IllegalStateException if the id is absent or the view is not a HeaderListView.
   */
  public ClazzMembersActivity_ViewBinding(ClazzMembersActivity target, View source) {
    this.target = target;

    target.clazzMemberListView = Utils.findRequiredViewAsType(source, R.id.clazz_member_header, "field 'clazzMemberListView'", HeaderListView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared first, so unbind can succeed once only.
    ClazzMembersActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.clazzMemberListView = null;
  }
}
