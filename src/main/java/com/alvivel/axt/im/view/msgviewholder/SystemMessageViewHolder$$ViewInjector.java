/*
 * Binds the text_holder view into SystemMessageViewHolder.textHolder and throws
 * IllegalStateException when the source lacks it. reset sets the field back to null.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class SystemMessageViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SystemMessageViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.text_holder);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.text_holder + "' for field 'textHolder' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast expects a TextView; any other view type throws ClassCastException.
    target.textHolder = (TextView) view;
  }

  public static void reset(SystemMessageViewHolder target) {
    target.textHolder = null;
  }
}
