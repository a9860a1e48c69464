/*
 * Inflates or wraps the package_list_item_view_for_clazz_homework layout and exposes five required
 * views below its LinearLayout root: an inner LinearLayout, three TextViews and a CustomRatingBar.
 * None of the fields aliases the root; each one other than rootView is found by id search. bind
 * checks the ids in the order content_layout, done_count_in_clazz_content, package_name,
 * package_rating_score, package_score, and throws on the first missing one. inflate only builds
 * the tree and delegates to bind.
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
import com.alvivel.axt.view.CustomRatingBar;

public final class PackageListItemViewForClazzHomeworkBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView doneCountInClazzContent;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final CustomRatingBar packageRatingScore;

  @NonNull
  public final TextView packageScore;

  /**
   * Private; only bind constructs it, and only with references it has already checked.
   */
  private PackageListItemViewForClazzHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView doneCountInClazzContent,
      @NonNull TextView packageName, @NonNull CustomRatingBar packageRatingScore,
      @NonNull TextView packageScore) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.doneCountInClazzContent = doneCountInClazzContent;
    this.packageName = packageName;
    this.packageRatingScore = packageRatingScore;
    this.packageScore = packageScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageListItemViewForClazzHomeworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageListItemViewForClazzHomeworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that the inflater returns the new root, not parent,
    // for bind to search.
    View root = inflater.inflate(R.layout.package_list_item_view_for_clazz_homework, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageListItemViewForClazzHomeworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If package_rating_score is absent, three lookups succeed and id becomes
    // R.id.package_rating_score. The break then skips package_score, and the message names the
    // rating bar's id.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.done_count_in_clazz_content;
      TextView doneCountInClazzContent = ViewBindings.findChildViewById(rootView, id);
      if (doneCountInClazzContent == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_rating_score;
      CustomRatingBar packageRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (packageRatingScore == null) {
        break missingId;
      }

      id = R.id.package_score;
      TextView packageScore = ViewBindings.findChildViewById(rootView, id);
      if (packageScore == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new PackageListItemViewForClazzHomeworkBinding((LinearLayout) rootView, contentLayout,
          doneCountInClazzContent, packageName, packageRatingScore, packageScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
