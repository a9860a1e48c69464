/*
 * Binds the two ImageViews of a VisaIconView, at icon_book_type and icon_visa_type, and nulls them
 * on unbind. PgAndExtendUnitDisView nests this view as its pgIcon.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class VisaIconView_ViewBinding implements Unbinder {
    private VisaIconView target;

    public VisaIconView_ViewBinding(VisaIconView target) {
        this(target, target);
    }

    public VisaIconView_ViewBinding(VisaIconView target, View source) {
        this.target = target;

        target.iconBookType = Utils.findRequiredViewAsType(source, R.id.icon_book_type, "field 'iconBookType'", ImageView.class);
        target.iconVisaType = Utils.findRequiredViewAsType(source, R.id.icon_visa_type, "field 'iconVisaType'", ImageView.class);
    }

    @Override
    public void unbind() {
        VisaIconView target = this.target;
        // A repeated unbind throws here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconBookType = null;
        target.iconVisaType = null;
    }
}
