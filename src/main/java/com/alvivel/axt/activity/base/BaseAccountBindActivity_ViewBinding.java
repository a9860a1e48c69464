/*
 * Wires three account-binding rows of BaseAccountBindActivity to its fields and click handlers,
 * and undoes that wiring on unbind. The constructor looks up each row in the given root view and
 * casts it to ViewLeftRoundImageRightArrow. It stores the row on the activity and attaches a
 * debouncing listener that forwards the click to the matching bind method. Each row view is also
 * kept in a private field so unbind can later detach its listener. Unbind may run only once; a
 * second call throws.
 */
package com.alvivel.axt.activity.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.ViewLeftRoundImageRightArrow;

public class BaseAccountBindActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private BaseAccountBindActivity target;

  private View view7f0900dc;

  private View view7f0900dd;

  private View view7f0900de;

  public BaseAccountBindActivity_ViewBinding(BaseAccountBindActivity target) {
    // Searches the whole window, so the activity's content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BaseAccountBindActivity_ViewBinding(final BaseAccountBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bind_mobile_layout, "field 'bindMobileLayout' and method 'bindMobile'");
    target.bindMobileLayout = Utils.castView(view, R.id.bind_mobile_layout, "field 'bindMobileLayout'", ViewLeftRoundImageRightArrow.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindMobile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_wechat_layout, "field 'bindWechatLayout' and method 'bindWechat'");
    target.bindWechatLayout = Utils.castView(view, R.id.bind_wechat_layout, "field 'bindWechatLayout'", ViewLeftRoundImageRightArrow.class);
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWechat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_weibo_layout, "field 'bindWeiboLayout' and method 'bindWeibo'");
    target.bindWeiboLayout = Utils.castView(view, R.id.bind_weibo_layout, "field 'bindWeiboLayout'", ViewLeftRoundImageRightArrow.class);
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWeibo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseAccountBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindMobileLayout = null;
    target.bindWechatLayout = null;
    target.bindWeiboLayout = null;

    // Detaching the listener removes the view's link to the activity, which each anonymous
    // listener captures as target.
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
  }
}
