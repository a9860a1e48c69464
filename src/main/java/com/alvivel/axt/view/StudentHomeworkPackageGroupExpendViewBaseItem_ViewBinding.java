/*
 * Fills six fields of a StudentHomeworkPackageGroupExpendViewBaseItem with views looked up by id,
 * and nulls them on unbind. Lookups run in order in the constructor, so the first missing or
 * mistyped id throws and the later fields stay unset.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class StudentHomeworkPackageGroupExpendViewBaseItem_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private StudentHomeworkPackageGroupExpendViewBaseItem target;

    public StudentHomeworkPackageGroupExpendViewBaseItem_ViewBinding(StudentHomeworkPackageGroupExpendViewBaseItem target) {
        this(target, target);
    }

    public StudentHomeworkPackageGroupExpendViewBaseItem_ViewBinding(StudentHomeworkPackageGroupExpendViewBaseItem target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.packageName = Utils.findRequiredViewAsType(source, R.id.package_group_name, "field 'packageName'", TextView.class);
        target.packageScore = Utils.findRequiredViewAsType(source, R.id.package_score, "field 'packageScore'", TextView.class);
        // The field pageScore is bound to package_rating_score and must be a CustomRatingBar.
        // PackageItemView binds its rating bar from this same id.
        target.pageScore = Utils.findRequiredViewAsType(source, R.id.package_rating_score, "field 'pageScore'", CustomRatingBar.class);
        // This uses done_count_in_clazz_content, not the done_count_in_student_detail id that
        // PackageItemView binds.
        target.doneCount = Utils.findRequiredViewAsType(source, R.id.done_count_in_clazz_content, "field 'doneCount'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.right_grey_arrow, "field 'arrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        StudentHomeworkPackageGroupExpendViewBaseItem target = this.target;
        // A repeated unbind throws here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.packageName = null;
        target.packageScore = null;
        target.pageScore = null;
        target.doneCount = null;
        target.arrow = null;
    }
}
