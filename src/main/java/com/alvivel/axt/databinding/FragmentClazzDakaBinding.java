/*
 * Binds the fragment_clazz_daka layout, a FrameLayout root holding a DefaultPage, a
 * PtrClassicLayout and a RecyclerView, so callers can use these views directly. The inflate
 * overloads create the tree and pass it to bind, which looks up the three ids and builds the
 * instance, or throws naming the first one absent.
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

public final class FragmentClazzDakaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultPage clazzDakaEmptyPage;

  @NonNull
  public final PtrClassicLayout clazzDakaPtrLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentClazzDakaBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultPage clazzDakaEmptyPage, @NonNull PtrClassicLayout clazzDakaPtrLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clazzDakaEmptyPage = clazzDakaEmptyPage;
    this.clazzDakaPtrLayout = clazzDakaPtrLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClazzDakaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClazzDakaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated FrameLayout root itself because attachment is left to the lines below.
    View root = inflater.inflate(R.layout.fragment_clazz_daka, parent, false);
    // parent may be null only when the flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClazzDakaBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order. With clazz_daka_ptr_layout missing, the first lookup succeeds,
    // id is left at R.id.clazz_daka_ptr_layout, and recycler_view is never checked.
    missingId: {
      id = R.id.clazz_daka_empty_page;
      DefaultPage clazzDakaEmptyPage = ViewBindings.findChildViewById(rootView, id);
      if (clazzDakaEmptyPage == null) {
        break missingId;
      }

      id = R.id.clazz_daka_ptr_layout;
      PtrClassicLayout clazzDakaPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (clazzDakaPtrLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a FrameLayout.
      return new FragmentClazzDakaBinding((FrameLayout) rootView, clazzDakaEmptyPage,
          clazzDakaPtrLayout, recyclerView);
    }
    // The message carries the resource name of the first missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
