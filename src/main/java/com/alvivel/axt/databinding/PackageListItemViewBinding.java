/*
 * Inflates or wraps the package_list_item_view layout and exposes eight views from it, including a
 * CustomRatingBar and a VisaIconView. One of them, packageListItemContentRoot, is the root itself
 * rather than a child, so bind takes it by casting instead of by id search. The other seven ids
 * are looked up in field order. The first one missing stops the search and becomes the id in the
 * thrown NullPointerException. inflate only creates the view tree and delegates to bind.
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
import com.alvivel.axt.view.CustomRatingBar;
import com.alvivel.axt.view.VisaIconView;

public final class PackageListItemViewBinding implements ViewBinding {
  /**
   * The same object as packageListItemContentRoot; both come from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkOrMarkNotice;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView doneCountInStudentDetail;

  /**
   * Holds the root view under a second name, so it refers to the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout packageListItemContentRoot;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final CustomRatingBar packageRatingScore;

  @NonNull
  public final ImageView rightGreyArrow;

  @NonNull
  public final VisaIconView typeIcon;

  /**
   * Private. bind passes the root twice, once as rootView and once as packageListItemContentRoot.
   */
  private PackageListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkOrMarkNotice, @NonNull LinearLayout contentLayout,
      @NonNull TextView doneCountInStudentDetail,
      @NonNull LinearLayout packageListItemContentRoot, @NonNull TextView packageName,
      @NonNull CustomRatingBar packageRatingScore, @NonNull ImageView rightGreyArrow,
      @NonNull VisaIconView typeIcon) {
    this.rootView = rootView;
    this.checkOrMarkNotice = checkOrMarkNotice;
    this.contentLayout = contentLayout;
    this.doneCountInStudentDetail = doneCountInStudentDetail;
    this.packageListItemContentRoot = packageListItemContentRoot;
    this.packageName = packageName;
    this.packageRatingScore = packageRatingScore;
    this.rightGreyArrow = rightGreyArrow;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps inflate returning the new root, which bind requires. The addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.package_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageListItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check_or_mark_notice;
      TextView checkOrMarkNotice = ViewBindings.findChildViewById(rootView, id);
      if (checkOrMarkNotice == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.done_count_in_student_detail;
      TextView doneCountInStudentDetail = ViewBindings.findChildViewById(rootView, id);
      if (doneCountInStudentDetail == null) {
        break missingId;
      }

      // No id search and no id update here, because findChildViewById never matches the root
      // itself. If the root is not a LinearLayout, this cast throws ClassCastException instead of
      // the NullPointerException below.
      LinearLayout packageListItemContentRoot = (LinearLayout) rootView;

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

      id = R.id.right_grey_arrow;
      ImageView rightGreyArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightGreyArrow == null) {
        break missingId;
      }

      id = R.id.type_icon;
      VisaIconView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // rootView was already cast once above, so a wrong root type has failed before this point.
      return new PackageListItemViewBinding((LinearLayout) rootView, checkOrMarkNotice,
          contentLayout, doneCountInStudentDetail, packageListItemContentRoot, packageName,
          packageRatingScore, rightGreyArrow, typeIcon);
    }
    // For example, if type_icon is the only missing view, the six lookups before it succeed and
    // the message names type_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
