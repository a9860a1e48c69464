/*
 * Binds the text_with_green_dot_layout layout, a LinearLayout root with a title TextView and a
 * value TextView. inflate produces the root and passes it to bind. bind finds both text views by
 * ID and returns the binding, or throws if either is absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class TextWithGreenDotLayoutBinding implements ViewBinding {

  /**
   * Set from the view passed to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView title;

  @NonNull public final TextView valueText;

  private TextWithGreenDotLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.title = title;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextWithGreenDotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextWithGreenDotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attaching, when asked, happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.text_with_green_dot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextWithGreenDotLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The title is checked first, so when both views are absent the exception names title, not
      // value_text.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      TextView valueText = ViewBindings.findChildViewById(rootView, R.id.value_text);
      if (valueText == null) {
        id = R.id.value_text;
        break missingId;
      }
      // Only reached with both views found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new TextWithGreenDotLayoutBinding((LinearLayout) rootView, title, valueText);
    }
    // Resolves the int ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
