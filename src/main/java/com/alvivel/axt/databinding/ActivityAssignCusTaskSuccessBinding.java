/*
 * Binds the views of the activity_assign_cus_task_success layout to typed final fields, so callers
 * can reach them without their own findViewById calls. Either inflate overload creates the layout
 * and passes its root to bind; callers can also call bind directly with a root inflated elsewhere.
 * bind looks up each required child by id, casts the root to NestedScrollView and hands everything
 * to the private constructor. If any child is absent it throws instead of returning a partly
 * filled binding. The fields are final, so a binding keeps pointing at the same view objects for
 * its whole life.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityAssignCusTaskSuccessBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is the same object as nsvAssignCustomTaskSuccess,
   * because bind fills both from one cast of the root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView assignText;

  @NonNull
  public final TextView assignTitle;

  @NonNull
  public final TextView clazzText;

  @NonNull
  public final TextView clazzTitle;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView endTimeTitle;

  /**
   * Holds the root view itself, not a child: bind assigns it from the cast root rather than from
   * an id lookup, so it equals what getRoot returns.
   */
  @NonNull
  public final NestedScrollView nsvAssignCustomTaskSuccess;

  @NonNull
  public final TextView permitText;

  @NonNull
  public final TextView permitTitle;

  /**
   * A ConstraintLayout Group, which shows or hides the views it references as one unit when its
   * visibility is set; which views those are is decided by the layout XML.
   */
  @NonNull
  public final Group permitVisibleControl;

  @NonNull
  public final TextView practiceText;

  @NonNull
  public final TextView practiceTitle;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final ImageView shareLinkImg;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView shareWechat;

  @NonNull
  public final ImageView shareWechatImg;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView startTimeTitle;

  @NonNull
  public final View successBottomDivider;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView successTextMeta;

  @NonNull
  public final View successTopDivider;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null; the constructor itself only stores references.
   */
  private ActivityAssignCusTaskSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView assignText, @NonNull TextView assignTitle, @NonNull TextView clazzText,
      @NonNull TextView clazzTitle, @NonNull TextView endTimeText, @NonNull TextView endTimeTitle,
      @NonNull NestedScrollView nsvAssignCustomTaskSuccess, @NonNull TextView permitText,
      @NonNull TextView permitTitle, @NonNull Group permitVisibleControl,
      @NonNull TextView practiceText, @NonNull TextView practiceTitle, @NonNull TextView shareLink,
      @NonNull ImageView shareLinkImg, @NonNull TextView shareTitle, @NonNull TextView shareWechat,
      @NonNull ImageView shareWechatImg, @NonNull TextView startTimeText,
      @NonNull TextView startTimeTitle, @NonNull View successBottomDivider,
      @NonNull ImageView successIcon, @NonNull TextView successText,
      @NonNull TextView successTextMeta, @NonNull View successTopDivider) {
    this.rootView = rootView;
    this.assignText = assignText;
    this.assignTitle = assignTitle;
    this.clazzText = clazzText;
    this.clazzTitle = clazzTitle;
    this.endTimeText = endTimeText;
    this.endTimeTitle = endTimeTitle;
    this.nsvAssignCustomTaskSuccess = nsvAssignCustomTaskSuccess;
    this.permitText = permitText;
    this.permitTitle = permitTitle;
    this.permitVisibleControl = permitVisibleControl;
    this.practiceText = practiceText;
    this.practiceTitle = practiceTitle;
    this.shareLink = shareLink;
    this.shareLinkImg = shareLinkImg;
    this.shareTitle = shareTitle;
    this.shareWechat = shareWechat;
    this.shareWechatImg = shareWechatImg;
    this.startTimeText = startTimeText;
    this.startTimeTitle = startTimeTitle;
    this.successBottomDivider = successBottomDivider;
    this.successIcon = successIcon;
    this.successText = successText;
    this.successTextMeta = successTextMeta;
    this.successTopDivider = successTopDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params generated from a
   * parent and the caller must attach it.
   */
  @NonNull
  public static ActivityAssignCusTaskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   * The parent is still passed to inflate so the root's layout params are generated for that
   * parent type.
   */
  @NonNull
  public static ActivityAssignCusTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root rather than the
    // parent, which is what bind needs. Attaching, when asked for, is done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_assign_cus_task_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookups search only beneath root, so attaching it to parent first does not change what
    // bind finds.
    return bind(root);
  }

  @NonNull
  public static ActivityAssignCusTaskSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error can name it.
    int id;
    // id is reassigned before every lookup, so at any break it holds the id of the view just found
    // missing. Example: if permit_text and share_link are both absent, the break happens at
    // permit_text and only that name is reported, because the lookups run in this fixed order.
    missingId: {
      id = R.id.assign_text;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, which is why the root is never looked up by id.
      TextView assignText = ViewBindings.findChildViewById(rootView, id);
      if (assignText == null) {
        break missingId;
      }

      id = R.id.assign_title;
      TextView assignTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignTitle == null) {
        break missingId;
      }

      id = R.id.clazz_text;
      TextView clazzText = ViewBindings.findChildViewById(rootView, id);
      if (clazzText == null) {
        break missingId;
      }

      id = R.id.clazz_title;
      TextView clazzTitle = ViewBindings.findChildViewById(rootView, id);
      if (clazzTitle == null) {
        break missingId;
      }

      id = R.id.end_time_text;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.end_time_title;
      TextView endTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTitle == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup. A root of another type throws ClassCastException
      // here instead of reaching the missing-id path.
      NestedScrollView nsvAssignCustomTaskSuccess = (NestedScrollView) rootView;

      id = R.id.permit_text;
      TextView permitText = ViewBindings.findChildViewById(rootView, id);
      if (permitText == null) {
        break missingId;
      }

      id = R.id.permit_title;
      TextView permitTitle = ViewBindings.findChildViewById(rootView, id);
      if (permitTitle == null) {
        break missingId;
      }

      id = R.id.permit_visible_control;
      // The generic lookup is cast to the declared type at assignment, so a view with this id but
      // of a different class throws ClassCastException rather than breaking out.
      Group permitVisibleControl = ViewBindings.findChildViewById(rootView, id);
      if (permitVisibleControl == null) {
        break missingId;
      }

      id = R.id.practice_text;
      TextView practiceText = ViewBindings.findChildViewById(rootView, id);
      if (practiceText == null) {
        break missingId;
      }

      id = R.id.practice_title;
      TextView practiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (practiceTitle == null) {
        break missingId;
      }

      id = R.id.share_link;
      TextView shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.share_link_img;
      ImageView shareLinkImg = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkImg == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      TextView shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.share_wechat_img;
      ImageView shareWechatImg = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatImg == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.start_time_title;
      TextView startTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTitle == null) {
        break missingId;
      }

      id = R.id.success_bottom_divider;
      View successBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (successBottomDivider == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.success_text;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.success_text_meta;
      TextView successTextMeta = ViewBindings.findChildViewById(rootView, id);
      if (successTextMeta == null) {
        break missingId;
      }

      id = R.id.success_top_divider;
      View successTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (successTopDivider == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, which is what backs the @NonNull marks on
      // all fields. The root is cast again here, and this argument and nsvAssignCustomTaskSuccess
      // refer to the same object.
      return new ActivityAssignCusTaskSuccessBinding((NestedScrollView) rootView, assignText,
          assignTitle, clazzText, clazzTitle, endTimeText, endTimeTitle, nsvAssignCustomTaskSuccess,
          permitText, permitTitle, permitVisibleControl, practiceText, practiceTitle, shareLink,
          shareLinkImg, shareTitle, shareWechat, shareWechatImg, startTimeText, startTimeTitle,
          successBottomDivider, successIcon, successText, successTextMeta, successTopDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind never yields a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
