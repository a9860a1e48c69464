/*
 * Binds a password-style row from edittext_for_passwd_with_eyes: an EditText and an ImageView
 * under a LinearLayout root. inflate builds the row and hands it to bind, which finds both views
 * before constructing, so edit and eye are never null in a returned binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class EdittextForPasswdWithEyesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView eye;

  private EdittextForPasswdWithEyesBinding(@NonNull LinearLayout rootView, @NonNull EditText edit,
      @NonNull ImageView eye) {
    this.rootView = rootView;
    this.edit = edit;
    this.eye = eye;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdittextForPasswdWithEyesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdittextForPasswdWithEyesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached by the inflater. A true
    // attachToParent adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.edittext_for_passwd_with_eyes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdittextForPasswdWithEyesBinding bind(@NonNull View rootView) {
    int id;
    // edit is searched first, then eye. If edit is missing, eye is never searched and the message
    // names edit, and a root that is not a LinearLayout fails at the cast below.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.eye;
      ImageView eye = ViewBindings.findChildViewById(rootView, id);
      if (eye == null) {
        break missingId;
      }

      return new EdittextForPasswdWithEyesBinding((LinearLayout) rootView, edit, eye);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
