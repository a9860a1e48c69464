/*
 * Binds AddChildToClazzFromRegisterActivity's four views after the MainFrameActivity bindings: the
 * code input, the explanation text, the next button and the QR layout. The button is wired to
 * goToClazzDetail, which receives the clicked view, and the QR layout is wired to setQrCodeLayout.
 * Ids are looked up in order, and the first missing one stops binding with an
 * IllegalStateException that names its field or method.
 */
package com.alvivel.axt.activity.parent.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class AddChildToClazzFromRegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddChildToClazzFromRegisterActivity target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.clazz_code_edit_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.clazz_code_edit_text + "' for field 'clazzCodeEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzCodeEditText = (EditText) view;
    view = finder.findById(source, R.id.what_is_clazz_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.what_is_clazz_code + "' for field 'whatIsClazzCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.whatIsClazzCode = (TextView) view;
    view = finder.findById(source, R.id.next_step);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.next_step + "' for field 'nextStep' and method 'goToClazzDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The same view object both fills the field and receives the listener, so enabling the field
    // and handling its clicks act on one button.
    target.nextStep = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.goToClazzDetail(p0);
      }
    });
    view = finder.findById(source, R.id.qr_code_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.qr_code_layout + "' for field 'qrCodeLayout' and method 'setQrCodeLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.qrCodeLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.setQrCodeLayout();
      }
    });
  }

  /**
   * All four fields are nulled after the parent reset; listeners set during inject stay on their
   * views.
   */
  public static void reset(AddChildToClazzFromRegisterActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);

    target.clazzCodeEditText = null;
    target.whatIsClazzCode = null;
    target.nextStep = null;
    target.qrCodeLayout = null;
  }
}
