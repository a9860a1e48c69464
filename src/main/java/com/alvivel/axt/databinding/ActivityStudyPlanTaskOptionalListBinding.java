/*
 * Binds the activity_study_plan_task_optional_list layout, whose root is a RelativeLayout, to
 * eight typed fields, including a Lottie animation view under the id loadingImage. inflate
 * inflates the layout and passes its root to bind. bind checks seven ids in field order, with the
 * root cast between recycler_view and sub_list_transfer. It either returns a binding whose views
 * are all non-null or throws, naming the first id not found.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.view.DefaultPage;

public final class ActivityStudyPlanTaskOptionalListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final Button btnToggleSelect;

  /**
   * A LottieAnimationView from the Lottie library, bound under the camel-case id loadingImage as
   * written in the layout.
   */
  @NonNull
  public final LottieAnimationView loadingImage;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlStudyPlanTaskList;

  @NonNull
  public final FrameLayout subListTransfer;

  @NonNull
  public final DefaultPage taskNoContent;

  /**
   * Private; bind is the only caller, after all seven lookups succeed.
   */
  private ActivityStudyPlanTaskOptionalListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull Button btnPublish,
      @NonNull Button btnToggleSelect, @NonNull LottieAnimationView loadingImage,
      @NonNull Alo7RecyclerView recyclerView, @NonNull RelativeLayout rlStudyPlanTaskList,
      @NonNull FrameLayout subListTransfer, @NonNull DefaultPage taskNoContent) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnPublish = btnPublish;
    this.btnToggleSelect = btnToggleSelect;
    this.loadingImage = loadingImage;
    this.recyclerView = recyclerView;
    this.rlStudyPlanTaskList = rlStudyPlanTaskList;
    this.subListTransfer = subListTransfer;
    this.taskNoContent = taskNoContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanTaskOptionalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached root; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanTaskOptionalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root proper layout params while keeping the
    // return value the layout root that bind requires.
    View root = inflater.inflate(R.layout.activity_study_plan_task_optional_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanTaskOptionalListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btn_toggle_select;
      Button btnToggleSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleSelect == null) {
        break missingId;
      }

      id = R.id.loadingImage;
      // Assigning to a LottieAnimationView variable means a view of another class under this id
      // throws ClassCastException rather than being treated as missing.
      LottieAnimationView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root needs no lookup because it is the field's value; a non-RelativeLayout root fails
      // with ClassCastException at this point.
      RelativeLayout rlStudyPlanTaskList = (RelativeLayout) rootView;

      id = R.id.sub_list_transfer;
      FrameLayout subListTransfer = ViewBindings.findChildViewById(rootView, id);
      if (subListTransfer == null) {
        break missingId;
      }

      id = R.id.task_no_content;
      DefaultPage taskNoContent = ViewBindings.findChildViewById(rootView, id);
      if (taskNoContent == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rlStudyPlanTaskList.
      return new ActivityStudyPlanTaskOptionalListBinding((RelativeLayout) rootView, btnLayout,
          btnPublish, btnToggleSelect, loadingImage, recyclerView, rlStudyPlanTaskList,
          subListTransfer, taskNoContent);
    }
    // id holds the value of the failing lookup; for example, if btn_toggle_select is absent, the
    // first two checks pass and the message names btn_toggle_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
