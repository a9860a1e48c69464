/*
 * Binds the custom task fragment layout, a FrameLayout root, to typed fields for an empty page, a
 * floating tips text, a pull-to-refresh layout and a recycler view. Either inflate overload builds
 * the tree and passes it to bind. bind checks the four children in declaration order and throws
 * NullPointerException naming the first one missing, so a returned binding never holds a null
 * field.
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

public final class FragmentCustomTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultPage customTaskEmptyPage;

  @NonNull
  public final TextView customTaskFloatBlockTips;

  @NonNull
  public final PtrClassicLayout customTaskPtrLayout;

  @NonNull
  public final Alo7RecyclerView customTaskRecyclerview;

  private FragmentCustomTaskBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultPage customTaskEmptyPage, @NonNull TextView customTaskFloatBlockTips,
      @NonNull PtrClassicLayout customTaskPtrLayout,
      @NonNull Alo7RecyclerView customTaskRecyclerview) {
    this.rootView = rootView;
    this.customTaskEmptyPage = customTaskEmptyPage;
    this.customTaskFloatBlockTips = customTaskFloatBlockTips;
    this.customTaskPtrLayout = customTaskPtrLayout;
    this.customTaskRecyclerview = customTaskRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form of the three-argument inflate with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the FrameLayout root is what gets bound; attaching is
    // done by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_custom_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // id holds the resource id of the current lookup; if the tips text is absent while the empty
      // page exists, the exception names R.id.custom_task_float_block_tips.
      id = R.id.custom_task_empty_page;
      DefaultPage customTaskEmptyPage = ViewBindings.findChildViewById(rootView, id);
      if (customTaskEmptyPage == null) {
        break missingId;
      }

      id = R.id.custom_task_float_block_tips;
      TextView customTaskFloatBlockTips = ViewBindings.findChildViewById(rootView, id);
      if (customTaskFloatBlockTips == null) {
        break missingId;
      }

      id = R.id.custom_task_ptr_layout;
      PtrClassicLayout customTaskPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (customTaskPtrLayout == null) {
        break missingId;
      }

      id = R.id.custom_task_recyclerview;
      Alo7RecyclerView customTaskRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (customTaskRecyclerview == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentCustomTaskBinding((FrameLayout) rootView, customTaskEmptyPage,
          customTaskFloatBlockTips, customTaskPtrLayout, customTaskRecyclerview);
    }
    // Converts the failing id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
