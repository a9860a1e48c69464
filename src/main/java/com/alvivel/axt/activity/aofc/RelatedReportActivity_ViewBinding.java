/*
 * Binds the related-report screen's student FlexboxLayout, status layout, and save and back views
 * to the activity, and nulls all four on unbind. No click handling is attached here, so the save
 * and back views are exposed only as plain Views.
 */
package com.alvivel.axt.activity.aofc;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.google.android.flexbox.FlexboxLayout;

public class RelatedReportActivity_ViewBinding implements Unbinder {
    private RelatedReportActivity target;

    public RelatedReportActivity_ViewBinding(RelatedReportActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RelatedReportActivity_ViewBinding(RelatedReportActivity target, View source) {
        this.target = target;

        target.studentLayout = Utils.findRequiredViewAsType(source, R.id.student_layout, "field 'studentLayout'", FlexboxLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
        target.saveView = Utils.findRequiredView(source, R.id.save_view, "field 'saveView'");
        target.backView = Utils.findRequiredView(source, R.id.back_view, "field 'backView'");
    }

    @Override
    public void unbind() {
        RelatedReportActivity target = this.target;
        // A second unbind throws because target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.studentLayout = null;
        target.statusLayout = null;
        target.saveView = null;
        target.backView = null;
    }
}
