/*
 * Wraps the widget_textview_and_edittext layout, exposing its LinearLayout root, an inner
 * LinearLayout, a TextView and an EditText. The inflate overloads create the layout from the
 * resource and pass the root to bind. bind looks the three children up by ID in a fixed order and
 * returns the binding only if all exist. Otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class WidgetTextviewAndEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonCombo0;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final EditText passwordForEdit;

  private WidgetTextviewAndEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonCombo0, @NonNull TextView menuText,
      @NonNull EditText passwordForEdit) {
    this.rootView = rootView;
    this.buttonCombo0 = buttonCombo0;
    this.menuText = menuText;
    this.passwordForEdit = passwordForEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTextviewAndEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTextviewAndEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. The parent only
    // supplies the layout-params type, and addView does any attaching.
    View root = inflater.inflate(R.layout.widget_textview_and_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTextviewAndEdittextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_combo0;
      LinearLayout buttonCombo0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonCombo0 == null) {
        break missingId;
      }

      // Worked case: if button_combo0 is found but menuText is not, id holds R.id.menuText at the
      // break, and password_for_edit is never looked up.
      id = R.id.menuText;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.password_for_edit;
      EditText passwordForEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordForEdit == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new WidgetTextviewAndEdittextBinding((LinearLayout) rootView, buttonCombo0, menuText,
          passwordForEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
