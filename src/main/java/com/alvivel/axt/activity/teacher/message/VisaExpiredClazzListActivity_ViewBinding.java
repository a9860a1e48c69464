/*
 * Binds the RecyclerView that lists classes with expired visas onto the activity and clears it in
 * unbind. A layout without a RecyclerView under that id makes binding throw.
 */
package com.alvivel.axt.activity.teacher.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class VisaExpiredClazzListActivity_ViewBinding implements Unbinder {
  private VisaExpiredClazzListActivity target;

  public VisaExpiredClazzListActivity_ViewBinding(VisaExpiredClazzListActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public VisaExpiredClazzListActivity_ViewBinding(
      VisaExpiredClazzListActivity target, View source) {
    this.target = target;

    target.visaExpiredClazzList =
        Utils.findRequiredViewAsType(source, R.id.visa_expired_clazz_list, "field 'visaExpiredClazzList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisaExpiredClazzListActivity target = this.target;
    if (target == null) {
      // A second unbind on the same instance throws, because target was nulled the first time.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.visaExpiredClazzList = null;
  }
}
