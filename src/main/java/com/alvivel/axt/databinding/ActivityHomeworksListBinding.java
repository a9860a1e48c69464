/*
 * Binds the activity_homeworks_list layout, which has ten views found by id plus the root
 * LinearLayout. inflate creates the tree and calls bind. bind runs the lookups one after another
 * and remembers each id before trying it. As soon as one returns null, control leaves the labeled
 * block and the resource name of that id goes into a NullPointerException. When every lookup
 * succeeds, the views and the root are handed to the private constructor, which keeps them in
 * final fields.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * Only the static bind creates instances, so holding one means all eleven public views were
 * present.
 */
public final class ActivityHomeworksListBinding implements ViewBinding {
  /**
   * Same object as llHomeworksList; exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chooseHomeworkLayout;

  @NonNull
  public final ImageView closeHintBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView dailyView;

  @NonNull
  public final LinearLayout hintLayout;

  /**
   * Filled by casting the root directly, not by an id lookup.
   */
  @NonNull
  public final LinearLayout llHomeworksList;

  @NonNull
  public final TextView simulationView;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final TextView timeDuration;

  @NonNull
  public final LinearLayout unitList;

  @NonNull
  public final TextView workCount;

  private ActivityHomeworksListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chooseHomeworkLayout, @NonNull ImageView closeHintBtn,
      @NonNull Button confirmBtn, @NonNull TextView dailyView, @NonNull LinearLayout hintLayout,
      @NonNull LinearLayout llHomeworksList, @NonNull TextView simulationView,
      @NonNull LinearLayout tabBar, @NonNull TextView timeDuration, @NonNull LinearLayout unitList,
      @NonNull TextView workCount) {
    this.rootView = rootView;
    this.chooseHomeworkLayout = chooseHomeworkLayout;
    this.closeHintBtn = closeHintBtn;
    this.confirmBtn = confirmBtn;
    this.dailyView = dailyView;
    this.hintLayout = hintLayout;
    this.llHomeworksList = llHomeworksList;
    this.simulationView = simulationView;
    this.tabBar = tabBar;
    this.timeDuration = timeDuration;
    this.unitList = unitList;
    this.workCount = workCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworksListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container-specific layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. With a non-null parent it still derives layout params
    // from it, and the attach step follows separately.
    View root = inflater.inflate(R.layout.activity_homeworks_list, parent, false);
    // A null parent with attachToParent set to true fails on addView, so callers must pair true
    // with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworksListBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported. For example, if both tab_bar and
    // unit_list were absent, the loop breaks at tab_bar first, so the message names tab_bar and
    // unit_list is never checked.
    missingId: {
      id = R.id.choose_homework_layout;
      RelativeLayout chooseHomeworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseHomeworkLayout == null) {
        break missingId;
      }

      id = R.id.close_hint_btn;
      ImageView closeHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeHintBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.daily_view;
      TextView dailyView = ViewBindings.findChildViewById(rootView, id);
      if (dailyView == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      // findChildViewById checks descendants only, so the root, which carries this field's view,
      // is taken by a cast; a root of another type throws ClassCastException.
      LinearLayout llHomeworksList = (LinearLayout) rootView;

      id = R.id.simulation_view;
      TextView simulationView = ViewBindings.findChildViewById(rootView, id);
      if (simulationView == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.time_duration;
      TextView timeDuration = ViewBindings.findChildViewById(rootView, id);
      if (timeDuration == null) {
        break missingId;
      }

      id = R.id.unit_list;
      LinearLayout unitList = ViewBindings.findChildViewById(rootView, id);
      if (unitList == null) {
        break missingId;
      }

      id = R.id.work_count;
      TextView workCount = ViewBindings.findChildViewById(rootView, id);
      if (workCount == null) {
        break missingId;
      }

      // rootView appears twice on purpose: once as the private root for getRoot and once as the
      // public llHomeworksList.
      return new ActivityHomeworksListBinding((LinearLayout) rootView, chooseHomeworkLayout,
          closeHintBtn, confirmBtn, dailyView, hintLayout, llHomeworksList, simulationView, tabBar,
          timeDuration, unitList, workCount);
    }
    // Converts the failing id to a name like com.alvivel.axt:id/tab_bar for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
