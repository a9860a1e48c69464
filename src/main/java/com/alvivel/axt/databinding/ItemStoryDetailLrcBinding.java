/*
 * Binds the item_story_detail_lrc layout, rooted at a ConstraintLayout, to an LrcView and three
 * plain Views. bind exposes the root twice, through getRoot and as lrcParentView. It then looks up
 * the remaining children in order and throws naming the first one absent. Both inflate overloads
 * end in bind, so a holder from either path has every field non-null.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.media.lrc.LrcView;
import com.alvivel.axt.R;

public final class ItemStoryDetailLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root itself here; unlike
   * rootView it is public.
   */
  @NonNull
  public final ConstraintLayout lrcParentView;

  @NonNull
  public final LrcView lrcView;

  /**
   * view, view2 and view3 are typed only as View, so layout elements of any widget class match
   * their ids.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private ItemStoryDetailLrcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lrcParentView, @NonNull LrcView lrcView, @NonNull View view,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.lrcParentView = lrcParentView;
    this.lrcView = lrcView;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryDetailLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryDetailLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the caller, so the inflater returns the ConstraintLayout root that
    // bind requires.
    View root = inflater.inflate(R.layout.item_story_detail_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryDetailLrcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present. No id check is needed because the
      // root itself cannot be missing.
      ConstraintLayout lrcParentView = (ConstraintLayout) rootView;

      id = R.id.lrc_view;
      LrcView lrcView = ViewBindings.findChildViewById(rootView, id);
      if (lrcView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new ItemStoryDetailLrcBinding((ConstraintLayout) rootView, lrcParentView, lrcView,
          view, view2, view3);
    }
    // Only child lookups set id, so the message always names one of lrc_view, view, view2 or
    // view3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
