/*
 * Binds the edit field and the count label of the short-text editor into the activity after the
 * shared frame views, and releases them in unbind. Construct once after the layout is set; unbind
 * at most once.
 */
package com.alvivel.axt.activity.tools;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.view.EditTextWithCountInput;

public class BaseEditTextActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private BaseEditTextActivity target;

  public BaseEditTextActivity_ViewBinding(BaseEditTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseEditTextActivity_ViewBinding(BaseEditTextActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.edit is missing or is not an EditTextWithCountInput.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditTextWithCountInput.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseEditTextActivity target = this.target;
    // A second unbind throws here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.textNum = null;

    // The superclass bindings are released after this class's own fields are cleared.
    super.unbind();
  }
}
