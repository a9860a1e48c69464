/*
 * Binds five TextViews, covering the verify meta title, time length, time, level and content, into
 * a VisaDetailActivity's fields and clears them on unbind. It uses the same ids as the confirm
 * screen but leaves out verify_title and verify_meta_update_time, and it sets no click listener.
 * Each lookup throws on a missing id or non-TextView.
 */
package com.alvivel.axt.activity.teacher.visa;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class VisaDetailActivity_ViewBinding implements Unbinder {
  private VisaDetailActivity target;

  public VisaDetailActivity_ViewBinding(VisaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisaDetailActivity_ViewBinding(VisaDetailActivity target, View source) {
    this.target = target;

    target.verifyMetaTitle = Utils.findRequiredViewAsType(source, R.id.verify_meta_title, "field 'verifyMetaTitle'", TextView.class);
    target.verifyMetaTimeLength = Utils.findRequiredViewAsType(source, R.id.verify_meta_time_length, "field 'verifyMetaTimeLength'", TextView.class);
    target.verifyMetaTime = Utils.findRequiredViewAsType(source, R.id.verify_meta_time, "field 'verifyMetaTime'", TextView.class);
    target.verifyMetaLevel = Utils.findRequiredViewAsType(source, R.id.verify_meta_level, "field 'verifyMetaLevel'", TextView.class);
    target.verifyMetaContent = Utils.findRequiredViewAsType(source, R.id.verify_meta_content, "field 'verifyMetaContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy lets the fields be nulled after this.target is cleared. A repeated
    // unbind finds null and throws.
    VisaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyMetaTitle = null;
    target.verifyMetaTimeLength = null;
    target.verifyMetaTime = null;
    target.verifyMetaLevel = null;
    target.verifyMetaContent = null;
  }
}
