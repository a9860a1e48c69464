/*
 * Exposes the recycler view, drop-down button and load-more layout of the activity_column_list
 * layout as final fields. Both inflate overloads build the view tree and call bind. bind resolves
 * the three ids in order, and the first id it cannot find ends in a NullPointerException naming
 * that id.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.DropDownButton;
import com.alvivel.android.library.view.LoadMoreLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class ActivityColumnListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Alo7RecyclerView columnGridRecyclerview;

  @NonNull
  public final DropDownButton menuView;

  @NonNull
  public final LoadMoreLayout ptrLayout;

  private ActivityColumnListBinding(@NonNull LinearLayout rootView,
      @NonNull Alo7RecyclerView columnGridRecyclerview, @NonNull DropDownButton menuView,
      @NonNull LoadMoreLayout ptrLayout) {
    this.rootView = rootView;
    this.columnGridRecyclerview = columnGridRecyclerview;
    this.menuView = menuView;
    this.ptrLayout = ptrLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColumnListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColumnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_column_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColumnListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id; if menu_view is absent,
    // id is R.id.menu_view and no later id is tried.
    missingId: {
      id = R.id.column_grid_recyclerview;
      Alo7RecyclerView columnGridRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (columnGridRecyclerview == null) {
        break missingId;
      }

      id = R.id.menu_view;
      DropDownButton menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      LoadMoreLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the root must be a
      // LinearLayout for the cast.
      return new ActivityColumnListBinding((LinearLayout) rootView, columnGridRecyclerview,
          menuView, ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
