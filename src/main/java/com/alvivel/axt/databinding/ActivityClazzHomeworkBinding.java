/*
 * Binds the views of the activity_clazz_homework layout to typed fields so callers can reach them
 * without their own ID lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by ID in a fixed order and passes them all to the
 * private constructor. If any lookup comes back null, bind stops at that first miss and throws a
 * NullPointerException naming its resource, so a finished binding never holds a null view. An
 * instance only stores final view references and keeps no other state.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.CustomViewPager;
import com.alvivel.axt.view.custom.DoubleImageTextButton;
import com.alvivel.axt.view.slidingtab.SlidingTabLayout;

public final class ActivityClazzHomeworkBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as llClazzHomework, since bind passes rootView for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout batchMarkLayout;

  @NonNull
  public final TextView btnHiddenStatus;

  @NonNull
  public final TextView checkDetail;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final CustomViewPager customViewPager;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView entryArrow;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final TextView homeworkCountAndTime;

  @NonNull
  public final TextView homeworkName;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout knowledgeMapEntry;

  /**
   * Holds the root view itself, not a child found by ID, so this field and getRoot refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llClazzHomework;

  @NonNull
  public final ImageView mapIcon;

  @NonNull
  public final Button markHomework;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final DoubleImageTextButton urge;

  @NonNull
  public final TextView xNeedToMark;

  /**
   * Private so that instances come only from bind, which null-checks every argument first. Many
   * neighbouring parameters share a type such as TextView, so a swapped pair would still compile
   * and bind the wrong views.
   */
  private ActivityClazzHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout batchMarkLayout, @NonNull TextView btnHiddenStatus,
      @NonNull TextView checkDetail, @NonNull TextView courseName,
      @NonNull CustomViewPager customViewPager, @NonNull View dividerView,
      @NonNull ImageView entryArrow, @NonNull LinearLayout fragmentContainer,
      @NonNull TextView homeworkCountAndTime, @NonNull TextView homeworkName,
      @NonNull ImageView iconView, @NonNull ConstraintLayout knowledgeMapEntry,
      @NonNull LinearLayout llClazzHomework, @NonNull ImageView mapIcon, @NonNull Button markHomework,
      @NonNull TextView shareView, @NonNull SlidingTabLayout tabLayout, @NonNull TextView textTime,
      @NonNull DoubleImageTextButton urge, @NonNull TextView xNeedToMark) {
    this.rootView = rootView;
    this.batchMarkLayout = batchMarkLayout;
    this.btnHiddenStatus = btnHiddenStatus;
    this.checkDetail = checkDetail;
    this.courseName = courseName;
    this.customViewPager = customViewPager;
    this.dividerView = dividerView;
    this.entryArrow = entryArrow;
    this.fragmentContainer = fragmentContainer;
    this.homeworkCountAndTime = homeworkCountAndTime;
    this.homeworkName = homeworkName;
    this.iconView = iconView;
    this.knowledgeMapEntry = knowledgeMapEntry;
    this.llClazzHomework = llClazzHomework;
    this.mapIcon = mapIcon;
    this.markHomework = markHomework;
    this.shareView = shareView;
    this.tabLayout = tabLayout;
    this.textTime = textTime;
    this.urge = urge;
    this.xNeedToMark = xNeedToMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityClazzHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets LayoutInflater build layout params from parent
    // without attaching. It also makes inflate return the layout's own root rather than parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_clazz_homework, parent, false);
    // Attaching happens here instead; parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere from the same layout; the root must be a
   * LinearLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityClazzHomeworkBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it holds the ID of the view that was not
    // found.
    int id;
    // Labeled block: every failed lookup breaks out of it to the error path below, while success
    // returns from inside, so the code after the block runs only on a miss.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both course_name and urge
      // were absent, only course_name would be reported.
      id = R.id.batch_mark_layout;
      // ViewBindings.findChildViewById searches rootView's children and their descendants, not
      // rootView itself, and returns null if rootView is not a ViewGroup; in that case this first
      // lookup fails and the error names batch_mark_layout.
      LinearLayout batchMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchMarkLayout == null) {
        break missingId;
      }

      id = R.id.btn_hidden_status;
      TextView btnHiddenStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnHiddenStatus == null) {
        break missingId;
      }

      id = R.id.check_detail;
      TextView checkDetail = ViewBindings.findChildViewById(rootView, id);
      if (checkDetail == null) {
        break missingId;
      }

      id = R.id.course_name;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.custom_view_pager;
      CustomViewPager customViewPager = ViewBindings.findChildViewById(rootView, id);
      if (customViewPager == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.entry_arrow;
      ImageView entryArrow = ViewBindings.findChildViewById(rootView, id);
      if (entryArrow == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.homework_count_and_time;
      TextView homeworkCountAndTime = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCountAndTime == null) {
        break missingId;
      }

      id = R.id.homework_name;
      TextView homeworkName = ViewBindings.findChildViewById(rootView, id);
      if (homeworkName == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.knowledge_map_entry;
      ConstraintLayout knowledgeMapEntry = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeMapEntry == null) {
        break missingId;
      }

      // No lookup and no null check here: this field is the root itself, cast to LinearLayout.
      LinearLayout llClazzHomework = (LinearLayout) rootView;

      id = R.id.map_icon;
      ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.mark_homework;
      Button markHomework = ViewBindings.findChildViewById(rootView, id);
      if (markHomework == null) {
        break missingId;
      }

      id = R.id.share_view;
      TextView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.urge;
      DoubleImageTextButton urge = ViewBindings.findChildViewById(rootView, id);
      if (urge == null) {
        break missingId;
      }

      id = R.id.x_need_to_mark;
      TextView xNeedToMark = ViewBindings.findChildViewById(rootView, id);
      if (xNeedToMark == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed both as the root and as
      // llClazzHomework.
      return new ActivityClazzHomeworkBinding((LinearLayout) rootView, batchMarkLayout,
          btnHiddenStatus, checkDetail, courseName, customViewPager, dividerView, entryArrow,
          fragmentContainer, homeworkCountAndTime, homeworkName, iconView, knowledgeMapEntry,
          llClazzHomework, mapIcon, markHomework, shareView, tabLayout, textTime, urge,
          xNeedToMark);
    }
    // Turns the numeric ID into its package:type/name form so the message names the view, e.g.
    // com.alvivel.axt:id/urge when urge is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
