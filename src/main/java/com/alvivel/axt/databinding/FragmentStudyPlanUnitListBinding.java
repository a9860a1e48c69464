/*
 * Binds the study plan unit list layout: a RelativeLayout root with eight required descendants,
 * among them a DefaultPage, a header RelativeLayout, an Alo7RecyclerView, an ImageView, a
 * LinearLayout and three TextViews. Callers inflate through either overload or pass an existing
 * tree to bind, which resolves each child by id in a fixed order and stops at the first miss. The
 * resulting object holds every child in a final public field, so later code reads views through
 * fields, and getRoot returns the RelativeLayout root.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.view.DefaultPage;

public final class FragmentStudyPlanUnitListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultPage detailDefaultPage;

  @NonNull
  public final ImageView itemRecallTeachPlanImg;

  @NonNull
  public final LinearLayout llRecall;

  /**
   * A descendant RelativeLayout, distinct from the root even though both share that type.
   */
  @NonNull
  public final RelativeLayout planHeader;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecallTeachPlan;

  /**
   * Private: instances come only from bind, which confirms every argument is non-null before
   * calling it.
   */
  private FragmentStudyPlanUnitListBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultPage detailDefaultPage, @NonNull ImageView itemRecallTeachPlanImg,
      @NonNull LinearLayout llRecall, @NonNull RelativeLayout planHeader,
      @NonNull Alo7RecyclerView recyclerView, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvRecallTeachPlan) {
    this.rootView = rootView;
    this.detailDefaultPage = detailDefaultPage;
    this.itemRecallTeachPlanImg = itemRecallTeachPlanImg;
    this.llRecall = llRecall;
    this.planHeader = planHeader;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvRecallTeachPlan = tvRecallTeachPlan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyPlanUnitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyPlanUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_study_plan_unit_list, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the inflater's return value the root itself, which bind
      // needs; with attach set to true the inflater would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyPlanUnitListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Each step assigns id before its lookup, so at a break id equals the view that was not found;
    // for example, with ll_recall and tv_date both absent, the third lookup breaks and the message
    // names ll_recall.
    missingId: {
      id = R.id.detail_default_page;
      DefaultPage detailDefaultPage = ViewBindings.findChildViewById(rootView, id);
      if (detailDefaultPage == null) {
        break missingId;
      }

      id = R.id.item_recall_teach_plan_img;
      ImageView itemRecallTeachPlanImg = ViewBindings.findChildViewById(rootView, id);
      if (itemRecallTeachPlanImg == null) {
        break missingId;
      }

      id = R.id.ll_recall;
      LinearLayout llRecall = ViewBindings.findChildViewById(rootView, id);
      if (llRecall == null) {
        break missingId;
      }

      id = R.id.plan_header;
      RelativeLayout planHeader = ViewBindings.findChildViewById(rootView, id);
      if (planHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_recall_teach_plan;
      TextView tvRecallTeachPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvRecallTeachPlan == null) {
        break missingId;
      }

      return new FragmentStudyPlanUnitListBinding((RelativeLayout) rootView, detailDefaultPage,
          itemRecallTeachPlanImg, llRecall, planHeader, recyclerView, tvDate, tvName,
          tvRecallTeachPlan);
    }
    // getResourceName gives the full package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
