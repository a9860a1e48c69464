/*
 * Gives typed access to the views of the activity_homework_content_detail layout. inflate builds
 * the view tree and passes its root to bind. bind looks up six descendant views by id, uses the
 * root itself as the LinearLayout, and stores all of them in final fields through the private
 * constructor. When a lookup returns null, bind stops at once and throws a NullPointerException
 * that names the id, so a binding exists only when every view was found.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.ExtendUnitDetailView;
import com.alvivel.axt.view.PackageGroupDetailView;

/**
 * Instances come only from bind, which reaches the constructor only after every lookup has
 * succeeded, so each public field holds a non-null view from one inflated tree.
 */
public final class ActivityHomeworkContentDetailBinding implements ViewBinding {
  /**
   * Holds the same object as llHomeworkContentDetail, and getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout batchMarkLayout;

  @NonNull
  public final ExtendUnitDetailView extendUnitDetailView;

  /**
   * Not looked up by id: bind casts the root view into this field.
   */
  @NonNull
  public final LinearLayout llHomeworkContentDetail;

  @NonNull
  public final Button markHomework;

  @NonNull
  public final PackageGroupDetailView packageGroupDetailView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView xNeedToMark;

  private ActivityHomeworkContentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout batchMarkLayout, @NonNull ExtendUnitDetailView extendUnitDetailView,
      @NonNull LinearLayout llHomeworkContentDetail, @NonNull Button markHomework,
      @NonNull PackageGroupDetailView packageGroupDetailView, @NonNull ScrollView scrollView,
      @NonNull TextView xNeedToMark) {
    this.rootView = rootView;
    this.batchMarkLayout = batchMarkLayout;
    this.extendUnitDetailView = extendUnitDetailView;
    this.llHomeworkContentDetail = llHomeworkContentDetail;
    this.markHomework = markHomework;
    this.packageGroupDetailView = packageGroupDetailView;
    this.scrollView = scrollView;
    this.xNeedToMark = xNeedToMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view itself. A non-null parent still
    // lets it build layout params that suit that parent's type, and attaching is done just below.
    View root = inflater.inflate(R.layout.activity_homework_content_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkContentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the return to the error code through this label. id always
    // holds the id being looked up, so after a break it names the first missing view in this
    // order.
    missingId: {
      id = R.id.batch_mark_layout;
      LinearLayout batchMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchMarkLayout == null) {
        break missingId;
      }

      id = R.id.extend_unit_detail_view;
      ExtendUnitDetailView extendUnitDetailView = ViewBindings.findChildViewById(rootView, id);
      if (extendUnitDetailView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants and never the root itself, so the
      // root is cast here instead; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout llHomeworkContentDetail = (LinearLayout) rootView;

      id = R.id.mark_homework;
      Button markHomework = ViewBindings.findChildViewById(rootView, id);
      if (markHomework == null) {
        break missingId;
      }

      id = R.id.package_group_detail_view;
      PackageGroupDetailView packageGroupDetailView = ViewBindings.findChildViewById(rootView, id);
      if (packageGroupDetailView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.x_need_to_mark;
      TextView xNeedToMark = ViewBindings.findChildViewById(rootView, id);
      if (xNeedToMark == null) {
        break missingId;
      }

      return new ActivityHomeworkContentDetailBinding((LinearLayout) rootView, batchMarkLayout,
          extendUnitDetailView, llHomeworkContentDetail, markHomework, packageGroupDetailView,
          scrollView, xNeedToMark);
    }
    // Reached only through a break. It turns the numeric id into a name such as
    // com.alvivel.axt:id/scroll_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
