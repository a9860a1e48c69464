/*
 * Binds a scanning activity's title text and scanner view, and wires two clickable views to its
 * gallery-pick and back handlers, all looked up by id under one root view. The parent binding is
 * set up first and torn down last; unbind clears every reference and listener and may run only
 * once.
 */
package com.alvivel.axt.lib.qrcode;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;

public class ScanQrCodeActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private ScanQrCodeActivity target;

  private View view2131689673;

  private View view2131689674;

  public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
    // With only the activity given, its window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ScanQrCodeActivity_ViewBinding(final ScanQrCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.qr_finder_view, "field 'mZXingView'", ZXingView.class);
    // Clickable views are kept in fields only so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.chose_pic, "method 'pickFromGallery'");
    view2131689673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickFromGallery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onBackIconPress'");
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackIconPress();
      }
    });
  }

  @Override
  public void unbind() {
    ScanQrCodeActivity target = this.target;
    // A second unbind throws here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mZXingView = null;

    view2131689673.setOnClickListener(null);
    view2131689673 = null;
    view2131689674.setOnClickListener(null);
    view2131689674 = null;

    super.unbind();
  }
}
