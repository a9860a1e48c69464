/*
 * Binds the five views of the add-members-by-class activity, a chosen-member RecyclerView, an
 * ExpandableListView, a notice text and two LinearLayout containers, onto the activity's fields
 * from one root view. unbind clears them and can run only once. No click handlers are attached
 * here.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class AddMembersByClazzsActivity_ViewBinding implements Unbinder {

  private AddMembersByClazzsActivity target;

  /**
   * Uses the window's decor view as root, so the content view must already be set.
   */
  public AddMembersByClazzsActivity_ViewBinding(AddMembersByClazzsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException on a missing id or a wrong type, so a partly bound
   * activity never comes out of this constructor normally.
   */
  public AddMembersByClazzsActivity_ViewBinding(AddMembersByClazzsActivity target, View source) {
    this.target = target;

    target.chosenMemberList = Utils.findRequiredViewAsType(source, R.id.chosen_member_list, "field 'chosenMemberList'", RecyclerView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.clazzs_list, "field 'expandableListView'", ExpandableListView.class);
    target.textNotice = Utils.findRequiredViewAsType(source, R.id.text_notice, "field 'textNotice'", TextView.class);
    target.noClazzesContainer = Utils.findRequiredViewAsType(source, R.id.no_other_clazz, "field 'noClazzesContainer'", LinearLayout.class);
    target.clazzListContainer = Utils.findRequiredViewAsType(source, R.id.clazz_list_container, "field 'clazzListContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The null check on this.target turns a repeated unbind into an exception.
    AddMembersByClazzsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.chosenMemberList = null;
    target.expandableListView = null;
    target.textNotice = null;
    target.noClazzesContainer = null;
    target.clazzListContainer = null;
  }
}
