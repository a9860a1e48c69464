/*
 * Binds ten child views of a ViewForAvatarWithLeftRightText: an avatar, two texts on each side,
 * left and right LinearLayouts, a right arrow, and the views at top_line and bottom_line. The
 * constructor assigns them in one pass, and unbind releases all ten. No listeners are attached. A
 * layout used with this view needs all ten ids.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewForAvatarWithLeftRightText_ViewBinding implements Unbinder {
    private ViewForAvatarWithLeftRightText target;

    public ViewForAvatarWithLeftRightText_ViewBinding(ViewForAvatarWithLeftRightText target) {
        this(target, target);
    }

    public ViewForAvatarWithLeftRightText_ViewBinding(ViewForAvatarWithLeftRightText target, View source) {
        this.target = target;

        // The avatar must be a CircleImageView from the hdodenhof library; a plain ImageView at
        // avatar_img makes this lookup throw.
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
        // The quoted name appears only in the error message. The assignment itself must match the
        // field leftFitstText as spelled.
        target.leftFitstText = Utils.findRequiredViewAsType(source, R.id.left_first_text, "field 'leftFitstText'", TextView.class);
        target.leftSecondText = Utils.findRequiredViewAsType(source, R.id.left_second_text, "field 'leftSecondText'", TextView.class);
        target.rightFirstText = Utils.findRequiredViewAsType(source, R.id.right_first_text, "field 'rightFirstText'", TextView.class);
        target.rightSecondText = Utils.findRequiredViewAsType(source, R.id.right_second_text, "field 'rightSecondText'", TextView.class);
        target.leftTextLayout = Utils.findRequiredViewAsType(source, R.id.left_text_layout, "field 'leftTextLayout'", LinearLayout.class);
        target.rightTextLayout = Utils.findRequiredViewAsType(source, R.id.right_text_layout, "field 'rightTextLayout'", LinearLayout.class);
        target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
        // Both line views are bound as plain Views, with no class check.
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    }

    @Override
    public void unbind() {
        ViewForAvatarWithLeftRightText target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw on the check above.
        this.target = null;

        target.avatarImg = null;
        target.leftFitstText = null;
        target.leftSecondText = null;
        target.rightFirstText = null;
        target.rightSecondText = null;
        target.leftTextLayout = null;
        target.rightTextLayout = null;
        target.rightArrow = null;
        target.bottomLine = null;
        target.topLine = null;
    }
}
