/*
 * Binds the hint and click-to-add TextViews of a ViewForCustomEditNotice by id and clears both on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ViewForCustomEditNotice_ViewBinding implements Unbinder {
    private ViewForCustomEditNotice target;

    public ViewForCustomEditNotice_ViewBinding(ViewForCustomEditNotice target) {
        this(target, target);
    }

    public ViewForCustomEditNotice_ViewBinding(ViewForCustomEditNotice target, View source) {
        this.target = target;

        target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
        // Bound only as a field. This binding attaches no click listener to it.
        target.clickToAdd = Utils.findRequiredViewAsType(source, R.id.click_to_add, "field 'clickToAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewForCustomEditNotice target = this.target;
        // A repeated unbind throws here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hintText = null;
        target.clickToAdd = null;
    }
}
