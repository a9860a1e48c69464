/*
 * Binds the QR auth login layout to public final fields: a ConstraintLayout root with text views,
 * images, a button and a ConstraintLayout Group. inflate builds the tree and calls bind. bind
 * resolves seven children by id in order and throws on the first one missing, naming it through
 * the shared id variable. The root itself fills clQrAuthLogin without a lookup.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityQrAuthLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bizLine;

  @NonNull
  public final ImageView bizLogoImage;

  @NonNull
  public final TextView cancelLogin;

  @NonNull
  public final ConstraintLayout clQrAuthLogin;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView confirmHintText;

  /**
   * The Group is a view in the tree, so bind finds it by id like the other children.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Button loginView;

  private ActivityQrAuthLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bizLine,
      @NonNull ImageView bizLogoImage, @NonNull TextView cancelLogin,
      @NonNull ConstraintLayout clQrAuthLogin, @NonNull ImageView closeView,
      @NonNull TextView confirmHintText, @NonNull Group contentGroup, @NonNull Button loginView) {
    this.rootView = rootView;
    this.bizLine = bizLine;
    this.bizLogoImage = bizLogoImage;
    this.cancelLogin = cancelLogin;
    this.clQrAuthLogin = clQrAuthLogin;
    this.closeView = closeView;
    this.confirmHintText = confirmHintText;
    this.contentGroup = contentGroup;
    this.loginView = loginView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so it returns the root itself for bind. Attaching is
    // done below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_auth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrAuthLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with cancel_login absent, id is cancel_login when the break fires, close_view and
    // later ids are not searched, and the message gives the resource name of cancel_login.
    missingId: {
      id = R.id.biz_line;
      TextView bizLine = ViewBindings.findChildViewById(rootView, id);
      if (bizLine == null) {
        break missingId;
      }

      id = R.id.biz_logo_image;
      ImageView bizLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (bizLogoImage == null) {
        break missingId;
      }

      id = R.id.cancel_login;
      TextView cancelLogin = ViewBindings.findChildViewById(rootView, id);
      if (cancelLogin == null) {
        break missingId;
      }

      // The cast sits mid-block, so a root that is not a ConstraintLayout throws
      // ClassCastException once the first three children have been found.
      ConstraintLayout clQrAuthLogin = (ConstraintLayout) rootView;

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.confirm_hint_text;
      TextView confirmHintText = ViewBindings.findChildViewById(rootView, id);
      if (confirmHintText == null) {
        break missingId;
      }

      id = R.id.content_group;
      // The generic lookup is cast to Group on assignment, so a view of a different class with
      // this id throws ClassCastException.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.login_view;
      Button loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      return new ActivityQrAuthLoginBinding((ConstraintLayout) rootView, bizLine, bizLogoImage,
          cancelLogin, clQrAuthLogin, closeView, confirmHintText, contentGroup, loginView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
