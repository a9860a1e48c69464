/*
 * Binds a round image, left and right texts, a right arrow and a line view of a
 * ViewLeftRoundImageRightArrow, then releases them on unbind. All five ids must be present in the
 * searched tree, or construction throws.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ViewLeftRoundImageRightArrow_ViewBinding implements Unbinder {
    private ViewLeftRoundImageRightArrow target;

    public ViewLeftRoundImageRightArrow_ViewBinding(ViewLeftRoundImageRightArrow target) {
        this(target, target);
    }

    public ViewLeftRoundImageRightArrow_ViewBinding(ViewLeftRoundImageRightArrow target, View source) {
        this.target = target;

        // roundImage is checked only as an ImageView, so any ImageView subclass at round_image
        // passes.
        target.roundImage = Utils.findRequiredViewAsType(source, R.id.round_image, "field 'roundImage'", ImageView.class);
        target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
        // The line is taken as a plain View, so any view class at that id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        ViewLeftRoundImageRightArrow target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundImage = null;
        target.leftText = null;
        target.rightText = null;
        target.rightArrow = null;
        target.line = null;
    }
}
