/*
 * Binds the fragment_clazz_homework layout, a FrameLayout holding a DefaultPage, a TextView, a
 * PtrClassicLayout and an Alo7RecyclerView. Inflation goes through bind, which checks four ids in
 * turn and only then calls the private constructor, so either all the public final fields are set
 * or no instance exists.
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

public final class FragmentClazzHomeworkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultPage homeworkEmptyPage;

  @NonNull
  public final TextView homeworkFloatBlockTips;

  @NonNull
  public final PtrClassicLayout homeworkPtrLayout;

  @NonNull
  public final Alo7RecyclerView homeworkRecyclerview;

  /**
   * Private so that only bind, after its null checks, can create a binding.
   */
  private FragmentClazzHomeworkBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultPage homeworkEmptyPage, @NonNull TextView homeworkFloatBlockTips,
      @NonNull PtrClassicLayout homeworkPtrLayout, @NonNull Alo7RecyclerView homeworkRecyclerview) {
    this.rootView = rootView;
    this.homeworkEmptyPage = homeworkEmptyPage;
    this.homeworkFloatBlockTips = homeworkFloatBlockTips;
    this.homeworkPtrLayout = homeworkPtrLayout;
    this.homeworkRecyclerview = homeworkRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClazzHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClazzHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root instead of the parent; the
    // parent still informs the root's layout params.
    View root = inflater.inflate(R.layout.fragment_clazz_homework, parent, false);
    // With parent null and the flag true, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClazzHomeworkBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // A null result breaks here to the throw. With homework_float_block_tips missing, id holds
    // R.id.homework_float_block_tips, and the ptr layout and recycler view lookups are skipped.
    missingId: {
      id = R.id.homework_empty_page;
      DefaultPage homeworkEmptyPage = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEmptyPage == null) {
        break missingId;
      }

      id = R.id.homework_float_block_tips;
      TextView homeworkFloatBlockTips = ViewBindings.findChildViewById(rootView, id);
      if (homeworkFloatBlockTips == null) {
        break missingId;
      }

      id = R.id.homework_ptr_layout;
      PtrClassicLayout homeworkPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPtrLayout == null) {
        break missingId;
      }

      id = R.id.homework_recyclerview;
      // The assignment casts the lookup result, so a view with this id but of another class throws
      // ClassCastException.
      Alo7RecyclerView homeworkRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecyclerview == null) {
        break missingId;
      }

      return new FragmentClazzHomeworkBinding((FrameLayout) rootView, homeworkEmptyPage,
          homeworkFloatBlockTips, homeworkPtrLayout, homeworkRecyclerview);
    }
    // Reached only through a break, with id set to the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
