/*
 * Binds the organization screen's logo, name, description and phone views to the activity, and
 * routes taps on the back image to onBackClick. The back image is not stored in the activity; only
 * this binding keeps it. That lets unbind detach its listener after clearing the four fields.
 */
package com.alvivel.axt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class OrganizationActivity_ViewBinding implements Unbinder {
    private OrganizationActivity target;

    /**
     * Held only so unbind can remove the click listener.
     */
    private View imgBackView;

    public OrganizationActivity_ViewBinding(OrganizationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrganizationActivity_ViewBinding(final OrganizationActivity target, View source) {
        this.target = target;

        target.imgOrgLogo = Utils.findRequiredViewAsType(source, R.id.img_org_logo, "field 'imgOrgLogo'", ImageView.class);
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
        target.tvOrgDesc = Utils.findRequiredViewAsType(source, R.id.tv_org_desc, "field 'tvOrgDesc'", TextView.class);
        target.tvOrgPhone = Utils.findRequiredViewAsType(source, R.id.tv_org_phone, "field 'tvOrgPhone'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
        imgBackView = view;
        // The handler ignores the tapped view and calls onBackClick with no arguments. Debouncing
        // stops a double tap from running it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        OrganizationActivity target = this.target;
        // Throws on a repeated unbind because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgOrgLogo = null;
        target.tvOrgName = null;
        target.tvOrgDesc = null;
        target.tvOrgPhone = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
