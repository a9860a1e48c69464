/*
 * Looks up six child views of a PackageItemView by resource id, stores them in its fields, and
 * clears them again on unbind. The one-argument constructor searches the target's own view tree,
 * while the two-argument one searches any given root. Binding happens entirely in the constructor,
 * and unbind may run only once per instance.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class PackageItemView_ViewBinding implements Unbinder {
    /**
     * Set from construction until the first unbind. Its being null afterwards is how a repeated
     * unbind is detected.
     */
    private PackageItemView target;

    public PackageItemView_ViewBinding(PackageItemView target) {
        this(target, target);
    }

    public PackageItemView_ViewBinding(PackageItemView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view has the wrong class. A layout missing any of these ids therefore fails here,
        // not later through a null field.
        target.packageName = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'packageName'", TextView.class);
        target.doneCount = Utils.findRequiredViewAsType(source, R.id.done_count_in_student_detail, "field 'doneCount'", TextView.class);
        target.customRatingBar = Utils.findRequiredViewAsType(source, R.id.package_rating_score, "field 'customRatingBar'", CustomRatingBar.class);
        target.rightGrayArrow = Utils.findRequiredViewAsType(source, R.id.right_grey_arrow, "field 'rightGrayArrow'", ImageView.class);
        target.checkOrMarkNotice = Utils.findRequiredViewAsType(source, R.id.check_or_mark_notice, "field 'checkOrMarkNotice'", TextView.class);
        // This view is stored as a plain View, so no class check is made for it.
        target.contentRootView = Utils.findRequiredView(source, R.id.package_list_item_content_root, "field 'contentRootView'");
    }

    @Override
    public void unbind() {
        PackageItemView target = this.target;
        // Copying to a local lets the field be nulled first while the local is still used to
        // release the target's references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.packageName = null;
        target.doneCount = null;
        target.customRatingBar = null;
        target.rightGrayArrow = null;
        target.checkOrMarkNotice = null;
        target.contentRootView = null;
    }
}
