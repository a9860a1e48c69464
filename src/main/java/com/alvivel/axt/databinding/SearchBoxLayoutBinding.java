/*
 * Binds the search_box_layout layout: a search TextView and a plain View used as a gray line, plus
 * the RelativeLayout root, which is exposed both through getRoot and as searchBarContainer.
 * inflate builds the tree and passes its root to bind. bind takes the container from the root
 * itself, looks up the two children, and throws an exception naming whichever child it misses
 * first.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class SearchBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView search;

  /**
   * Holds the same object as rootView, because bind assigns the root itself rather than searching
   * for it.
   */
  @NonNull
  public final RelativeLayout searchBarContainer;

  @NonNull
  public final View searchGrayLine;

  private SearchBoxLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView search,
      @NonNull RelativeLayout searchBarContainer, @NonNull View searchGrayLine) {
    this.rootView = rootView;
    this.search = search;
    this.searchBarContainer = searchBarContainer;
    this.searchGrayLine = searchGrayLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the returned view is the layout's root, which the
    // following check may attach.
    View root = inflater.inflate(R.layout.search_box_layout, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBoxLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // No lookup is done for the container: findChildViewById searches only below the root, so
      // the root is taken directly, and a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout searchBarContainer = (RelativeLayout) rootView;

      id = R.id.search_gray_line;
      // Typed as View, so any view type under search_gray_line is accepted.
      View searchGrayLine = ViewBindings.findChildViewById(rootView, id);
      if (searchGrayLine == null) {
        break missingId;
      }

      return new SearchBoxLayoutBinding((RelativeLayout) rootView, search, searchBarContainer,
          searchGrayLine);
    }
    // Only a break leads here, so id names the missing child, either search or search_gray_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
