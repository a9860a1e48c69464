/*
 * Binds the item_exam_paper layout: a LinearLayout root holding an inner LinearLayout and three
 * text views. inflate creates the view tree and calls bind. bind resolves four child ids in order
 * and either builds the instance or throws a NullPointerException naming the first missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemExamPaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, not the root itself, though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llExamItem;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvExamStatus;

  @NonNull
  public final TextView tvPreview;

  private ItemExamPaperBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llExamItem,
      @NonNull TextView tvExamName, @NonNull TextView tvExamStatus, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.llExamItem = llExamItem;
    this.tvExamName = tvExamName;
    this.tvExamStatus = tvExamStatus;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the item is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout params; attaching is done by addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_exam_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamPaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so a break leaves it holding the id that was not
      // found.
      id = R.id.ll_exam_item;
      LinearLayout llExamItem = ViewBindings.findChildViewById(rootView, id);
      if (llExamItem == null) {
        break missingId;
      }

      id = R.id.tv_exam_name;
      TextView tvExamName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      id = R.id.tv_exam_status;
      TextView tvExamStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExamStatus == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a missing child is reported before a wrong root
      // type.
      return new ItemExamPaperBinding((LinearLayout) rootView, llExamItem, tvExamName, tvExamStatus,
          tvPreview);
    }
    // Reached only via a break; a missing tv_preview produces a message with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
