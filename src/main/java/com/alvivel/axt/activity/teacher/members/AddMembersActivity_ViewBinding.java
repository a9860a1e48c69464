/*
 * Looks up the add-members activity's single member view by id under a root view and stores it on
 * the activity; unbind clears it once.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.ViewForAddClazzMember;

public class AddMembersActivity_ViewBinding implements Unbinder {

  private AddMembersActivity target;

  public AddMembersActivity_ViewBinding(AddMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws IllegalStateException if the view is missing under source or has the wrong type.
   */
  public AddMembersActivity_ViewBinding(AddMembersActivity target, View source) {
    this.target = target;

    target.viewForAddClazzMember = Utils.findRequiredViewAsType(source, R.id.view_add_clazz_member, "field 'viewForAddClazzMember'", ViewForAddClazzMember.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the field makes a second call throw.
    AddMembersActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewForAddClazzMember = null;
  }
}
