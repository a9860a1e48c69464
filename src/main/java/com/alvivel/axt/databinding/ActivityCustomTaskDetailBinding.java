/*
 * Holds typed references to the views of the activity_custom_task_detail layout, whose root is a
 * NestedScrollView. Either inflate method builds the tree and passes its root to bind. Bind then
 * looks up sixteen children by id, including a ConstraintLayout Group and two custom views,
 * VideoImageGridLayout and VoiceView. If any lookup comes back empty, construction stops with an
 * exception that names the missing resource. The resulting object only exposes fields; it keeps no
 * other state and has no order of calls beyond creation.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.customtask.view.VideoImageGridLayout;
import com.alvivel.axt.customtask.view.VoiceView;

public final class ActivityCustomTaskDetailBinding implements ViewBinding {
  /**
   * This is the same object as nsvCustomTaskDetail, because bind assigns both from the root view
   * passed in.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView nsvCustomTaskDetail;

  @NonNull
  public final TextView publishTime;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. It is still a
   * required child here and is checked like any other.
   */
  @NonNull
  public final Group publishTimeGroup;

  @NonNull
  public final View publishTimeGroupBg;

  @NonNull
  public final TextView publishTimeLabel;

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
  public final ConstraintLayout taskDetail;

  @NonNull
  public final TextView taskDuration;

  /**
   * The view at task_image_grid must be this class or a subclass. Otherwise, assigning the result
   * of findChildViewById to this type throws ClassCastException in bind.
   */
  @NonNull
  public final VideoImageGridLayout taskImageGrid;

  @NonNull
  public final TextView taskNotAllowDelay;

  @NonNull
  public final TextView taskTextContent;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final VoiceView voiceContent;

  /**
   * The constructor is private, so instances come only from bind and only after all sixteen
   * lookups have returned a view.
   */
  private ActivityCustomTaskDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nsvCustomTaskDetail, @NonNull TextView publishTime,
      @NonNull Group publishTimeGroup, @NonNull View publishTimeGroupBg,
      @NonNull TextView publishTimeLabel, @NonNull TextView shareLink,
      @NonNull ImageView shareLinkImg, @NonNull TextView shareTitle, @NonNull TextView shareWechat,
      @NonNull ImageView shareWechatImg, @NonNull ConstraintLayout taskDetail,
      @NonNull TextView taskDuration, @NonNull VideoImageGridLayout taskImageGrid,
      @NonNull TextView taskNotAllowDelay, @NonNull TextView taskTextContent,
      @NonNull TextView taskTitle, @NonNull VoiceView voiceContent) {
    this.rootView = rootView;
    this.nsvCustomTaskDetail = nsvCustomTaskDetail;
    this.publishTime = publishTime;
    this.publishTimeGroup = publishTimeGroup;
    this.publishTimeGroupBg = publishTimeGroupBg;
    this.publishTimeLabel = publishTimeLabel;
    this.shareLink = shareLink;
    this.shareLinkImg = shareLinkImg;
    this.shareTitle = shareTitle;
    this.shareWechat = shareWechat;
    this.shareWechatImg = shareWechatImg;
    this.taskDetail = taskDetail;
    this.taskDuration = taskDuration;
    this.taskImageGrid = taskImageGrid;
    this.taskNotAllowDelay = taskNotAllowDelay;
    this.taskTextContent = taskTextContent;
    this.taskTitle = taskTitle;
    this.voiceContent = voiceContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the root itself. When
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_custom_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTaskDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id is reassigned just before each lookup, so after a break it names the first missing view
    // in this order. For example, if publish_time exists but publish_time_group does not, the
    // exception names publish_time_group.
    missingId: {
      // The root is cast before any lookup is made. A root that is not a NestedScrollView
      // therefore fails here with ClassCastException before any missing child can be reported,
      // unlike the ScrollView binding, where the root cast comes after several lookups.
      NestedScrollView nsvCustomTaskDetail = (NestedScrollView) rootView;

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.publish_time_group;
      Group publishTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeGroup == null) {
        break missingId;
      }

      id = R.id.publish_time_group_bg;
      View publishTimeGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeGroupBg == null) {
        break missingId;
      }

      id = R.id.publish_time_label;
      TextView publishTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeLabel == null) {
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

      id = R.id.task_detail;
      ConstraintLayout taskDetail = ViewBindings.findChildViewById(rootView, id);
      if (taskDetail == null) {
        break missingId;
      }

      id = R.id.task_duration;
      TextView taskDuration = ViewBindings.findChildViewById(rootView, id);
      if (taskDuration == null) {
        break missingId;
      }

      id = R.id.task_image_grid;
      // The lookup result is assigned to the custom view type. A view of another class at this id
      // throws ClassCastException rather than taking the missing-id path.
      VideoImageGridLayout taskImageGrid = ViewBindings.findChildViewById(rootView, id);
      if (taskImageGrid == null) {
        break missingId;
      }

      id = R.id.task_not_allow_delay;
      TextView taskNotAllowDelay = ViewBindings.findChildViewById(rootView, id);
      if (taskNotAllowDelay == null) {
        break missingId;
      }

      id = R.id.task_text_content;
      TextView taskTextContent = ViewBindings.findChildViewById(rootView, id);
      if (taskTextContent == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.voice_content;
      // Same rule as the grid: the view at voice_content must be a VoiceView.
      VoiceView voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, as rootView and as
      // nsvCustomTaskDetail.
      return new ActivityCustomTaskDetailBinding((NestedScrollView) rootView, nsvCustomTaskDetail,
          publishTime, publishTimeGroup, publishTimeGroupBg, publishTimeLabel, shareLink,
          shareLinkImg, shareTitle, shareWechat, shareWechatImg, taskDetail, taskDuration,
          taskImageGrid, taskNotAllowDelay, taskTextContent, taskTitle, voiceContent);
    }
    // Runs only on the break path and converts the failing numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
