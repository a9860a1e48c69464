/*
 * Gives typed access to the views of the list_item_aoc_report_message layout. Both inflate
 * overloads produce the view tree and pass it to bind, which resolves the required children and
 * builds the holder through the private constructor. bind also works on a view inflated elsewhere,
 * as long as its root is a LinearLayout that contains every required ID; otherwise it throws
 * instead of returning a partial holder.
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
import com.alvivel.axt.activity.teacher.message.view.RoundIconWithRedDot;

public final class ListItemAocReportMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills it from the root itself and not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout aocReportItem;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView description;

  @NonNull
  public final RoundIconWithRedDot messageIcon;

  @NonNull
  public final ImageView rightGreyArrow;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private ListItemAocReportMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aocReportItem, @NonNull TextView datetime,
      @NonNull TextView description, @NonNull RoundIconWithRedDot messageIcon,
      @NonNull ImageView rightGreyArrow, @NonNull TextView title,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.aocReportItem = aocReportItem;
    this.datetime = datetime;
    this.description = description;
    this.messageIcon = messageIcon;
    this.rightGreyArrow = rightGreyArrow;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAocReportMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAocReportMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, with parent used only for layout parameters, so the
    // returned root is the inflated view rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item_aoc_report_message, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAocReportMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails this cast with ClassCastException before any ID is
      // checked.
      LinearLayout aocReportItem = (LinearLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the view just missed; for
      // example, if only R.id.title is absent, four lookups pass and the message names title.
      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.message_icon;
      RoundIconWithRedDot messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.right_grey_arrow;
      ImageView rightGreyArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightGreyArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ListItemAocReportMessageBinding((LinearLayout) rootView, aocReportItem, datetime,
          description, messageIcon, rightGreyArrow, title, titleLayout);
    }
    // Reached only through a break; getResourceName turns the integer ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
