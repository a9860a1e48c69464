/*
 * Binds one left TextView and two ImageViews of a ViewForLeftTextWithRightTwoIcon by id. Unbind
 * nulls the three fields once and refuses any further calls.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ViewForLeftTextWithRightTwoIcon_ViewBinding implements Unbinder {
    private ViewForLeftTextWithRightTwoIcon target;

    public ViewForLeftTextWithRightTwoIcon_ViewBinding(ViewForLeftTextWithRightTwoIcon target) {
        this(target, target);
    }

    /**
     * source is the root searched for the ids; the one-argument constructor passes the target
     * itself.
     */
    public ViewForLeftTextWithRightTwoIcon_ViewBinding(ViewForLeftTextWithRightTwoIcon target, View source) {
        this.target = target;

        target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        // Both icons must be ImageViews; a lookup that finds another class throws
        // IllegalStateException naming the field.
        target.iconOne = Utils.findRequiredViewAsType(source, R.id.icon_one, "field 'iconOne'", ImageView.class);
        target.iconTwo = Utils.findRequiredViewAsType(source, R.id.icon_two, "field 'iconTwo'", ImageView.class);
    }

    @Override
    public void unbind() {
        ViewForLeftTextWithRightTwoIcon target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftText = null;
        target.iconOne = null;
        target.iconTwo = null;
    }
}
