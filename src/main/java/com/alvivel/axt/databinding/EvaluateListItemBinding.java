/*
 * Binds an evaluate_list_item tree: a ViewForAvatarWithLeftRightText and a LinearLayout container
 * under a LinearLayout root. inflate creates the tree and delegates to bind, and bind can also
 * wrap an existing tree. Both children are found and null-checked before the private constructor
 * runs, so the two public fields are always set.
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
import com.alvivel.axt.view.ViewForAvatarWithLeftRightText;

public final class EvaluateListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewForAvatarWithLeftRightText childIconName;

  @NonNull
  public final LinearLayout evaluationsContainer;

  private EvaluateListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewForAvatarWithLeftRightText childIconName,
      @NonNull LinearLayout evaluationsContainer) {
    this.rootView = rootView;
    this.childIconName = childIconName;
    this.evaluationsContainer = evaluationsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false during inflation so that attaching is decided by attachToParent alone. A
    // true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.evaluate_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateListItemBinding bind(@NonNull View rootView) {
    int id;
    // child_icon_name is checked before evaluations_container. The first one missing stays in id
    // and is reported by name through getResourceName.
    missingId: {
      id = R.id.child_icon_name;
      ViewForAvatarWithLeftRightText childIconName = ViewBindings.findChildViewById(rootView, id);
      if (childIconName == null) {
        break missingId;
      }

      id = R.id.evaluations_container;
      LinearLayout evaluationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (evaluationsContainer == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-LinearLayout root throws ClassCastException
      // here.
      return new EvaluateListItemBinding((LinearLayout) rootView, childIconName,
          evaluationsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
