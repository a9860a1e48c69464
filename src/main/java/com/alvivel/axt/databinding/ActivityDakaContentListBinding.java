/*
 * Gives typed access to the sixteen child views of the activity_daka_content_list layout, plus its
 * ConstraintLayout root, through public final fields. inflate builds the layout and passes its
 * root to bind. bind alone checks and wires the views, so code holding a root from elsewhere can
 * call it directly. bind resolves each id in turn and stops at the first one that is absent,
 * throwing a NullPointerException that names that id, so any binding it returns has every field
 * set.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * Instances come only from bind, since the constructor is private. The fields are final and set
 * once.
 */
public final class ActivityDakaContentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDakaPublish;

  @NonNull
  public final Button btnDakaSelectContent;

  @NonNull
  public final Button btnDakaSort;

  /**
   * Refers to the same ConstraintLayout as rootView, because the layout's root view carries this
   * id.
   */
  @NonNull
  public final ConstraintLayout clDakaContentList;

  @NonNull
  public final FrameLayout flDakaContent;

  @NonNull
  public final FrameLayout flDakaNumList;

  @NonNull
  public final LinearLayout llDakaDate;

  @NonNull
  public final LinearLayout llDakaEmptyContent;

  @NonNull
  public final LinearLayout llDakaInfo;

  @NonNull
  public final LinearLayout llDakaSelectPublish;

  @NonNull
  public final RecyclerView rvDakaContent;

  @NonNull
  public final RecyclerView rvDakaNumList;

  @NonNull
  public final TextView tvDakaDate;

  @NonNull
  public final TextView tvDakaEmptyContent;

  @NonNull
  public final TextView tvDakaTitle;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View viewMaskDakaContent;

  @NonNull
  public final View viewMaskDakaPublish;

  /**
   * Takes views already checked by bind and does no checking of its own.
   */
  private ActivityDakaContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDakaPublish, @NonNull Button btnDakaSelectContent,
      @NonNull Button btnDakaSort, @NonNull ConstraintLayout clDakaContentList,
      @NonNull FrameLayout flDakaContent, @NonNull FrameLayout flDakaNumList,
      @NonNull LinearLayout llDakaDate, @NonNull LinearLayout llDakaEmptyContent,
      @NonNull LinearLayout llDakaInfo, @NonNull LinearLayout llDakaSelectPublish,
      @NonNull RecyclerView rvDakaContent, @NonNull RecyclerView rvDakaNumList,
      @NonNull TextView tvDakaDate, @NonNull TextView tvDakaEmptyContent,
      @NonNull TextView tvDakaTitle, @NonNull View viewMaskDakaContent,
      @NonNull View viewMaskDakaPublish) {
    this.rootView = rootView;
    this.btnDakaPublish = btnDakaPublish;
    this.btnDakaSelectContent = btnDakaSelectContent;
    this.btnDakaSort = btnDakaSort;
    this.clDakaContentList = clDakaContentList;
    this.flDakaContent = flDakaContent;
    this.flDakaNumList = flDakaNumList;
    this.llDakaDate = llDakaDate;
    this.llDakaEmptyContent = llDakaEmptyContent;
    this.llDakaInfo = llDakaInfo;
    this.llDakaSelectPublish = llDakaSelectPublish;
    this.rvDakaContent = rvDakaContent;
    this.rvDakaNumList = rvDakaNumList;
    this.tvDakaDate = tvDakaDate;
    this.tvDakaEmptyContent = tvDakaEmptyContent;
    this.tvDakaTitle = tvDakaTitle;
    this.viewMaskDakaContent = viewMaskDakaContent;
    this.viewMaskDakaPublish = viewMaskDakaPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityDakaContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no layout params built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDakaContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attach false makes the inflater build layout params for the root from
    // parent, while returning the root instead of parent. The root is then added by hand. A null
    // parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.activity_daka_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDakaContentListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, only the first one is
      // reported.
      id = R.id.btn_daka_publish;
      // findChildViewById is generic, so the Button type comes from this assignment. A view with
      // this id but another class throws ClassCastException here, before the null check is
      // reached.
      Button btnDakaPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnDakaPublish == null) {
        break missingId;
      }

      id = R.id.btn_daka_select_content;
      Button btnDakaSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (btnDakaSelectContent == null) {
        break missingId;
      }

      id = R.id.btn_daka_sort;
      Button btnDakaSort = ViewBindings.findChildViewById(rootView, id);
      if (btnDakaSort == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root's own id cannot be looked up
      // and this cast supplies it. A root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout clDakaContentList = (ConstraintLayout) rootView;

      id = R.id.fl_daka_content;
      FrameLayout flDakaContent = ViewBindings.findChildViewById(rootView, id);
      if (flDakaContent == null) {
        break missingId;
      }

      id = R.id.fl_daka_num_list;
      FrameLayout flDakaNumList = ViewBindings.findChildViewById(rootView, id);
      if (flDakaNumList == null) {
        break missingId;
      }

      id = R.id.ll_daka_date;
      LinearLayout llDakaDate = ViewBindings.findChildViewById(rootView, id);
      if (llDakaDate == null) {
        break missingId;
      }

      id = R.id.ll_daka_empty_content;
      LinearLayout llDakaEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (llDakaEmptyContent == null) {
        break missingId;
      }

      id = R.id.ll_daka_info;
      LinearLayout llDakaInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDakaInfo == null) {
        break missingId;
      }

      id = R.id.ll_daka_select_publish;
      LinearLayout llDakaSelectPublish = ViewBindings.findChildViewById(rootView, id);
      if (llDakaSelectPublish == null) {
        break missingId;
      }

      id = R.id.rv_daka_content;
      // Only the view is bound; no adapter or layout manager is set here.
      RecyclerView rvDakaContent = ViewBindings.findChildViewById(rootView, id);
      if (rvDakaContent == null) {
        break missingId;
      }

      id = R.id.rv_daka_num_list;
      RecyclerView rvDakaNumList = ViewBindings.findChildViewById(rootView, id);
      if (rvDakaNumList == null) {
        break missingId;
      }

      id = R.id.tv_daka_date;
      TextView tvDakaDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaDate == null) {
        break missingId;
      }

      id = R.id.tv_daka_empty_content;
      TextView tvDakaEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_daka_title;
      TextView tvDakaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaTitle == null) {
        break missingId;
      }

      id = R.id.view_mask_daka_content;
      View viewMaskDakaContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskDakaContent == null) {
        break missingId;
      }

      id = R.id.view_mask_daka_publish;
      View viewMaskDakaPublish = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskDakaPublish == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new ActivityDakaContentListBinding((ConstraintLayout) rootView, btnDakaPublish,
          btnDakaSelectContent, btnDakaSort, clDakaContentList, flDakaContent, flDakaNumList,
          llDakaDate, llDakaEmptyContent, llDakaInfo, llDakaSelectPublish, rvDakaContent,
          rvDakaNumList, tvDakaDate, tvDakaEmptyContent, tvDakaTitle, viewMaskDakaContent,
          viewMaskDakaPublish);
    }
    // getResourceName gives the full package:type/name form, so the message shows which layout id
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
