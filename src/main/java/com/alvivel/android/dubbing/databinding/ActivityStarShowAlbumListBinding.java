/*
 * Binds the activity_star_show_album_list layout to typed fields so callers reach its views
 * without repeated lookups. Both inflate overloads end in bind, which looks up eight required
 * child views by id and builds the holder through the private constructor. bind can also be called
 * directly on a view that already contains this layout. A holder exists only when all eight views
 * were found, and getRoot hands back the RelativeLayout root that was bound.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class ActivityStarShowAlbumListBinding implements ViewBinding {
  /**
   * The bound layout's top view. bind casts it to RelativeLayout only after all eight lookups
   * succeed, so a root of another type fails with ClassCastException rather than a missing-view
   * error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final RecyclerView popRecycler;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvType;

  private ActivityStarShowAlbumListBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull LinearLayout llPop, @NonNull LinearLayout llSelector,
      @NonNull RecyclerView popRecycler, @NonNull PtrClassicLayout ptrLayout,
      @NonNull Alo7RecyclerView recyclerView, @NonNull TextView tvLevel, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.line = line;
    this.llPop = llPop;
    this.llSelector = llSelector;
    this.popRecycler = popRecycler;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
    this.tvLevel = tvLevel;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarShowAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarShowAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachment off lets the inflater build layout params of
    // the parent's type while this method decides on attachment. parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_star_show_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarShowAlbumListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the missing view can be named in the exception.
    int id;
    // The first null in this fixed order ends the block, so if several views are missing only the
    // earliest is reported; a layout lacking both tv_level and tv_type reports tv_level.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_pop;
      LinearLayout llPop = ViewBindings.findChildViewById(rootView, id);
      if (llPop == null) {
        break missingId;
      }

      id = R.id.ll_selector;
      LinearLayout llSelector = ViewBindings.findChildViewById(rootView, id);
      if (llSelector == null) {
        break missingId;
      }

      id = R.id.pop_recycler;
      RecyclerView popRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popRecycler == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivityStarShowAlbumListBinding((RelativeLayout) rootView, line, llPop,
          llSelector, popRecycler, ptrLayout, recyclerView, tvLevel, tvType);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_type yields a message
    // ending in id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
