/*
 * Binds the search result screen's user info panel, extra description text and invite button onto
 * the activity. No click listener is set here, so unbind only nulls the three fields, and a second
 * unbind throws.
 */
package com.alvivel.axt.activity.teacher.members.add;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.UserSampleInfoView;

public class TeacherSearchResultBaseActivity_ViewBinding implements Unbinder {
  private TeacherSearchResultBaseActivity target;

  public TeacherSearchResultBaseActivity_ViewBinding(TeacherSearchResultBaseActivity target) {
    // Looks the views up under the window's decor view, so call this after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherSearchResultBaseActivity_ViewBinding(
      TeacherSearchResultBaseActivity target, View source) {
    this.target = target;

    // The lookup checks the type, so a layout that puts another class under this id fails when
    // binding, not later when the field is used.
    target.userSampleInfoView =
        Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userSampleInfoView'", UserSampleInfoView.class);
    target.extraDesc = Utils.findRequiredViewAsType(source, R.id.extra_desc, "field 'extraDesc'", TextView.class);
    target.inventBtn = Utils.findRequiredViewAsType(source, R.id.invent_btn, "field 'inventBtn'", Button.class);
  }

  @Override
  public void unbind() {
    TeacherSearchResultBaseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.userSampleInfoView = null;
    target.extraDesc = null;
    target.inventBtn = null;
  }
}
