/*
 * Binds four views of a ClazzRecorderBaseActivity by id: a ScrollView, two LinearLayouts and a
 * NewCommentLayoutViewV2. unbind nulls all four fields so the activity no longer holds them.
 */
package com.alvivel.axt.activity.teacher.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.comment.NewCommentLayoutViewV2;

public class ClazzRecorderBaseActivity_ViewBinding implements Unbinder {
  private ClazzRecorderBaseActivity target;

  public ClazzRecorderBaseActivity_ViewBinding(ClazzRecorderBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from source or the view has a different type. The
   * layout used must therefore hold all four ids, including coment_layout as spelled.
   */
  public ClazzRecorderBaseActivity_ViewBinding(ClazzRecorderBaseActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollView'", ScrollView.class);
    target.commentsLayout = Utils.findRequiredViewAsType(source, R.id.coment_layout, "field 'commentsLayout'", LinearLayout.class);
    target.noCommentLayout = Utils.findRequiredViewAsType(source, R.id.no_comment_layout, "field 'noCommentLayout'", LinearLayout.class);
    target.newCommentLayoutView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'newCommentLayoutView'", NewCommentLayoutViewV2.class);
  }

  @Override
  public void unbind() {
    ClazzRecorderBaseActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.commentsLayout = null;
    target.noCommentLayout = null;
    target.newCommentLayoutView = null;
  }
}
