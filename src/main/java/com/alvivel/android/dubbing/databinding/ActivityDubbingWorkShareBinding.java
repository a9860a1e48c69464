/*
 * Binds the activity_dubbing_work_share layout under a LinearLayout root. inflate builds the tree
 * and calls bind, which looks up eight required children in order: btnFinish, qq,
 * reloadShareChannel, shareContainer, shareImg, shareLayout, weChat and weChatMoment. Any null
 * lookup breaks out of the labeled missingId block, and the method throws a NullPointerException
 * that carries that view's resource name. Because the private constructor is reached only after
 * every lookup succeeds, every public field of a returned binding is non-null.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class ActivityDubbingWorkShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnFinish and reloadShareChannel are both Buttons; this class attaches no listeners, so their
   * actions are set by the caller.
   */
  @NonNull
  public final Button btnFinish;

  /**
   * qq, weChat and weChatMoment are ImageViews, and the lookup casts each by its declared field
   * type.
   */
  @NonNull
  public final ImageView qq;

  @NonNull
  public final Button reloadShareChannel;

  /**
   * shareContainer and shareLayout are distinct containers, found by separate IDs even if one sits
   * inside the other.
   */
  @NonNull
  public final RelativeLayout shareContainer;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ImageView weChat;

  @NonNull
  public final ImageView weChatMoment;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views.
   */
  private ActivityDubbingWorkShareBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFinish, @NonNull ImageView qq, @NonNull Button reloadShareChannel,
      @NonNull RelativeLayout shareContainer, @NonNull ImageView shareImg,
      @NonNull LinearLayout shareLayout, @NonNull ImageView weChat,
      @NonNull ImageView weChatMoment) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.qq = qq;
    this.reloadShareChannel = reloadShareChannel;
    this.shareContainer = shareContainer;
    this.shareImg = shareImg;
    this.shareLayout = shareLayout;
    this.weChat = weChat;
    this.weChatMoment = weChatMoment;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDubbingWorkShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingWorkShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; when attachToParent is
    // true, the addView below attaches it, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_dubbing_work_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubbingWorkShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing, the reported one is the
    // earliest, for example qq before we_chat.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.qq;
      ImageView qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.reload_share_channel;
      Button reloadShareChannel = ViewBindings.findChildViewById(rootView, id);
      if (reloadShareChannel == null) {
        break missingId;
      }

      id = R.id.share_container;
      RelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.we_chat;
      ImageView weChat = ViewBindings.findChildViewById(rootView, id);
      if (weChat == null) {
        break missingId;
      }

      id = R.id.we_chat_moment;
      ImageView weChatMoment = ViewBindings.findChildViewById(rootView, id);
      if (weChatMoment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws a
      // ClassCastException here.
      return new ActivityDubbingWorkShareBinding((LinearLayout) rootView, btnFinish, qq,
          reloadShareChannel, shareContainer, shareImg, shareLayout, weChat, weChatMoment);
    }
    // getResourceName maps the integer in id back to its name, so a missing share_img yields a
    // message ending in id/share_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
