/*
 * Binds eight child views of a ListItemAvatarNameWithTwoContent by resource id: an avatar, a name
 * TextView, a middle block with its text and image, a right-hand LinearLayout and two line views.
 * unbind nulls all eight. Six lookups cast to a class, while the two lines are fetched as plain
 * View with no cast, so any view type is accepted for those ids.
 */
package com.alvivel.axt.view.custom.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;

public class ListItemAvatarNameWithTwoContent_ViewBinding implements Unbinder {
  private ListItemAvatarNameWithTwoContent target;

  public ListItemAvatarNameWithTwoContent_ViewBinding(ListItemAvatarNameWithTwoContent target) {
    this(target, target);
  }

  public ListItemAvatarNameWithTwoContent_ViewBinding(ListItemAvatarNameWithTwoContent target, View source) {
    this.target = target;

    // displayAvatar must be a RoundAvatarWithCornerIcon; a view of any other class under
    // display_avatar throws IllegalStateException.
    target.displayAvatar = Utils.findRequiredViewAsType(source, R.id.display_avatar, "field 'displayAvatar'", RoundAvatarWithCornerIcon.class);
    target.displayName = Utils.findRequiredViewAsType(source, R.id.display_name, "field 'displayName'", TextView.class);
    target.middleContentLayout = Utils.findRequiredViewAsType(source, R.id.middle_content_layout, "field 'middleContentLayout'", LinearLayout.class);
    target.middleText = Utils.findRequiredViewAsType(source, R.id.middle_text, "field 'middleText'", TextView.class);
    target.middleImage = Utils.findRequiredViewAsType(source, R.id.middle_image, "field 'middleImage'", ImageView.class);
    target.rightContentLayout = Utils.findRequiredViewAsType(source, R.id.right_content_layout, "field 'rightContentLayout'", LinearLayout.class);
    // findRequiredView only checks that the id exists, throwing if it is absent.
    target.fillLine = Utils.findRequiredView(source, R.id.fill_line, "field 'fillLine'");
    target.marginLeftLine = Utils.findRequiredView(source, R.id.margin_left_line, "field 'marginLeftLine'");
  }

  @Override
  public void unbind() {
    ListItemAvatarNameWithTwoContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call fails at the check above.
    this.target = null;

    target.displayAvatar = null;
    target.displayName = null;
    target.middleContentLayout = null;
    target.middleText = null;
    target.middleImage = null;
    target.rightContentLayout = null;
    target.fillLine = null;
    target.marginLeftLine = null;
  }
}
