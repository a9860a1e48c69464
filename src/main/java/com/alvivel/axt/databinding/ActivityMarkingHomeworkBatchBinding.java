/*
 * Binds the batch homework marking layout to typed fields: a LinearLayout root, a pager container,
 * a title TextView, a package list view and a view pager. inflate builds the tree from
 * R.layout.activity_marking_homework_batch and hands it to bind. bind casts the root and then
 * finds the four children in a fixed order. The first missing child stops binding with a
 * NullPointerException carrying its resource name; otherwise the private constructor stores all
 * views in final fields, with layout and rootView being the same object.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.ChildIconHorizonContainer;
import com.alvivel.axt.view.packagelistandexerciselist.ViewForPackageListInHomework;
import com.alvivel.axt.view.viewpager.UnsupportMoveViewPager;

public final class ActivityMarkingHomeworkBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as the root; bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ChildIconHorizonContainer pagerContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewForPackageListInHomework viewForPackageListInHomework;

  @NonNull
  public final UnsupportMoveViewPager viewPager;

  private ActivityMarkingHomeworkBatchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull ChildIconHorizonContainer pagerContainer,
      @NonNull TextView title, @NonNull ViewForPackageListInHomework viewForPackageListInHomework,
      @NonNull UnsupportMoveViewPager viewPager) {
    this.rootView = rootView;
    this.layout = layout;
    this.pagerContainer = pagerContainer;
    this.title = title;
    this.viewForPackageListInHomework = viewForPackageListInHomework;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkingHomeworkBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkingHomeworkBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps root pointing at the inflated layout,
    // which bind requires, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_marking_homework_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkingHomeworkBatchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order pager_container, title, view_for_package_list_in_homework,
    // view_pager. For example, if only title is missing, pager_container is found first, and the
    // break then leaves id at R.id.title.
    missingId: {
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.pager_container;
      ChildIconHorizonContainer pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_for_package_list_in_homework;
      ViewForPackageListInHomework viewForPackageListInHomework =
          ViewBindings.findChildViewById(rootView, id);
      if (viewForPackageListInHomework == null) {
        break missingId;
      }

      id = R.id.view_pager;
      UnsupportMoveViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMarkingHomeworkBatchBinding((LinearLayout) rootView, layout, pagerContainer,
          title, viewForPackageListInHomework, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
