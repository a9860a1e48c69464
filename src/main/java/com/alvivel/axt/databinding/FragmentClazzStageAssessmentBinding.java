/*
 * Binds the stage assessment fragment layout, a RelativeLayout root with an empty-state page, a
 * recycler view and a pull-to-refresh layout, to typed fields. The inflate overloads create the
 * view tree and hand it to bind, which resolves the three children in declaration order and throws
 * NullPointerException naming the first one missing.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.DefaultPage;
import com.alvivel.axt.view.pulltorefresh.PtrClassicLayout;

public final class FragmentClazzStageAssessmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultPage clazzStageAssessmentEmptyPage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PtrClassicLayout stagePtrLayout;

  private FragmentClazzStageAssessmentBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultPage clazzStageAssessmentEmptyPage, @NonNull RecyclerView recyclerView,
      @NonNull PtrClassicLayout stagePtrLayout) {
    this.rootView = rootView;
    this.clazzStageAssessmentEmptyPage = clazzStageAssessmentEmptyPage;
    this.recyclerView = recyclerView;
    this.stagePtrLayout = stagePtrLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClazzStageAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClazzStageAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_clazz_stage_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClazzStageAssessmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup lets the code after the block report exactly which view
      // was missing, for example R.id.recycler_view when the empty page is found but no recycler
      // view is.
      id = R.id.clazz_stage_assessment_empty_page;
      DefaultPage clazzStageAssessmentEmptyPage = ViewBindings.findChildViewById(rootView, id);
      if (clazzStageAssessmentEmptyPage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stage_ptr_layout;
      PtrClassicLayout stagePtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (stagePtrLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new FragmentClazzStageAssessmentBinding((RelativeLayout) rootView,
          clazzStageAssessmentEmptyPage, recyclerView, stagePtrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
