/*
 * Binds the item_child_avatar layout, a LinearLayout root with one required child, child_avatar,
 * of the app's RoundIconWithRedDotAndCornerIcon view class. inflate creates the tree and passes it
 * to bind, which returns the binding or throws naming child_avatar if it is absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.members.RoundIconWithRedDotAndCornerIcon;

public final class ItemChildAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a custom view class, so the assignment in bind fails with ClassCastException if the
   * view under child_avatar is another class.
   */
  @NonNull
  public final RoundIconWithRedDotAndCornerIcon childAvatar;

  private ItemChildAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull RoundIconWithRedDotAndCornerIcon childAvatar) {
    this.rootView = rootView;
    this.childAvatar = childAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_child_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildAvatarBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.child_avatar;
      RoundIconWithRedDotAndCornerIcon childAvatar = ViewBindings.findChildViewById(rootView, id);
      if (childAvatar == null) {
        break missingId;
      }

      return new ItemChildAvatarBinding((LinearLayout) rootView, childAvatar);
    }
    // Only one id is looked up, so a failure here always names child_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
