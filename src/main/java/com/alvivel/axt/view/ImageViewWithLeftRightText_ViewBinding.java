/*
 * Binds an image, two labels, an arrow and two line views of a composite view to its fields,
 * looked up inside the view itself, and nulls them in unbind().
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ImageViewWithLeftRightText_ViewBinding implements Unbinder {
  private ImageViewWithLeftRightText target;

  public ImageViewWithLeftRightText_ViewBinding(ImageViewWithLeftRightText target) {
    this(target, target);
  }

  public ImageViewWithLeftRightText_ViewBinding(ImageViewWithLeftRightText target, View source) {
    this.target = target;

    target.leftImageView = Utils.findRequiredViewAsType(source, R.id.left_image_view, "field 'leftImageView'", ImageView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    // topLine and bottomLine are fetched with findRequiredView and no cast, so any View type
    // satisfies them, but a missing id still throws.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    ImageViewWithLeftRightText target = this.target;
    // The local copy keeps the target reachable for the clearing below after this.target is reset.
    // A repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImageView = null;
    target.leftText = null;
    target.rightText = null;
    target.rightArrow = null;
    target.topLine = null;
    target.bottomLine = null;
  }
}
