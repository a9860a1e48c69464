/*
 * Binds the item_dialog_entry layout, a LinearLayout root holding a single text view exposed as
 * entryText. inflate creates the views and calls bind. bind finds the text view or throws a
 * NullPointerException naming its id.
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

public final class ItemDialogEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView entryText;

  private ItemDialogEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView entryText) {
    this.rootView = rootView;
    this.entryText = entryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView rather than the inflater; a true attachToParent with a null
    // parent reaches addView on null.
    View root = inflater.inflate(R.layout.item_dialog_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogEntryBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block; the check throws directly.
    int id = R.id.entry_text;
    TextView entryText = ViewBindings.findChildViewById(rootView, id);
    if (entryText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemDialogEntryBinding((LinearLayout) rootView, entryText);
  }
}
