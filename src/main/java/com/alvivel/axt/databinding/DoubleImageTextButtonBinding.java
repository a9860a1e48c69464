/*
 * Caches six views of a double_image_text_button tree under its LinearLayout root: a
 * RelativeLayout, an ImageView and a TextView for a first slot, and the same three for a second
 * slot. inflate builds the tree and passes it to bind. bind resolves all six before the private
 * constructor runs, so a binding exists only when every view was found. Fields are final and set
 * once, so a binding keeps pointing at the same view objects for its whole life.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A view binding for the {@link R.layout#double_image_text_button double_image_text_button} layout. Access the root view, or specific views by ID, using the
 * non-null fields below.
 */
public final class DoubleImageTextButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The {@link android.widget.RelativeLayout} for identifier {@code R.id.first_button}.
   */
  @NonNull
  public final RelativeLayout firstButton;

  /**
   * The {@link android.widget.ImageView} for identifier {@code R.id.first_icon}.
   */
  @NonNull
  public final ImageView firstIcon;

  /**
   * The {@link android.widget.TextView} for identifier {@code R.id.first_text}.
   */
  @NonNull
  public final TextView firstText;

  /**
   * The {@link android.widget.RelativeLayout} for identifier {@code R.id.second_button}.
   */
  @NonNull
  public final RelativeLayout secondButton;

  /**
   * The {@link android.widget.ImageView} for identifier {@code R.id.second_icon}.
   */
  @NonNull
  public final ImageView secondIcon;

  /**
   * The {@link android.widget.TextView} for identifier {@code R.id.second_text}.
   */
  @NonNull
  public final TextView secondText;

  private DoubleImageTextButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout firstButton, @NonNull ImageView firstIcon,
      @NonNull TextView firstText, @NonNull RelativeLayout secondButton,
      @NonNull ImageView secondIcon, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.secondButton = secondButton;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleImageTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root: no parent is given, so nothing supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleImageTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. Adding to the parent happens in the
    // next step and only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.double_image_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleImageTextButtonBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups share one id variable and one exit. For example, if first_button and
    // first_icon are found but first_text is absent, the break leaves id equal to the first_text
    // ID and none of the second_* views is searched.
    missingId: {
      id = R.id.first_button;
      RelativeLayout firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_button;
      RelativeLayout secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Constructing happens only after all six checks pass. The unchecked cast means a root that
      // is not a LinearLayout throws ClassCastException here.
      return new DoubleImageTextButtonBinding((LinearLayout) rootView, firstButton, firstIcon,
          firstText, secondButton, secondIcon, secondText);
    }
    // getResourceName converts the remembered id into its package:type/name text, so the message
    // names the single missing child rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
