/*
 * Binds the activity_dubbing_center layout: a tab layout included from a shared library layout and
 * a ViewPager. Both inflate overloads build the view tree and call bind. bind finds the included
 * tab view, wraps it with TabLayoutBinding.bind, then finds the pager, and throws on the first id
 * it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.databinding.TabLayoutBinding;

public final class ActivityDubbingCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayoutBinding columnTitleTabLayout;

  @NonNull
  public final ViewPager columnViewPager;

  private ActivityDubbingCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayoutBinding columnTitleTabLayout, @NonNull ViewPager columnViewPager) {
    this.rootView = rootView;
    this.columnTitleTabLayout = columnTitleTabLayout;
    this.columnViewPager = columnViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDubbingCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching; when attachToParent is true a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_dubbing_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubbingCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so if column_view_pager is missing after the tab view is
    // found, the message names R.id.column_view_pager.
    missingId: {
      id = R.id.column_title_tab_layout;
      View columnTitleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (columnTitleTabLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives a null view.
      TabLayoutBinding binding_columnTitleTabLayout = TabLayoutBinding.bind(columnTitleTabLayout);

      id = R.id.column_view_pager;
      ViewPager columnViewPager = ViewBindings.findChildViewById(rootView, id);
      if (columnViewPager == null) {
        break missingId;
      }

      return new ActivityDubbingCenterBinding((LinearLayout) rootView,
          binding_columnTitleTabLayout, columnViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
