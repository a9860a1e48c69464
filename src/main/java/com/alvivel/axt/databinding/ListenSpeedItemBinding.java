/*
 * Binds the listen_speed_item layout, whose ConstraintLayout root holds an ImageView and a
 * TextView. inflate creates the tree and bind looks up both children by id. bind returns an
 * instance only when both exist and otherwise throws with the name of the absent one.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ListenSpeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pickMark;

  @NonNull
  public final TextView speedDesc;

  private ListenSpeedItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pickMark,
      @NonNull TextView speedDesc) {
    this.rootView = rootView;
    this.pickMark = pickMark;
    this.speedDesc = speedDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenSpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenSpeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root, not parent, is what bind receives.
    // parent only supplies layout parameters until addView runs.
    View root = inflater.inflate(R.layout.listen_speed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenSpeedItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // pick_mark is checked before speed_desc, so when both are absent the error names pick_mark.
    missingId: {
      id = R.id.pick_mark;
      ImageView pickMark = ViewBindings.findChildViewById(rootView, id);
      if (pickMark == null) {
        break missingId;
      }

      id = R.id.speed_desc;
      TextView speedDesc = ViewBindings.findChildViewById(rootView, id);
      if (speedDesc == null) {
        break missingId;
      }

      // The root cast runs after both lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ListenSpeedItemBinding((ConstraintLayout) rootView, pickMark, speedDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
