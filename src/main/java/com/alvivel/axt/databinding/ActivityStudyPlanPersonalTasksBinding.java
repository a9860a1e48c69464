/*
 * Inflates the activity_study_plan_personal_tasks layout, or wraps a root already built from it,
 * and binds its NestedScrollView root, a circular avatar, name and class-name text views, a
 * DefaultPage for the empty state, a top background view and a recycler view. inflate hands the
 * root to bind. bind resolves six ids in sequence, casting the root partway through, and then
 * calls the private constructor. If an id is not found, bind throws NullPointerException carrying
 * that id's resource name. The root is also exposed as personalScrollView.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.DefaultPage;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityStudyPlanPersonalTasksBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CircleImageView personalAvatar;

  @NonNull
  public final TextView personalClazzName;

  @NonNull
  public final TextView personalName;

  /**
   * Alias of rootView, assigned from the cast root; it cannot be reported missing.
   */
  @NonNull
  public final NestedScrollView personalScrollView;

  /**
   * A DefaultPage found by the personal_task_no_content id; bind requires it to be present like
   * the other views.
   */
  @NonNull
  public final DefaultPage personalTaskNoContent;

  @NonNull
  public final View topBg;

  @NonNull
  public final RecyclerView unitPersonalRecyclerView;

  /**
   * Private; instances are built only in bind, after every lookup has returned non-null.
   */
  private ActivityStudyPlanPersonalTasksBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView personalAvatar, @NonNull TextView personalClazzName,
      @NonNull TextView personalName, @NonNull NestedScrollView personalScrollView,
      @NonNull DefaultPage personalTaskNoContent, @NonNull View topBg,
      @NonNull RecyclerView unitPersonalRecyclerView) {
    this.rootView = rootView;
    this.personalAvatar = personalAvatar;
    this.personalClazzName = personalClazzName;
    this.personalName = personalName;
    this.personalScrollView = personalScrollView;
    this.personalTaskNoContent = personalTaskNoContent;
    this.topBg = topBg;
    this.unitPersonalRecyclerView = unitPersonalRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanPersonalTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanPersonalTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the block below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_study_plan_personal_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanPersonalTasksBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    missingId: {
      // The avatar, class name and name are checked before the root is cast, so any of them
      // missing is reported by id even when the root is not a NestedScrollView.
      id = R.id.personal_avatar;
      CircleImageView personalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personalAvatar == null) {
        break missingId;
      }

      id = R.id.personal_clazz_name;
      TextView personalClazzName = ViewBindings.findChildViewById(rootView, id);
      if (personalClazzName == null) {
        break missingId;
      }

      id = R.id.personal_name;
      TextView personalName = ViewBindings.findChildViewById(rootView, id);
      if (personalName == null) {
        break missingId;
      }

      // Reached after three successful lookups; a root of another type throws ClassCastException
      // here.
      NestedScrollView personalScrollView = (NestedScrollView) rootView;

      id = R.id.personal_task_no_content;
      DefaultPage personalTaskNoContent = ViewBindings.findChildViewById(rootView, id);
      if (personalTaskNoContent == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // Checked last: if both top_bg and unit_personal_recycler_view are absent, top_bg is the id
      // named.
      id = R.id.unit_personal_recycler_view;
      RecyclerView unitPersonalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unitPersonalRecyclerView == null) {
        break missingId;
      }

      return new ActivityStudyPlanPersonalTasksBinding((NestedScrollView) rootView, personalAvatar,
          personalClazzName, personalName, personalScrollView, personalTaskNoContent, topBg,
          unitPersonalRecyclerView);
    }
    // id holds the lookup that failed; getResourceName turns it into a package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
