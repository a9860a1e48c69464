/*
 * Gives typed access to the views of the activity_daka_add_content layout: a LinearLayout root
 * holding a TabLayout and a ViewPager. The inflate overloads build the layout and hand its root to
 * bind, which can also take a root inflated elsewhere. bind throws if a required child is absent,
 * so a built binding holds no null view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDakaAddContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout columnTitleTabLayout;

  @NonNull
  public final ViewPager columnViewPager;

  /**
   * Same object as rootView, since the layout's root carries this id.
   */
  @NonNull
  public final LinearLayout llDakaAddContent;

  private ActivityDakaAddContentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout columnTitleTabLayout, @NonNull ViewPager columnViewPager,
      @NonNull LinearLayout llDakaAddContent) {
    this.rootView = rootView;
    this.columnTitleTabLayout = columnTitleTabLayout;
    this.columnViewPager = columnViewPager;
    this.llDakaAddContent = llDakaAddContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDakaAddContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDakaAddContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, yet
    // returns the root itself, which bind needs. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_daka_add_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDakaAddContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, for the error below.
    int id;
    missingId: {
      id = R.id.column_title_tab_layout;
      TabLayout columnTitleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (columnTitleTabLayout == null) {
        break missingId;
      }

      id = R.id.column_view_pager;
      ViewPager columnViewPager = ViewBindings.findChildViewById(rootView, id);
      if (columnViewPager == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id is met by this cast.
      LinearLayout llDakaAddContent = (LinearLayout) rootView;

      return new ActivityDakaAddContentBinding((LinearLayout) rootView, columnTitleTabLayout,
          columnViewPager, llDakaAddContent);
    }
    // id still holds the failed lookup. Ids are tried in order, so only the first missing view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
