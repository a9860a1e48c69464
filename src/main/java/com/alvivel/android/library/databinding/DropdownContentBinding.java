/*
 * Binds the dropdown_content layout, whose LinearLayout root doubles as the content field and
 * holds one MaxHeightListView. The inflate overloads create the tree and defer to bind; bind casts
 * the root, finds the list by id and stores both, so content and getRoot return the same view.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.R;
import com.alvivel.android.library.util.MaxHeightListView;

public final class DropdownContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaxHeightListView menuList;

  private DropdownContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull MaxHeightListView menuList) {
    this.rootView = rootView;
    this.content = content;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters without attaching; the explicit addView for attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dropdown_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before menu_list is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.menu_list;
      MaxHeightListView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      return new DropdownContentBinding((LinearLayout) rootView, content, menuList);
    }
    // menu_list is the only lookup, so it is the only id this error can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
