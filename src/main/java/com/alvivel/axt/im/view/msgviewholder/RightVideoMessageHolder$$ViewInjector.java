/*
 * Wires the cancel view of a right-side video message holder. It first runs the parent holder's
 * injection, then finds the cancel view in the source and sends its clicks to onCancleClick. reset
 * only hands off to the parent reset.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class RightVideoMessageHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RightVideoMessageHolder target, Object source) {
    RightMessageHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.chat_right_text_tv_cancle);
    // A missing cancel view fails at once with IllegalStateException instead of leaving the click
    // unbound.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.chat_right_text_tv_cancle + "' for method 'onCancleClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clickedView) {
        target.onCancleClick(clickedView);
      }
    });
  }

  public static void reset(RightVideoMessageHolder target) {
    RightMessageHolder$$ViewInjector.reset(target);
  }
}
