/*
 * Binds two TextViews of a ViewForOpenVisa, durationTime and prize, by id and releases them on
 * unbind.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ViewForOpenVisa_ViewBinding implements Unbinder {
    private ViewForOpenVisa target;

    public ViewForOpenVisa_ViewBinding(ViewForOpenVisa target) {
        this(target, target);
    }

    public ViewForOpenVisa_ViewBinding(ViewForOpenVisa target, View source) {
        this.target = target;

        // Throws IllegalStateException naming durationTime if duration_time is absent from source.
        target.durationTime = Utils.findRequiredViewAsType(source, R.id.duration_time, "field 'durationTime'", TextView.class);
        target.prize = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prize'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewForOpenVisa target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.durationTime = null;
        target.prize = null;
    }
}
