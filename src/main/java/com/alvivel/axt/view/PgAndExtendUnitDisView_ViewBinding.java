/*
 * Resolves four child views of a PgAndExtendUnitDisView by id into the target's fields, one of
 * them a nested VisaIconView, and releases them on unbind. All lookups happen at once in the
 * constructor, and unbind refuses to run twice.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class PgAndExtendUnitDisView_ViewBinding implements Unbinder {
    private PgAndExtendUnitDisView target;

    /**
     * Passing the target as its own source means the ids are searched within the target's own view
     * tree.
     */
    public PgAndExtendUnitDisView_ViewBinding(PgAndExtendUnitDisView target) {
        this(target, target);
    }

    public PgAndExtendUnitDisView_ViewBinding(PgAndExtendUnitDisView target, View source) {
        this.target = target;

        // The lookup checks that the view is a VisaIconView; any other class at pg_icon throws
        // IllegalStateException.
        target.pgIcon = Utils.findRequiredViewAsType(source, R.id.pg_icon, "field 'pgIcon'", VisaIconView.class);
        target.pgName = Utils.findRequiredViewAsType(source, R.id.pg_name, "field 'pgName'", TextView.class);
        target.pgDisplayName = Utils.findRequiredViewAsType(source, R.id.pg_display_name, "field 'pgDisplayName'", TextView.class);
        target.pgDurationTime = Utils.findRequiredViewAsType(source, R.id.pg_duration_time, "field 'pgDurationTime'", TextView.class);
    }

    @Override
    public void unbind() {
        PgAndExtendUnitDisView target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pgIcon = null;
        target.pgName = null;
        target.pgDisplayName = null;
        target.pgDurationTime = null;
    }
}
