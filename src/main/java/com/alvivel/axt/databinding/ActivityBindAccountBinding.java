/*
 * Binds the activity_bind_account layout, whose root is a LinearLayout holding three
 * ViewLeftRoundImageRightArrow rows. inflate creates the tree and hands it to bind. bind looks up
 * the three rows in order and either builds the binding or throws a NullPointerException naming
 * the first missing ID.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.ViewLeftRoundImageRightArrow;

/**
 * 账号绑定页面
 */
public final class ActivityBindAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewLeftRoundImageRightArrow bindMobileLayout;

  @NonNull
  public final ViewLeftRoundImageRightArrow bindWechatLayout;

  @NonNull
  public final ViewLeftRoundImageRightArrow bindWeiboLayout;

  /**
   * Not a lookup: bind stores the root LinearLayout here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llBindAccount;

  private ActivityBindAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ViewLeftRoundImageRightArrow bindMobileLayout,
      @NonNull ViewLeftRoundImageRightArrow bindWechatLayout,
      @NonNull ViewLeftRoundImageRightArrow bindWeiboLayout,
      @NonNull LinearLayout llBindAccount) {
    this.rootView = rootView;
    this.bindMobileLayout = bindMobileLayout;
    this.bindWechatLayout = bindWechatLayout;
    this.bindWeiboLayout = bindWeiboLayout;
    this.llBindAccount = llBindAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. Inflation
   * uses false so the returned view is the layout root rather than parent, and only then is it
   * added.
   */
  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Only break missingId leaves this block without returning, so the exception after it always
    // reports the ID of a lookup that came back null.
    missingId: {
      id = R.id.bind_mobile_layout;
      ViewLeftRoundImageRightArrow bindMobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileLayout == null) {
        break missingId;
      }

      id = R.id.bind_wechat_layout;
      ViewLeftRoundImageRightArrow bindWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindWechatLayout == null) {
        break missingId;
      }

      id = R.id.bind_weibo_layout;
      ViewLeftRoundImageRightArrow bindWeiboLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindWeiboLayout == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException, and that happens
      // only after all three rows were found.
      LinearLayout llBindAccount = (LinearLayout) rootView;

      return new ActivityBindAccountBinding((LinearLayout) rootView, bindMobileLayout,
          bindWechatLayout, bindWeiboLayout, llBindAccount);
    }
    // Example: with bind_weibo_layout absent, id still holds R.id.bind_weibo_layout, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
