/*
 * Binds the search_content_layout layout: a search bar with an EditText and a cancel TextView, a
 * ListView for results, and a no-result area made of a LinearLayout and a TextView. inflate builds
 * the tree and hands its root to bind. bind takes the root itself as llSearchClazz, then looks up
 * six children in a fixed order and throws on the first one it cannot find. getRoot and
 * llSearchClazz return the same LinearLayout.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class SearchContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout llSearchClazz;

  @NonNull
  public final LinearLayout noSearchLn;

  @NonNull
  public final TextView noSearchTv;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final EditText searchContentEt;

  @NonNull
  public final ListView searchListView;

  private SearchContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchClazz, @NonNull LinearLayout noSearchLn,
      @NonNull TextView noSearchTv, @NonNull RelativeLayout searchBar,
      @NonNull TextView searchCancel, @NonNull EditText searchContentEt,
      @NonNull ListView searchListView) {
    this.rootView = rootView;
    this.llSearchClazz = llSearchClazz;
    this.noSearchLn = noSearchLn;
    this.noSearchTv = noSearchTv;
    this.searchBar = searchBar;
    this.searchCancel = searchCancel;
    this.searchContentEt = searchContentEt;
    this.searchListView = searchListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching, so bind receives the layout root and not
    // parent.
    View root = inflater.inflate(R.layout.search_content_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchContentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root needs no lookup, so id is first set on the next step; a root that is not a
      // LinearLayout throws ClassCastException before any child is searched.
      LinearLayout llSearchClazz = (LinearLayout) rootView;

      // The order of lookups decides what is reported: if both no_search_tv and search_list_view
      // are absent, the break happens at no_search_tv, so only that id is named.
      id = R.id.no_search_ln;
      LinearLayout noSearchLn = ViewBindings.findChildViewById(rootView, id);
      if (noSearchLn == null) {
        break missingId;
      }

      id = R.id.no_search_tv;
      TextView noSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (noSearchTv == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_content_et;
      // The found view is cast to EditText on assignment, so a plain TextView under
      // search_content_et throws ClassCastException here rather than the missing-view exception.
      EditText searchContentEt = ViewBindings.findChildViewById(rootView, id);
      if (searchContentEt == null) {
        break missingId;
      }

      id = R.id.search_list_view;
      ListView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      // This second cast of rootView yields the same object that was stored as llSearchClazz.
      return new SearchContentLayoutBinding((LinearLayout) rootView, llSearchClazz, noSearchLn,
          noSearchTv, searchBar, searchCancel, searchContentEt, searchListView);
    }
    // Reached only through a break, so id is the first child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
