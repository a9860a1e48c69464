/*
 * Ties the views of the alo7_edit_text layout to typed fields, so callers reach the text field,
 * its icons and the right-side text without searching by id. Both inflate overloads create the
 * layout and hand its root to bind. bind looks up all seven required children and either builds
 * the holder or throws, naming the first child it could not find. getRoot returns the
 * RelativeLayout that holds the other views.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * Each field is set once in the private constructor, so a holder always refers to the views found
 * by the bind call that made it.
 */
public final class Alo7EditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView iconDateDropDown;

  @NonNull
  public final ImageView iconInputDel;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final LinearLayout rightIconLayout;

  @NonNull
  public final TextView rightText;

  private Alo7EditTextBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
      @NonNull ImageView iconDateDropDown, @NonNull ImageView iconInputDel,
      @NonNull ImageView iconLeft, @NonNull ImageView passwordIcon,
      @NonNull LinearLayout rightIconLayout, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.editText = editText;
    this.iconDateDropDown = iconDateDropDown;
    this.iconInputDel = iconInputDel;
    this.iconLeft = iconLeft;
    this.passwordIcon = passwordIcon;
    this.rightIconLayout = rightIconLayout;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Alo7EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Alo7EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout parameters, while false stops it from
    // attaching. Attaching is left to addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.alo7_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Alo7EditTextBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Each id is stored before its lookup, so on a break id holds the first child not found. If
    // edit_text is present but icon_date_drop_down is absent, the message names
    // icon_date_drop_down and the later ids are never searched.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon_date_drop_down;
      ImageView iconDateDropDown = ViewBindings.findChildViewById(rootView, id);
      if (iconDateDropDown == null) {
        break missingId;
      }

      id = R.id.icon_input_del;
      ImageView iconInputDel = ViewBindings.findChildViewById(rootView, id);
      if (iconInputDel == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.right_icon_layout;
      LinearLayout rightIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightIconLayout == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The cast needs the bound root to be a RelativeLayout; any other root type fails here,
      // after every child was found.
      return new Alo7EditTextBinding((RelativeLayout) rootView, editText, iconDateDropDown,
          iconInputDel, iconLeft, passwordIcon, rightIconLayout, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
