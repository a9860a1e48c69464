/*
 * Connects CompleteUserInfoActivity's three bound views and three click handlers with Butterknife,
 * after the parent binding has bound its own views. Two views serve as both field and click
 * target, so each is looked up once, cast to its field type and given a listener. The title's
 * right area only gets a listener. unbind nulls the fields, drops the listeners and then calls the
 * parent's unbind.
 */
package com.alvivel.axt.activity.base.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

public class CompleteUserInfoActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private CompleteUserInfoActivity target;

  private View view2131299954;

  private View view2131299960;

  private View view2131297935;

  public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteUserInfoActivity_ViewBinding(final CompleteUserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the view is missing, and the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.user_avatar_layout, "field 'userAvatarLayout' and method 'updateAVator'");
    target.userAvatarLayout = Utils.castView(view, R.id.user_avatar_layout, "field 'userAvatarLayout'", LinearLayout.class);
    view2131299954 = view;
    // Butterknife's debouncing listener drops a click that arrives right after another, on top of
    // the activity's own preventViewMultipleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateAVator(p0);
      }
    });
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'infoName'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", ViewDisplayInfoClickable.class);
    view2131299960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'saveUserInfo'");
    view2131297935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveUserInfo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteUserInfoActivity target = this.target;
    // Holding target in a local lets its fields be cleared after this.target is nulled, and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatarLayout = null;
    target.userAvatar = null;
    target.userName = null;

    view2131299954.setOnClickListener(null);
    view2131299954 = null;
    view2131299960.setOnClickListener(null);
    view2131299960 = null;
    view2131297935.setOnClickListener(null);
    view2131297935 = null;

    super.unbind();
  }
}
