/*
 * Wires the text editor activity's views to its fields and clears them again. The two-argument
 * constructor looks up each required view under the given root and assigns it. unbind nulls the
 * same fields once, so it must follow construction and cannot run twice.
 */
package com.alvivel.axt.activity.tools;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.EditTextWithCountInput;

public class TextEditorWithoutCommitActivity_ViewBinding implements Unbinder {
  private TextEditorWithoutCommitActivity target;

  public TextEditorWithoutCommitActivity_ViewBinding(TextEditorWithoutCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextEditorWithoutCommitActivity_ViewBinding(TextEditorWithoutCommitActivity target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditTextWithCountInput.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
  }

  @Override
  public void unbind() {
    TextEditorWithoutCommitActivity target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.text_num = null;
    target.notice = null;
  }
}
