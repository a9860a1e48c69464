/*
 * Binds the record fragment layout, a FrameLayout root holding a default page, a pull-to-refresh
 * layout and a recycler view, to typed fields. Both inflate methods end in bind, which can also be
 * called on a view that is already inflated. bind looks each child up in a fixed order and throws
 * on the first one that is absent, so any instance it returns has every field set.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.view.DefaultPage;
import com.alvivel.axt.view.pulltorefresh.PtrClassicLayout;

public final class FragmentClazzRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultPage clazzRecordDefaultPage;

  @NonNull
  public final PtrClassicLayout clazzRecordPtrLayout;

  @NonNull
  public final Alo7RecyclerView clazzRecordRecyclerView;

  private FragmentClazzRecordBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultPage clazzRecordDefaultPage, @NonNull PtrClassicLayout clazzRecordPtrLayout,
      @NonNull Alo7RecyclerView clazzRecordRecyclerView) {
    this.rootView = rootView;
    this.clazzRecordDefaultPage = clazzRecordDefaultPage;
    this.clazzRecordPtrLayout = clazzRecordPtrLayout;
    this.clazzRecordRecyclerView = clazzRecordRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClazzRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClazzRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than the parent; parent
    // still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_clazz_record, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClazzRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a failed lookup leaves it naming that view; if only the
      // pull-to-refresh child is absent, control exits at the second check with id equal to
      // R.id.clazz_record_ptr_layout.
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

      id = R.id.clazz_record_recycler_view;
      Alo7RecyclerView clazzRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clazzRecordRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout.
      return new FragmentClazzRecordBinding((FrameLayout) rootView, clazzRecordDefaultPage,
          clazzRecordPtrLayout, clazzRecordRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
