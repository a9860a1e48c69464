/*
 * Binds the search_group_item layout: a group name TextView and a bottom line that is an included
 * layout, exposed through its own LayoutLineFillBinding, all under a LinearLayout root. bind finds
 * the included view by its id, passes it to LayoutLineFillBinding.bind, and then looks up the
 * name. The first view it cannot find ends the lookup with an exception naming that view.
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

public final class SearchGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view found under search_group_bottom_line, not the view
   * itself.
   */
  @NonNull
  public final LayoutLineFillBinding searchGroupBottomLine;

  @NonNull
  public final TextView searchGroupName;

  private SearchGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutLineFillBinding searchGroupBottomLine,
      @NonNull TextView searchGroupName) {
    this.rootView = rootView;
    this.searchGroupBottomLine = searchGroupBottomLine;
    this.searchGroupName = searchGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; the layout root is returned so that bind can use
    // it.
    View root = inflater.inflate(R.layout.search_group_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.search_group_bottom_line;
      View searchGroupBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (searchGroupBottomLine == null) {
        break missingId;
      }
      // The nested bind runs before the name lookup, so any exception it throws leaves this method
      // unchanged and search_group_name is never searched.
      LayoutLineFillBinding binding_searchGroupBottomLine = LayoutLineFillBinding.bind(searchGroupBottomLine);

      id = R.id.search_group_name;
      TextView searchGroupName = ViewBindings.findChildViewById(rootView, id);
      if (searchGroupName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new SearchGroupItemBinding((LinearLayout) rootView, binding_searchGroupBottomLine,
          searchGroupName);
    }
    // Only a break gets here, so id is either the bottom line's id or the name's id, whichever was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
