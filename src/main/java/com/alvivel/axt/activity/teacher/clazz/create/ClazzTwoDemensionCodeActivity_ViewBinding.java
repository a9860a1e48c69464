/*
 * Fills seven view fields of ClazzTwoDemensionCodeActivity: a content layout, a round class icon,
 * school, class-name and class-id texts, and two images. Binding is lookup only, with no
 * listeners, so unbind just nulls these fields once and throws on a repeated call.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClazzTwoDemensionCodeActivity_ViewBinding implements Unbinder {
  private ClazzTwoDemensionCodeActivity target;

  public ClazzTwoDemensionCodeActivity_ViewBinding(ClazzTwoDemensionCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClazzTwoDemensionCodeActivity_ViewBinding(ClazzTwoDemensionCodeActivity target,
      View source) {
    this.target = target;

    // Lookups run in order, so the first missing or mistyped id aborts binding and leaves the
    // later fields unset.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    // round_avatar must be a CircleImageView from the hdodenhof library; a plain ImageView at this
    // id fails the type check.
    target.clazzIcon = Utils.findRequiredViewAsType(source, R.id.round_avatar, "field 'clazzIcon'", CircleImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvClazzName = Utils.findRequiredViewAsType(source, R.id.tv_clazz_name, "field 'tvClazzName'", TextView.class);
    target.tvClazzId = Utils.findRequiredViewAsType(source, R.id.tv_clazz_id, "field 'tvClazzId'", TextView.class);
    target.ivTwoDimennsionCode = Utils.findRequiredViewAsType(source, R.id.iv_two_dimension_code, "field 'ivTwoDimennsionCode'", ImageView.class);
    target.clazzAvatarInCode = Utils.findRequiredViewAsType(source, R.id.clazz_avatar_in_code, "field 'clazzAvatarInCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClazzTwoDemensionCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.clazzIcon = null;
    target.tvSchoolName = null;
    target.tvClazzName = null;
    target.tvClazzId = null;
    target.ivTwoDimennsionCode = null;
    target.clazzAvatarInCode = null;
  }
}
