/*
 * Binds the item_daka_num layout, a FrameLayout root with one TextView, so callers reach that text
 * view as tvDakaNum. inflate creates the root detached, adds it to the parent when asked, and
 * passes it to bind. bind throws a NullPointerException naming tv_daka_num if that view is absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemDakaNumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDakaNum;

  private ItemDakaNumBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDakaNum) {
    this.rootView = rootView;
    this.tvDakaNum = tvDakaNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDakaNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDakaNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.item_daka_num, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDakaNumBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_daka_num;
      TextView tvDakaNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaNum == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after tv_daka_num is found.
      return new ItemDakaNumBinding((FrameLayout) rootView, tvDakaNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
