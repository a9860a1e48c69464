/*
 * Binds the class work fragment layout, a ConstraintLayout root with a default page, a
 * pull-to-refresh layout and a recycler view, to typed fields. It looks up the default page and
 * pull-to-refresh layout under the same clazz_record ids the record binding uses, so this layout
 * must define those ids. inflate builds the tree and delegates to bind, which checks the children
 * in a fixed order and throws on the first that is missing.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.DefaultPage;
import com.alvivel.axt.view.pulltorefresh.PtrClassicLayout;

public final class FragmentClazzWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultPage clazzRecordDefaultPage;

  @NonNull
  public final PtrClassicLayout clazzRecordPtrLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentClazzWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultPage clazzRecordDefaultPage, @NonNull PtrClassicLayout clazzRecordPtrLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clazzRecordDefaultPage = clazzRecordDefaultPage;
    this.clazzRecordPtrLayout = clazzRecordPtrLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClazzWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClazzWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-derived layout params yet returns the
    // root, not the parent.
    View root = inflater.inflate(R.layout.fragment_clazz_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClazzWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // A null result at any step breaks out with id still holding that step's resource id; with
      // every child present, the return below is reached and the failure path is skipped.
      id = R.id.clazz_record_default_page;
      DefaultPage clazzRecordDefaultPage = ViewBindings.findChildViewById(rootView, id);
      if (clazzRecordDefaultPage == null) {
        break missingId;
      }

      id = R.id.clazz_record_ptr_layout;
      PtrClassicLayout clazzRecordPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (clazzRecordPtrLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentClazzWorkBinding((ConstraintLayout) rootView, clazzRecordDefaultPage,
          clazzRecordPtrLayout, recyclerView);
    }
    // getResourceName turns the integer id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
