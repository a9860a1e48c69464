/*
 * Binds the activity_category_list_item_old layout, whose root is a LinearLayout holding an arrow
 * image, a child item container and two text views. bind finds the four children by ID in order.
 * The first null lookup ends the labeled block and becomes a NullPointerException naming that ID;
 * otherwise the binding is built. The root has no public field and is reached only through
 * getRoot.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityCategoryListItemOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout childItemList;

  @NonNull
  public final TextView namePassportId;

  @NonNull
  public final TextView published;

  /**
   * Private: only bind creates instances, after checking that all four views are non-null.
   */
  private ActivityCategoryListItemOldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull LinearLayout childItemList,
      @NonNull TextView namePassportId, @NonNull TextView published) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.childItemList = childItemList;
    this.namePassportId = namePassportId;
    this.published = published;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryListItemOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the view is added with parent.addView
   * after inflating with false.
   */
  @NonNull
  public static ActivityCategoryListItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category_list_item_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryListItemOldBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is updated before each lookup, so at the break it holds the missing one. For example, if
    // published is absent, the three earlier lookups pass and the message names R.id.published.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.child_item_list;
      LinearLayout childItemList = ViewBindings.findChildViewById(rootView, id);
      if (childItemList == null) {
        break missingId;
      }

      id = R.id.name_passport_id;
      TextView namePassportId = ViewBindings.findChildViewById(rootView, id);
      if (namePassportId == null) {
        break missingId;
      }

      id = R.id.published;
      TextView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayout throws
      // ClassCastException rather than the missing-ID exception.
      return new ActivityCategoryListItemOldBinding((LinearLayout) rootView, arrow, childItemList,
          namePassportId, published);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
