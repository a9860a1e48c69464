/*
 * Holds typed references to the views of the item_homework_detail layout: three text views for
 * rates and a title, an inner container, an icon, a name and a status image. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves seven child ids in a fixed
 * order and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The binding only holds views;
 * callers fill them.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemHomeworkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTimeCorrectRate;

  @NonNull
  public final TextView highestCorrectRate;

  @NonNull
  public final TextView highestCorrectRateTitle;

  /**
   * A child found by id under the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout homeworkItem;

  @NonNull
  public final ImageView homeworkItemIcon;

  @NonNull
  public final TextView homeworkItemName;

  /**
   * An ImageView, not a text view, so status is shown by image rather than text.
   */
  @NonNull
  public final ImageView itemHomeworkDetailStatus;

  private ItemHomeworkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstTimeCorrectRate, @NonNull TextView highestCorrectRate,
      @NonNull TextView highestCorrectRateTitle, @NonNull ConstraintLayout homeworkItem,
      @NonNull ImageView homeworkItemIcon, @NonNull TextView homeworkItemName,
      @NonNull ImageView itemHomeworkDetailStatus) {
    this.rootView = rootView;
    this.firstTimeCorrectRate = firstTimeCorrectRate;
    this.highestCorrectRate = highestCorrectRate;
    this.highestCorrectRateTitle = highestCorrectRateTitle;
    this.homeworkItem = homeworkItem;
    this.homeworkItemIcon = homeworkItemIcon;
    this.homeworkItemName = homeworkItemName;
    this.itemHomeworkDetailStatus = itemHomeworkDetailStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens via addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_homework_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path below; id carries which
    // lookup failed.
    missingId: {
      id = R.id.first_time_correct_rate;
      // findChildViewById returns null for an absent id; a view of another class under this id
      // fails here with ClassCastException instead.
      TextView firstTimeCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (firstTimeCorrectRate == null) {
        break missingId;
      }

      id = R.id.highest_correct_rate;
      TextView highestCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (highestCorrectRate == null) {
        break missingId;
      }

      id = R.id.highest_correct_rate_title;
      TextView highestCorrectRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (highestCorrectRateTitle == null) {
        break missingId;
      }

      id = R.id.homework_item;
      ConstraintLayout homeworkItem = ViewBindings.findChildViewById(rootView, id);
      if (homeworkItem == null) {
        break missingId;
      }

      id = R.id.homework_item_icon;
      ImageView homeworkItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeworkItemIcon == null) {
        break missingId;
      }

      id = R.id.homework_item_name;
      TextView homeworkItemName = ViewBindings.findChildViewById(rootView, id);
      if (homeworkItemName == null) {
        break missingId;
      }

      id = R.id.item_homework_detail_status;
      ImageView itemHomeworkDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkDetailStatus == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a non-ConstraintLayout root
      // fails with ClassCastException only when every child is present.
      return new ItemHomeworkDetailBinding((ConstraintLayout) rootView, firstTimeCorrectRate,
          highestCorrectRate, highestCorrectRateTitle, homeworkItem, homeworkItemIcon,
          homeworkItemName, itemHomeworkDetailStatus);
    }
    // Checks run in order, so when both first_time_correct_rate and homework_item are missing, the
    // message names first_time_correct_rate, given in its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
