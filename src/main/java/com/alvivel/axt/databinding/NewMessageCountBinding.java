/*
 * Inflates or wraps the new_message_count layout, a LinearLayout root holding one required
 * TextView, and exposes that TextView as a field. Both inflate paths finish in bind. bind throws a
 * NullPointerException naming the id if the TextView is not found under the root.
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

public final class NewMessageCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newMessageCount;

  /**
   * Private; bind is its only caller, and only after its null check.
   */
  private NewMessageCountBinding(@NonNull LinearLayout rootView, @NonNull TextView newMessageCount) {
    this.rootView = rootView;
    this.newMessageCount = newMessageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMessageCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMessageCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, when asked for, happens in the next step
    // so that bind gets the new root rather than parent.
    View root = inflater.inflate(R.layout.new_message_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMessageCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The search covers the root's descendants only, so a root that itself carried this id would
      // not satisfy it.
      id = R.id.new_message_count;
      TextView newMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (newMessageCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type ends in
      // ClassCastException.
      return new NewMessageCountBinding((LinearLayout) rootView, newMessageCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
