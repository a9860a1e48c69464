/*
 * Binds the work detail content, a LinearLayout with an author info view, an others-works
 * container, a title text and a RecyclerView of recommended works. inflate creates the tree and
 * hands it to bind, which resolves the four children in field order. A finished instance therefore
 * holds a non-null reference to each of them, while a missing one aborts with its id in the
 * exception message.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.WorkAuthorInfoView;

public final class DubbingWorkDetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WorkAuthorInfoView authorInfo;

  @NonNull
  public final LinearLayout llOthersWorks;

  @NonNull
  public final TextView otherPopularWorkTitle;

  @NonNull
  public final RecyclerView recommendWorkList;

  /**
   * Private, so callers go through bind and never see a half-filled binding.
   */
  private DubbingWorkDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull WorkAuthorInfoView authorInfo, @NonNull LinearLayout llOthersWorks,
      @NonNull TextView otherPopularWorkTitle, @NonNull RecyclerView recommendWorkList) {
    this.rootView = rootView;
    this.authorInfo = authorInfo;
    this.llOthersWorks = llOthersWorks;
    this.otherPopularWorkTitle = otherPopularWorkTitle;
    this.recommendWorkList = recommendWorkList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingWorkDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingWorkDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root even when a
    // parent is given; addView below does the attaching.
    View root = inflater.inflate(R.layout.dubbing_work_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingWorkDetailContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.author_info;
      WorkAuthorInfoView authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      id = R.id.ll_others_works;
      LinearLayout llOthersWorks = ViewBindings.findChildViewById(rootView, id);
      if (llOthersWorks == null) {
        break missingId;
      }

      id = R.id.other_popular_work_title;
      TextView otherPopularWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherPopularWorkTitle == null) {
        break missingId;
      }

      // Last of the four lookups, run only if the three before it succeeded, so with both the
      // title and the list absent the message names other_popular_work_title.
      id = R.id.recommend_work_list;
      RecyclerView recommendWorkList = ViewBindings.findChildViewById(rootView, id);
      if (recommendWorkList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, after all lookups have
      // passed.
      return new DubbingWorkDetailContentBinding((LinearLayout) rootView, authorInfo, llOthersWorks,
          otherPopularWorkTitle, recommendWorkList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
