/*
 * Fills the packageListInBatchMark field of a ViewForPackageListInHomework with the LinearLayout
 * found under package_list_in_batch_mark, and clears it again on unbind.
 */
package com.alvivel.axt.view.packagelistandexerciselist;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ViewForPackageListInHomework_ViewBinding implements Unbinder {
  private ViewForPackageListInHomework target;

  public ViewForPackageListInHomework_ViewBinding(ViewForPackageListInHomework target) {
    // Searches the target's own view tree, which is why the target must itself be a View.
    this(target, target);
  }

  public ViewForPackageListInHomework_ViewBinding(ViewForPackageListInHomework target,
      View source) {
    this.target = target;

    target.packageListInBatchMark = Utils
        .findRequiredViewAsType(source, R.id.package_list_in_batch_mark,
            "field 'packageListInBatchMark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewForPackageListInHomework target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind call throw instead of repeating work.
    this.target = null;

    target.packageListInBatchMark = null;
  }
}
