/*
 * Binds the view_for_square_icon_with_two_text layout: a RelativeLayout root plus an image and two
 * text views. inflate creates the view tree and hands it to bind. bind takes the root itself as
 * buttonShareClazz, then looks up the image, the bottom text and the top text by ID, in that
 * order. It throws with the resource name of the first ID that is missing.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ViewForSquareIconWithTwoTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same RelativeLayout instance as rootView, because bind uses the root for this field.
   */
  @NonNull
  public final RelativeLayout buttonShareClazz;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final TextView textButtom;

  @NonNull
  public final TextView textTop;

  private ViewForSquareIconWithTwoTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonShareClazz, @NonNull ImageView iv01,
      @NonNull TextView textButtom, @NonNull TextView textTop) {
    this.rootView = rootView;
    this.buttonShareClazz = buttonShareClazz;
    this.iv01 = iv01;
    this.textButtom = textButtom;
    this.textTop = textTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForSquareIconWithTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForSquareIconWithTwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_for_square_icon_with_two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForSquareIconWithTwoTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view exception.
      RelativeLayout buttonShareClazz = (RelativeLayout) rootView;

      // id is assigned before every search, so a break leaves the failing ID behind for the
      // message below.
      id = R.id.iv_01;
      ImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.text_buttom;
      TextView textButtom = ViewBindings.findChildViewById(rootView, id);
      if (textButtom == null) {
        break missingId;
      }

      id = R.id.text_top;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      return new ViewForSquareIconWithTwoTextBinding((RelativeLayout) rootView, buttonShareClazz,
          iv01, textButtom, textTop);
    }
    // Example: if text_buttom is absent, id still holds R.id.text_buttom, text_top is never
    // searched, and the message ends with the full name of that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
