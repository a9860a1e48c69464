/*
 * Holds the no_more_footer tree: a LinearLayout root with one text view, looked up by bind after
 * either inflate overload creates the layout. A missing text view makes bind throw with that
 * view's resource name, so a holder never carries a null field.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.R;

public final class NoMoreFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewNoMoreContent;

  private NoMoreFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewNoMoreContent) {
    this.rootView = rootView;
    this.textviewNoMoreContent = textviewNoMoreContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoMoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. The next step adds the root
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.no_more_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoMoreFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so id can only name textview_no_more_content if the block
      // is left early.
      id = R.id.textview_no_more_content;
      TextView textviewNoMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoMoreContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree with a different root type throws
      // ClassCastException.
      return new NoMoreFooterBinding((LinearLayout) rootView, textviewNoMoreContent);
    }
    // This is reached only through the break above. It reports the missing view by its resource
    // name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
