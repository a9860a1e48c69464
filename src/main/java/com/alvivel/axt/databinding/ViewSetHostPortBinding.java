/*
 * Binds the view_set_host_port layout: a LinearLayout root with a spacer View, two EditText fields
 * and a Button. inflate produces the layout root and passes it to bind, which looks up the four
 * children in a fixed order and fails on the first missing one. The fields are final, so a binding
 * always refers to the same views.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ViewSetHostPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a view of any class with the blank_view ID satisfies the lookup.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final EditText hostEditText;

  @NonNull
  public final EditText portEditText;

  @NonNull
  public final Button setHostPortButton;

  private ViewSetHostPortBinding(@NonNull LinearLayout rootView, @NonNull View blankView,
      @NonNull EditText hostEditText, @NonNull EditText portEditText,
      @NonNull Button setHostPortButton) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.hostEditText = hostEditText;
    this.portEditText = portEditText;
    this.setHostPortButton = setHostPortButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetHostPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetHostPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is this layout's root, not parent. Attaching
    // is a separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_set_host_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetHostPortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order blank_view, host_edit_text, port_edit_text, set_host_port_button.
    // If both edit texts are absent, id still holds host_edit_text at the break, and only that
    // name is reported.
    missingId: {
      id = R.id.blank_view;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.host_edit_text;
      EditText hostEditText = ViewBindings.findChildViewById(rootView, id);
      if (hostEditText == null) {
        break missingId;
      }

      id = R.id.port_edit_text;
      EditText portEditText = ViewBindings.findChildViewById(rootView, id);
      if (portEditText == null) {
        break missingId;
      }

      id = R.id.set_host_port_button;
      Button setHostPortButton = ViewBindings.findChildViewById(rootView, id);
      if (setHostPortButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException after all children were found.
      return new ViewSetHostPortBinding((LinearLayout) rootView, blankView, hostEditText,
          portEditText, setHostPortButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
