/*
 * Binds teacher_activity_schedule_homework_card_view, a LinearLayout card with a title, subtitle,
 * content text, two icons, a schedule unit list text, a publish-time text and a placeholder view.
 * Callers inflate the card or bind an existing root, then fill the public fields. bind looks up
 * all eight children in a fixed order and throws on the first that is missing, so a returned
 * binding has every field set.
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

public final class TeacherActivityScheduleHomeworkCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeworkWillBePublishedAtXx;

  /**
   * placeHolder is a plain View, so only View methods such as visibility apply to it.
   */
  @NonNull
  public final View placeHolder;

  @NonNull
  public final TextView scheduleUnitList;

  @NonNull
  public final TextView topCardContent;

  @NonNull
  public final ImageView topCardCornerIcon;

  @NonNull
  public final ImageView topCardIcon;

  @NonNull
  public final TextView topCardSubTitle;

  @NonNull
  public final TextView topCardTitle;

  private TeacherActivityScheduleHomeworkCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeworkWillBePublishedAtXx, @NonNull View placeHolder,
      @NonNull TextView scheduleUnitList, @NonNull TextView topCardContent,
      @NonNull ImageView topCardCornerIcon, @NonNull ImageView topCardIcon,
      @NonNull TextView topCardSubTitle, @NonNull TextView topCardTitle) {
    this.rootView = rootView;
    this.homeworkWillBePublishedAtXx = homeworkWillBePublishedAtXx;
    this.placeHolder = placeHolder;
    this.scheduleUnitList = scheduleUnitList;
    this.topCardContent = topCardContent;
    this.topCardCornerIcon = topCardCornerIcon;
    this.topCardIcon = topCardIcon;
    this.topCardSubTitle = topCardSubTitle;
    this.topCardTitle = topCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherActivityScheduleHomeworkCardViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherActivityScheduleHomeworkCardViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params here; the view joins parent solely
    // through the addView call below.
    View root = inflater.inflate(R.layout.teacher_activity_schedule_homework_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherActivityScheduleHomeworkCardViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // There are eight lookups, each reassigning id first; for example, if the first two are found
    // but schedule_unit_list is not, the block exits with id equal to R.id.schedule_unit_list.
    missingId: {
      id = R.id.homework_will_be_published_at_xx;
      TextView homeworkWillBePublishedAtXx = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWillBePublishedAtXx == null) {
        break missingId;
      }

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.schedule_unit_list;
      TextView scheduleUnitList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleUnitList == null) {
        break missingId;
      }

      id = R.id.top_card_content;
      TextView topCardContent = ViewBindings.findChildViewById(rootView, id);
      if (topCardContent == null) {
        break missingId;
      }

      // topCardCornerIcon and topCardIcon are separate ImageView lookups under different ids, so a
      // layout that merges them into one view fails here.
      id = R.id.top_card_corner_icon;
      ImageView topCardCornerIcon = ViewBindings.findChildViewById(rootView, id);
      if (topCardCornerIcon == null) {
        break missingId;
      }

      id = R.id.top_card_icon;
      ImageView topCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (topCardIcon == null) {
        break missingId;
      }

      id = R.id.top_card_sub_title;
      TextView topCardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (topCardSubTitle == null) {
        break missingId;
      }

      id = R.id.top_card_title;
      TextView topCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (topCardTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; the several TextView
      // and ImageView parameters would accept a swapped pair without a compile error.
      return new TeacherActivityScheduleHomeworkCardViewBinding((LinearLayout) rootView,
          homeworkWillBePublishedAtXx, placeHolder, scheduleUnitList, topCardContent,
          topCardCornerIcon, topCardIcon, topCardSubTitle, topCardTitle);
    }
    // Missing views surface here as a NullPointerException carrying the resource name, not later
    // as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
