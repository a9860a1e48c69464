/*
 * Binds the search box view's text, gray line and bar container from its own children; unbind
 * clears them once.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class SearchBoxView_ViewBinding implements Unbinder {
  private SearchBoxView target;

  /**
   * The view is its own root, so its layout must be inflated first.
   */
  public SearchBoxView_ViewBinding(SearchBoxView target) {
    this(target, target);
  }

  /**
   * Throws IllegalStateException on a missing id or wrong type; the gray line is kept untyped.
   */
  public SearchBoxView_ViewBinding(SearchBoxView target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", TextView.class);
    target.searchGrayLine = Utils.findRequiredView(source, R.id.search_gray_line, "field 'searchGrayLine'");
    target.searchBarLayout = Utils.findRequiredViewAsType(source, R.id.search_bar_container, "field 'searchBarLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because this.target is nulled on the first.
    SearchBoxView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.searchView = null;
    target.searchGrayLine = null;
    target.searchBarLayout = null;
  }
}
