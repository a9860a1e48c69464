/*
 * Binds the activity_homeworks_content layout to typed fields. Both inflate overloads inflate the
 * layout and delegate to bind. bind finds seven views by id under the root in a fixed order and
 * casts the root to the LinearLayout it exposes. The first view that is not found ends the search
 * with a NullPointerException carrying that view's resource name; otherwise the private
 * constructor stores every view for the caller.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * Every field is final and set once, so a binding always reflects the tree it was built from.
 */
public final class ActivityHomeworksContentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as llHomeworksContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chooseHomeworkLayout;

  @NonNull
  public final ImageView closeHintBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final LinearLayout hintLayout;

  /**
   * The root view itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout llHomeworksContent;

  @NonNull
  public final TextView timeDuration;

  @NonNull
  public final LinearLayout unitList;

  @NonNull
  public final TextView workCount;

  private ActivityHomeworksContentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chooseHomeworkLayout, @NonNull ImageView closeHintBtn,
      @NonNull Button confirmBtn, @NonNull LinearLayout hintLayout,
      @NonNull LinearLayout llHomeworksContent, @NonNull TextView timeDuration,
      @NonNull LinearLayout unitList, @NonNull TextView workCount) {
    this.rootView = rootView;
    this.chooseHomeworkLayout = chooseHomeworkLayout;
    this.closeHintBtn = closeHintBtn;
    this.confirmBtn = confirmBtn;
    this.hintLayout = hintLayout;
    this.llHomeworksContent = llHomeworksContent;
    this.timeDuration = timeDuration;
    this.unitList = unitList;
    this.workCount = workCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworksContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworksContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of this call, so the inflater only uses parent, when there is
    // one, to create matching layout params.
    View root = inflater.inflate(R.layout.activity_homeworks_content, parent, false);
    // When this flag is true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworksContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. A break leaves the id of the view that failed, and
    // the code after the block reports it.
    missingId: {
      id = R.id.choose_homework_layout;
      RelativeLayout chooseHomeworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseHomeworkLayout == null) {
        break missingId;
      }

      id = R.id.close_hint_btn;
      ImageView closeHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeHintBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only at the
      // root's children and their subtrees.
      LinearLayout llHomeworksContent = (LinearLayout) rootView;

      id = R.id.time_duration;
      TextView timeDuration = ViewBindings.findChildViewById(rootView, id);
      if (timeDuration == null) {
        break missingId;
      }

      id = R.id.unit_list;
      LinearLayout unitList = ViewBindings.findChildViewById(rootView, id);
      if (unitList == null) {
        break missingId;
      }

      id = R.id.work_count;
      TextView workCount = ViewBindings.findChildViewById(rootView, id);
      if (workCount == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as llHomeworksContent.
      return new ActivityHomeworksContentBinding((LinearLayout) rootView, chooseHomeworkLayout,
          closeHintBtn, confirmBtn, hintLayout, llHomeworksContent, timeDuration, unitList,
          workCount);
    }
    // The numeric id is turned into its resource name so the message reads like
    // com.alvivel.axt:id/unit_list and not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
