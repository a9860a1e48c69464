/*
 * Gives typed access to the views of the activity_create_daka layout, under a ConstraintLayout
 * root. The inflate methods build the tree and pass the root to bind. bind first takes the root
 * itself as clCreateDaka, then finds the remaining children by id in field order. It builds the
 * binding only if all are present, so no public field is ever null. If one is missing, bind throws
 * with the resource name of the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityCreateDakaBinding implements ViewBinding {
  /**
   * Same object as clCreateDaka, since bind passes the root into both. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child found by id but the root itself, set by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout clCreateDaka;

  @NonNull
  public final ConstraintLayout clCreateDakaHeader;

  @NonNull
  public final ConstraintLayout clDakaCreateText;

  @NonNull
  public final ImageView ivCreateDaka;

  @NonNull
  public final ImageView ivDakaDraftEmptyList;

  @NonNull
  public final LinearLayout llDakaEmptyDraft;

  @NonNull
  public final RecyclerView rvDakaDraftList;

  @NonNull
  public final TextView tvDakaCustom;

  @NonNull
  public final TextView tvDakaEmptyDraft;

  @NonNull
  public final TextView tvUneditedDaka;

  private ActivityCreateDakaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreateDaka, @NonNull ConstraintLayout clCreateDakaHeader,
      @NonNull ConstraintLayout clDakaCreateText, @NonNull ImageView ivCreateDaka,
      @NonNull ImageView ivDakaDraftEmptyList, @NonNull LinearLayout llDakaEmptyDraft,
      @NonNull RecyclerView rvDakaDraftList, @NonNull TextView tvDakaCustom,
      @NonNull TextView tvDakaEmptyDraft, @NonNull TextView tvUneditedDaka) {
    this.rootView = rootView;
    this.clCreateDaka = clCreateDaka;
    this.clCreateDakaHeader = clCreateDakaHeader;
    this.clDakaCreateText = clDakaCreateText;
    this.ivCreateDaka = ivCreateDaka;
    this.ivDakaDraftEmptyList = ivDakaDraftEmptyList;
    this.llDakaEmptyDraft = llDakaEmptyDraft;
    this.rvDakaDraftList = rvDakaDraftList;
    this.tvDakaCustom = tvDakaCustom;
    this.tvDakaEmptyDraft = tvDakaEmptyDraft;
    this.tvUneditedDaka = tvUneditedDaka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateDakaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params. The caller must attach getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateDakaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root rather than
    // parent. When attachToParent is true the root is added below by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_create_daka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateDakaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, before any id is stored. A root that is not a ConstraintLayout
      // throws ClassCastException before any child lookup runs.
      ConstraintLayout clCreateDaka = (ConstraintLayout) rootView;

      // From here each lookup sets id before searching, so a break leaves id holding the first
      // missing child. The remaining lookups are skipped.
      id = R.id.cl_create_daka_header;
      ConstraintLayout clCreateDakaHeader = ViewBindings.findChildViewById(rootView, id);
      if (clCreateDakaHeader == null) {
        break missingId;
      }

      id = R.id.cl_daka_create_text;
      ConstraintLayout clDakaCreateText = ViewBindings.findChildViewById(rootView, id);
      if (clDakaCreateText == null) {
        break missingId;
      }

      id = R.id.iv_create_daka;
      ImageView ivCreateDaka = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateDaka == null) {
        break missingId;
      }

      id = R.id.iv_daka_draft_empty_list;
      ImageView ivDakaDraftEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (ivDakaDraftEmptyList == null) {
        break missingId;
      }

      id = R.id.ll_daka_empty_draft;
      LinearLayout llDakaEmptyDraft = ViewBindings.findChildViewById(rootView, id);
      if (llDakaEmptyDraft == null) {
        break missingId;
      }

      id = R.id.rv_daka_draft_list;
      RecyclerView rvDakaDraftList = ViewBindings.findChildViewById(rootView, id);
      if (rvDakaDraftList == null) {
        break missingId;
      }

      id = R.id.tv_daka_custom;
      TextView tvDakaCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaCustom == null) {
        break missingId;
      }

      id = R.id.tv_daka_empty_draft;
      TextView tvDakaEmptyDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaEmptyDraft == null) {
        break missingId;
      }

      id = R.id.tv_unedited_daka;
      TextView tvUneditedDaka = ViewBindings.findChildViewById(rootView, id);
      if (tvUneditedDaka == null) {
        break missingId;
      }

      // Reached only when all nine id lookups succeed. rootView is passed twice, as the root and
      // as clCreateDaka.
      return new ActivityCreateDakaBinding((ConstraintLayout) rootView, clCreateDaka,
          clCreateDakaHeader, clDakaCreateText, ivCreateDaka, ivDakaDraftEmptyList, llDakaEmptyDraft,
          rvDakaDraftList, tvDakaCustom, tvDakaEmptyDraft, tvUneditedDaka);
    }
    // Only reached through a break. For example, a root with the header and text containers but no
    // iv_create_daka fails with iv_create_daka's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
