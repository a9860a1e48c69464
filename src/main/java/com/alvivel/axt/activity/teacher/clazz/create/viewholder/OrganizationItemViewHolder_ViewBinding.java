/*
 * Looks up the expand arrow image and the organization name text inside one item view and stores
 * them on the holder. unbind clears both fields and may run only once per binding.
 */
package com.alvivel.axt.activity.teacher.clazz.create.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class OrganizationItemViewHolder_ViewBinding implements Unbinder {
  private OrganizationItemViewHolder target;

  public OrganizationItemViewHolder_ViewBinding(OrganizationItemViewHolder target, View source) {
    this.target = target;

    target.expandArrow = Utils.findRequiredViewAsType(source, R.id.expand_icon, "field 'expandArrow'", ImageView.class);
    target.organizationName = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'organizationName'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganizationItemViewHolder target = this.target;
    // A repeated unbind finds target already null and fails here with a clear message. Without
    // this check it would fail later with a NullPointerException on the next field write.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandArrow = null;
    target.organizationName = null;
  }
}
