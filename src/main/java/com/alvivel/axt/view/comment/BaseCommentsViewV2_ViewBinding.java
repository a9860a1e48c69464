/*
 * Binds five child views of a BaseCommentsViewV2 to its fields by resource id: two LinearLayouts,
 * a DoubleImageTextButton, a TextView and an AnimationRoundProgressBar. It releases them again on
 * unbind. It looks up the same ids as BaseCommentsView_ViewBinding, so both views need layouts
 * that share those ids.
 */
package com.alvivel.axt.view.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.AnimationRoundProgressBar;
import com.alvivel.axt.view.custom.DoubleImageTextButton;

public class BaseCommentsViewV2_ViewBinding implements Unbinder {
  private BaseCommentsViewV2 target;

  public BaseCommentsViewV2_ViewBinding(BaseCommentsViewV2 target) {
    this(target, target);
  }

  /**
   * source is the view searched. Each findRequiredViewAsType throws IllegalStateException, quoting
   * the field name, if the id is absent or the view is not of the requested class.
   */
  public BaseCommentsViewV2_ViewBinding(BaseCommentsViewV2 target, View source) {
    this.target = target;

    target.baseCommentList = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'baseCommentList'", LinearLayout.class);
    target.addCommentBtnLayout = Utils.findRequiredViewAsType(source, R.id.add_comment_btn_layout, "field 'addCommentBtnLayout'", LinearLayout.class);
    target.addCommentBtn = Utils.findRequiredViewAsType(source, R.id.add_comment_btn, "field 'addCommentBtn'", DoubleImageTextButton.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.comment_textview, "field 'commentTextView'", TextView.class);
    target.animationRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.show_animation_round_progressbar, "field 'animationRoundProgressBar'", AnimationRoundProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseCommentsViewV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.baseCommentList = null;
    target.addCommentBtnLayout = null;
    target.addCommentBtn = null;
    target.commentTextView = null;
    target.animationRoundProgressBar = null;
  }
}
