/*
 * Wires five child views of a BaseCommentsView into its fields by resource id, with the same ids
 * and view classes as the V2 binding, and nulls them again in unbind. A binding instance serves
 * one bind and one unbind, and it keeps only the target reference between them.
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

public class BaseCommentsView_ViewBinding implements Unbinder {
  private BaseCommentsView target;

  /**
   * Passes the target as the search root, so the ids must lie inside the view itself rather than
   * in a separate parent.
   */
  public BaseCommentsView_ViewBinding(BaseCommentsView target) {
    this(target, target);
  }

  public BaseCommentsView_ViewBinding(BaseCommentsView target, View source) {
    this.target = target;

    // The sub_list view goes into baseCommentList. A missing id, or a view that is not a
    // LinearLayout, throws here before the later fields are set.
    target.baseCommentList = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'baseCommentList'", LinearLayout.class);
    target.addCommentBtnLayout = Utils.findRequiredViewAsType(source, R.id.add_comment_btn_layout, "field 'addCommentBtnLayout'", LinearLayout.class);
    target.addCommentBtn = Utils.findRequiredViewAsType(source, R.id.add_comment_btn, "field 'addCommentBtn'", DoubleImageTextButton.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.comment_textview, "field 'commentTextView'", TextView.class);
    target.animationRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.show_animation_round_progressbar, "field 'animationRoundProgressBar'", AnimationRoundProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseCommentsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseCommentList = null;
    target.addCommentBtnLayout = null;
    target.addCommentBtn = null;
    target.commentTextView = null;
    target.animationRoundProgressBar = null;
  }
}
