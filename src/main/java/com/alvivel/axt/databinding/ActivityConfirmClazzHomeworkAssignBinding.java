/*
 * Gives typed access to the views of the activity_confirm_clazz_homework_assign layout. inflate
 * builds the tree and passes its root to bind. bind finds the required children one by one in
 * field order, stopping at the first that is absent. When all are present it hands them to the
 * private constructor. The root LinearLayout is exposed both through getRoot and as a named field.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.HomeworkNeedToPayTitleBar;
import com.alvivel.axt.view.list.ConfirmHomeworkCourseList;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

public final class ActivityConfirmClazzHomeworkAssignBinding implements ViewBinding {
  /**
   * Same object as llHomeworkPublishOnTimeDetail; bind casts the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmPublishBtn;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow displayOnTimePublish;

  @NonNull
  public final ConfirmHomeworkCourseList homeworkList;

  @NonNull
  public final LinearLayout llHomeworkPublishOnTimeDetail;

  @NonNull
  public final HomeworkNeedToPayTitleBar payTitleBar;

  @NonNull
  public final ViewDisplayInfoClickable publishDate;

  @NonNull
  public final ViewDisplayInfoClickable publishTime;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final LinearLayout switchLayout;

  /**
   * Private, so instances come only from bind, with every child already checked for null.
   */
  private ActivityConfirmClazzHomeworkAssignBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmPublishBtn,
      @NonNull ViewDisplayInfoClickableNoArrow displayOnTimePublish,
      @NonNull ConfirmHomeworkCourseList homeworkList,
      @NonNull LinearLayout llHomeworkPublishOnTimeDetail,
      @NonNull HomeworkNeedToPayTitleBar payTitleBar, @NonNull ViewDisplayInfoClickable publishDate,
      @NonNull ViewDisplayInfoClickable publishTime, @NonNull ScrollView scrollLayout,
      @NonNull Switch switch1, @NonNull LinearLayout switchLayout) {
    this.rootView = rootView;
    this.confirmPublishBtn = confirmPublishBtn;
    this.displayOnTimePublish = displayOnTimePublish;
    this.homeworkList = homeworkList;
    this.llHomeworkPublishOnTimeDetail = llHomeworkPublishOnTimeDetail;
    this.payTitleBar = payTitleBar;
    this.publishDate = publishDate;
    this.publishTime = publishTime;
    this.scrollLayout = scrollLayout;
    this.switch1 = switch1;
    this.switchLayout = switchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmClazzHomeworkAssignBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container until a caller adds it
    // with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmClazzHomeworkAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind expects; the
    // parent is used only for layout params. Attaching is then done by hand. attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_confirm_clazz_homework_assign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmClazzHomeworkAssignBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order written, and the first absent view wins. For example, if both
    // scroll_layout and switch1 are missing, scroll_layout is the one reported.
    missingId: {
      id = R.id.confirm_publish_btn;
      Button confirmPublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmPublishBtn == null) {
        break missingId;
      }

      id = R.id.display_on_time_publish;
      ViewDisplayInfoClickableNoArrow displayOnTimePublish = ViewBindings.findChildViewById(rootView, id);
      if (displayOnTimePublish == null) {
        break missingId;
      }

      id = R.id.homework_list;
      ConfirmHomeworkCourseList homeworkList = ViewBindings.findChildViewById(rootView, id);
      if (homeworkList == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only below the root. A
      // non-LinearLayout root throws ClassCastException here, but only after the first three views
      // were found.
      LinearLayout llHomeworkPublishOnTimeDetail = (LinearLayout) rootView;

      id = R.id.pay_title_bar;
      HomeworkNeedToPayTitleBar payTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (payTitleBar == null) {
        break missingId;
      }

      id = R.id.publish_date;
      ViewDisplayInfoClickable publishDate = ViewBindings.findChildViewById(rootView, id);
      if (publishDate == null) {
        break missingId;
      }

      id = R.id.publish_time;
      ViewDisplayInfoClickable publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      // The root is cast a second time, giving the same object already held as
      // llHomeworkPublishOnTimeDetail.
      return new ActivityConfirmClazzHomeworkAssignBinding((LinearLayout) rootView,
          confirmPublishBtn, displayOnTimePublish, homeworkList, llHomeworkPublishOnTimeDetail,
          payTitleBar, publishDate, publishTime, scrollLayout, switch1, switchLayout);
    }
    // A layout without switch_layout, for example, ends with "Missing required view with ID:
    // com.alvivel.axt:id/switch_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
