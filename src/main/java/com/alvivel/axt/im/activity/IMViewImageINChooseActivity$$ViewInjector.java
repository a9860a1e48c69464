/*
 * Binds the back button to backToChoose once the inherited ImageViewActivity bindings are done.
 * reset clears only the inherited bindings, because this class binds no view fields of its own.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.lib.image.ImageViewActivity$$ViewInjector;

public class IMViewImageINChooseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IMViewImageINChooseActivity target, Object source) {
    // The parent bindings go first so the inherited view fields are set before this class attaches
    // its own listener.
    ImageViewActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230818' for method 'backToChoose' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.backToChoose();
        }
      });
  }

  public static void reset(IMViewImageINChooseActivity target) {
    ImageViewActivity$$ViewInjector.reset(target);
  }
}
