/*
 * Wires two click handlers of a conversation board instead of binding fields: taps on the share
 * view go to openWechat, and taps on the top area go to clickOtherPlace. The two views are kept so
 * that unbind() can detach the listeners.
 */
package com.alvivel.axt.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class CustomOpenConversationBoard_ViewBinding implements Unbinder {
  private CustomOpenConversationBoard target;

  private View shareToWechatView;

  private View topAreaView;

  public CustomOpenConversationBoard_ViewBinding(CustomOpenConversationBoard target) {
    this(target, target);
  }

  public CustomOpenConversationBoard_ViewBinding(final CustomOpenConversationBoard target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_to_wechat, "method 'openWechat'");
    shareToWechatView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid repeat taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWechat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_area_view, "method 'clickOtherPlace'");
    topAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOtherPlace(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners captured the constructor's target parameter, not this field, so nulling the
    // field alone would leave them calling into the board. That is why they are removed
    // explicitly.
    shareToWechatView.setOnClickListener(null);
    shareToWechatView = null;
    topAreaView.setOnClickListener(null);
    topAreaView = null;
  }
}
