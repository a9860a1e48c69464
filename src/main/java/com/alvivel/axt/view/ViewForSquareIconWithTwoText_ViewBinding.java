/*
 * Binds the icon and the two text lines of a ViewForSquareIconWithTwoText by id;
 * ViewForAddClazzMember uses four of these views as its tiles. Unbind clears the three fields and
 * may run only once.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ViewForSquareIconWithTwoText_ViewBinding implements Unbinder {
    private ViewForSquareIconWithTwoText target;

    public ViewForSquareIconWithTwoText_ViewBinding(ViewForSquareIconWithTwoText target) {
        this(target, target);
    }

    public ViewForSquareIconWithTwoText_ViewBinding(ViewForSquareIconWithTwoText target, View source) {
        this.target = target;

        // The ids do not follow the field names: iconImg comes from iv_01, mainText from text_top
        // and subText from text_buttom.
        target.iconImg = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iconImg'", ImageView.class);
        target.mainText = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'mainText'", TextView.class);
        target.subText = Utils.findRequiredViewAsType(source, R.id.text_buttom, "field 'subText'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewForSquareIconWithTwoText target = this.target;
        // Throws on a repeated unbind, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconImg = null;
        target.mainText = null;
        target.subText = null;
    }
}
