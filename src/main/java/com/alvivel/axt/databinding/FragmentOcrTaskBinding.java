/*
 * Binds the OCR task fragment layout, a FrameLayout root, to typed fields for an empty page, a
 * floating tips text, a pull-to-refresh layout and a recycler view. Callers inflate through either
 * overload or pass an existing view to bind. bind resolves the four children in a fixed order and
 * throws NullPointerException for the first one it cannot find.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.view.DefaultPage;
import com.alvivel.axt.view.pulltorefresh.PtrClassicLayout;

public final class FragmentOcrTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultPage ocrTaskEmptyPage;

  @NonNull
  public final TextView ocrTaskFloatBlockTips;

  @NonNull
  public final PtrClassicLayout ocrTaskPtrLayout;

  @NonNull
  public final Alo7RecyclerView ocrTaskRecyclerview;

  private FragmentOcrTaskBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultPage ocrTaskEmptyPage, @NonNull TextView ocrTaskFloatBlockTips,
      @NonNull PtrClassicLayout ocrTaskPtrLayout,
      @NonNull Alo7RecyclerView ocrTaskRecyclerview) {
    this.rootView = rootView;
    this.ocrTaskEmptyPage = ocrTaskEmptyPage;
    this.ocrTaskFloatBlockTips = ocrTaskFloatBlockTips;
    this.ocrTaskPtrLayout = ocrTaskPtrLayout;
    this.ocrTaskRecyclerview = ocrTaskRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOcrTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOcrTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root is returned; with attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ocr_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOcrTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so the code after the block knows which view failed;
      // a layout lacking only the recycler view exits at the fourth check with id set to
      // R.id.ocr_task_recyclerview.
      id = R.id.ocr_task_empty_page;
      DefaultPage ocrTaskEmptyPage = ViewBindings.findChildViewById(rootView, id);
      if (ocrTaskEmptyPage == null) {
        break missingId;
      }

      id = R.id.ocr_task_float_block_tips;
      TextView ocrTaskFloatBlockTips = ViewBindings.findChildViewById(rootView, id);
      if (ocrTaskFloatBlockTips == null) {
        break missingId;
      }

      id = R.id.ocr_task_ptr_layout;
      PtrClassicLayout ocrTaskPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ocrTaskPtrLayout == null) {
        break missingId;
      }

      id = R.id.ocr_task_recyclerview;
      Alo7RecyclerView ocrTaskRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ocrTaskRecyclerview == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null.
      return new FragmentOcrTaskBinding((FrameLayout) rootView, ocrTaskEmptyPage,
          ocrTaskFloatBlockTips, ocrTaskPtrLayout, ocrTaskRecyclerview);
    }
    // Resolves the failing id to its resource name so the NullPointerException message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
