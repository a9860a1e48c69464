/*
 * Binds a terms entry made of a check box and a text view inside a caller-supplied container.
 * inflate adds the layout's views directly into parent and binds parent itself, so getRoot returns
 * that container. bind looks up the check box, then the text view, throwing with the resource name
 * of the first missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class LayoutTermsEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final TextView tvTerms;

  private LayoutTermsEntryBinding(@NonNull View rootView, @NonNull CheckBox cbTerms,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.cbTerms = cbTerms;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTermsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, with the message "parent", before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the views to parent, so bind
    // searches parent instead of a returned view.
    inflater.inflate(R.layout.layout_terms_entry, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTermsEntryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.cb_terms;
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      return new LayoutTermsEntryBinding(rootView, cbTerms, tvTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
