/*
 * Binds the course source fragment layout, a FrameLayout root with a default page, a
 * pull-to-refresh layout and a recycler view, to typed fields. The inflate methods create the tree
 * and call bind. bind also accepts a view inflated elsewhere, and either way it returns only when
 * all three children are found.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.DefaultPage;
import com.alvivel.axt.view.pulltorefresh.PtrClassicLayout;

public final class FragmentCourseSourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultPage defaultPage;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCourseSourceBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultPage defaultPage, @NonNull PtrClassicLayout ptrLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.defaultPage = defaultPage;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so nothing is attached and no container
    // layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseSourceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // Generic ids such as default_page are searched for only below rootView, so views with the
      // same id elsewhere in the hierarchy are not matched.
      id = R.id.default_page;
      DefaultPage defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentCourseSourceBinding((FrameLayout) rootView, defaultPage, ptrLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
