/*
 * Binds six children of an extension unit view to its fields, searching within the view, and
 * clears them in unbind(). The children are a type icon, a name, a done count, a rating bar, an
 * arrow and a notice text.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ExtendUnitView_ViewBinding implements Unbinder {
  private ExtendUnitView target;

  public ExtendUnitView_ViewBinding(ExtendUnitView target) {
    this(target, target);
  }

  public ExtendUnitView_ViewBinding(ExtendUnitView target, View source) {
    this.target = target;

    // typeIcon and customRatingBar are custom view types. The lookup casts to VisaIconView and
    // CustomRatingBar, so the layout must use those classes or their subclasses.
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'typeIcon'", VisaIconView.class);
    target.extendUnitName = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'extendUnitName'", TextView.class);
    // Field names and ids differ here: extendUnitName comes from package_name and doneCount from
    // done_count_in_student_detail. Match by id when editing the layout.
    target.doneCount = Utils.findRequiredViewAsType(source, R.id.done_count_in_student_detail, "field 'doneCount'", TextView.class);
    target.customRatingBar = Utils.findRequiredViewAsType(source, R.id.package_rating_score, "field 'customRatingBar'", CustomRatingBar.class);
    target.rightGrayArrow = Utils.findRequiredViewAsType(source, R.id.right_grey_arrow, "field 'rightGrayArrow'", ImageView.class);
    target.checkOrMarkNotice = Utils.findRequiredViewAsType(source, R.id.check_or_mark_notice, "field 'checkOrMarkNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtendUnitView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeIcon = null;
    target.extendUnitName = null;
    target.doneCount = null;
    target.customRatingBar = null;
    target.rightGrayArrow = null;
    target.checkOrMarkNotice = null;
  }
}
