/*
 * Binds the activity_choose_category layout, whose root is a LinearLayout holding a search
 * EditText, a cancel text, an error text, a category ListView and two inner LinearLayouts. inflate
 * creates the tree and passes it to bind. bind looks up six children by ID in order and casts the
 * root into llChooseCategory partway through. The first missing child becomes a
 * NullPointerException naming its ID; otherwise the binding is built.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * 选择类别
 */
public final class ActivityChooseCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView categoryList;

  @NonNull
  public final LinearLayout childManagement;

  @NonNull
  public final TextView errorCategory;

  @NonNull
  public final EditText etSearchCategory;

  @NonNull
  public final LinearLayout llCategoryList;

  /**
   * Not a lookup: bind casts the root into this field, so it equals what getRoot returns, while
   * llCategoryList is a separate child found by ID.
   */
  @NonNull
  public final LinearLayout llChooseCategory;

  @NonNull
  public final TextView searchCancel;

  private ActivityChooseCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ListView categoryList, @NonNull LinearLayout childManagement,
      @NonNull TextView errorCategory, @NonNull EditText etSearchCategory,
      @NonNull LinearLayout llCategoryList, @NonNull LinearLayout llChooseCategory,
      @NonNull TextView searchCancel) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.childManagement = childManagement;
    this.errorCategory = errorCategory;
    this.etSearchCategory = etSearchCategory;
    this.llCategoryList = llCategoryList;
    this.llChooseCategory = llChooseCategory;
    this.searchCancel = searchCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_choose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each ID is stored in id before its lookup so that the break reports the right one; the block
    // ends only by returning or by break missingId.
    missingId: {
      id = R.id.category_list;
      ListView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.child_management;
      LinearLayout childManagement = ViewBindings.findChildViewById(rootView, id);
      if (childManagement == null) {
        break missingId;
      }

      id = R.id.error_category;
      TextView errorCategory = ViewBindings.findChildViewById(rootView, id);
      if (errorCategory == null) {
        break missingId;
      }

      id = R.id.et_search_category;
      EditText etSearchCategory = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCategory == null) {
        break missingId;
      }

      id = R.id.ll_category_list;
      LinearLayout llCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryList == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException after the first five views pass, before search_cancel is ever checked.
      LinearLayout llChooseCategory = (LinearLayout) rootView;

      // Example: if only search_cancel is missing, the five lookups and the cast succeed, id holds
      // R.id.search_cancel at the break, and the message names it.
      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      return new ActivityChooseCategoryBinding((LinearLayout) rootView, categoryList,
          childManagement, errorCategory, etSearchCategory, llCategoryList, llChooseCategory,
          searchCancel);
    }
    // getResourceName turns the stored numeric ID into its full package:type/entry name, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
