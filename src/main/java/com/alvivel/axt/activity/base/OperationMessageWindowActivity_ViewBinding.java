/*
 * Binds OperationMessageWindowActivity's popup layout, top image, title, content text and button
 * to its fields, and routes clicks on three views to its handlers. The popup layout and top image
 * are both stored on the activity and given listeners. The close button only gets a listener and
 * is never stored on the activity. The three clickable views are kept privately so unbind can
 * remove their listeners after clearing the activity's fields. operationButton is bound as a field
 * only, with no listener attached here.
 */
package com.alvivel.axt.activity.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class OperationMessageWindowActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind, which uses null to detect a repeated call.
   */
  private OperationMessageWindowActivity target;

  private View view7f090b3b;

  private View view7f090e1a;

  private View view7f090348;

  public OperationMessageWindowActivity_ViewBinding(OperationMessageWindowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OperationMessageWindowActivity_ViewBinding(final OperationMessageWindowActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.popup_layout, "field 'popupLayout' and method 'popLayoutSetClick'");
    target.popupLayout = Utils.castView(view, R.id.popup_layout, "field 'popupLayout'", RelativeLayout.class);
    view7f090b3b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popLayoutSetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_image_view, "field 'topImageView' and method 'topImageViewSetClick'");
    target.topImageView = Utils.castView(view, R.id.top_image_view, "field 'topImageView'", ImageView.class);
    view7f090e1a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topImageViewSetClick(p0);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.operationContentView = Utils.findRequiredViewAsType(source, R.id.operation_content, "field 'operationContentView'", TextView.class);
    target.operationButton = Utils.findRequiredViewAsType(source, R.id.operation_button, "field 'operationButton'", Button.class);
    // The close button is looked up only for its click, so its description names just the method
    // and no field is assigned.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'clickMainLayout'");
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMainLayout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OperationMessageWindowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a second unbind throws instead of clearing fields twice.
    this.target = null;

    target.popupLayout = null;
    target.topImageView = null;
    target.titleTextView = null;
    target.operationContentView = null;
    target.operationButton = null;

    view7f090b3b.setOnClickListener(null);
    view7f090b3b = null;
    view7f090e1a.setOnClickListener(null);
    view7f090e1a = null;
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
  }
}
