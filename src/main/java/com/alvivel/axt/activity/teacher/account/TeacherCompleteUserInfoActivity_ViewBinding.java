/*
 * Binds the profile-completion screen's views to fields of TeacherCompleteUserInfoActivity and
 * routes taps on three views to its updateAVator, infoName and saveUserInfo methods. The
 * constructor looks each view up under a root view, stores it on the target, and keeps each
 * clickable view in a private field. unbind must run after construction and only once. It clears
 * the target's view fields, then removes the listeners through those stored references so the
 * activity is no longer reachable from the views.
 */
package com.alvivel.axt.activity.teacher.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

public class TeacherCompleteUserInfoActivity_ViewBinding implements Unbinder {
  private TeacherCompleteUserInfoActivity target;

  private View view7f0910b9;

  private View view7f0910be;

  /**
   * The save view has no field on the target, so this reference is the only way unbind can detach
   * its listener.
   */
  private View view7f090792;

  public TeacherCompleteUserInfoActivity_ViewBinding(TeacherCompleteUserInfoActivity target) {
    // Uses the window's decor view as the lookup root, so a view anywhere in the activity's window
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherCompleteUserInfoActivity_ViewBinding(final TeacherCompleteUserInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the message names
    // the field and method described. A layout without this id therefore fails at bind time rather
    // than on first use.
    view = Utils.findRequiredView(source, R.id.user_avatar_layout, "field 'userAvatarLayout' and method 'updateAVator'");
    target.userAvatarLayout = Utils.castView(view, R.id.user_avatar_layout, "field 'userAvatarLayout'", LinearLayout.class);
    view7f0910b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateAVator(p0);
      }
    });
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'infoName'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", ViewDisplayInfoClickable.class);
    view7f0910be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'saveUserInfo'");
    view7f090792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveUserInfo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherCompleteUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatarLayout = null;
    target.userAvatar = null;
    target.userName = null;

    view7f0910b9.setOnClickListener(null);
    view7f0910b9 = null;
    view7f0910be.setOnClickListener(null);
    view7f0910be = null;
    view7f090792.setOnClickListener(null);
    view7f090792 = null;
  }
}
