/*
 * Binds the member_entry_mask layout, a LinearLayout root with one required ImageView. inflate
 * creates the tree and passes it to bind. bind returns an instance when mask_image is found and
 * otherwise throws naming that id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class MemberEntryMaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView maskImage;

  private MemberEntryMaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView maskImage) {
    this.rootView = rootView;
    this.maskImage = maskImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberEntryMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberEntryMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind gets the layout's own root. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.member_entry_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberEntryMaskBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // With a single lookup, the only id this error path can report is mask_image.
    missingId: {
      id = R.id.mask_image;
      ImageView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new MemberEntryMaskBinding((LinearLayout) rootView, maskImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
