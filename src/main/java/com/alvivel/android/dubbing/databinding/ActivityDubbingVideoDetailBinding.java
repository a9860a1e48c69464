/*
 * Binds the activity_dubbing_video_detail layout to typed view fields. inflate builds the view
 * tree and then calls bind, which looks up each required child by ID and passes them all to the
 * private constructor. Each failed lookup breaks out of the labeled missingId block to one shared
 * error path. At that point id still holds the ID that was not found, so the thrown message names
 * the first missing view in lookup order. The root must be a LinearLayout, because bind casts it
 * both as the root and as detailRootView.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.view.DubbingVideoDetailView;

public final class ActivityDubbingVideoDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is the same object as detailRootView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartDubbing;

  @NonNull
  public final ImageView changeImg;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so changes to it are changes to
   * the root.
   */
  @NonNull
  public final LinearLayout detailRootView;

  @NonNull
  public final NestedScrollView detailScrollview;

  @NonNull
  public final LinearLayout llRecommendUser;

  /**
   * Player view that this layout shares by ID name with the other dubbing layouts; each binding
   * resolves it only under its own root.
   */
  @NonNull
  public final DubbingMediaPlayer mediaPlayer;

  @NonNull
  public final LinearLayout recommendButton;

  @NonNull
  public final RecyclerView recommendContent;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final RecyclerView rvRecommendUser;

  @NonNull
  public final FrameLayout startDubbingLayout;

  @NonNull
  public final RelativeLayout videoDetailRecommend;

  @NonNull
  public final LinearLayout videoDetailRecommendGroup;

  @NonNull
  public final DubbingVideoDetailView videoDetailView;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field of a
   * built instance is null.
   */
  private ActivityDubbingVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartDubbing, @NonNull ImageView changeImg,
      @NonNull LinearLayout detailRootView, @NonNull NestedScrollView detailScrollview,
      @NonNull LinearLayout llRecommendUser, @NonNull DubbingMediaPlayer mediaPlayer,
      @NonNull LinearLayout recommendButton, @NonNull RecyclerView recommendContent,
      @NonNull TextView recommendTitle, @NonNull RecyclerView rvRecommendUser,
      @NonNull FrameLayout startDubbingLayout, @NonNull RelativeLayout videoDetailRecommend,
      @NonNull LinearLayout videoDetailRecommendGroup,
      @NonNull DubbingVideoDetailView videoDetailView) {
    this.rootView = rootView;
    this.btnStartDubbing = btnStartDubbing;
    this.changeImg = changeImg;
    this.detailRootView = detailRootView;
    this.detailScrollview = detailScrollview;
    this.llRecommendUser = llRecommendUser;
    this.mediaPlayer = mediaPlayer;
    this.recommendButton = recommendButton;
    this.recommendContent = recommendContent;
    this.recommendTitle = recommendTitle;
    this.rvRecommendUser = rvRecommendUser;
    this.startDubbingLayout = startDubbingLayout;
    this.videoDetailRecommend = videoDetailRecommend;
    this.videoDetailRecommendGroup = videoDetailRecommendGroup;
    this.videoDetailView = videoDetailView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no parent to produce LayoutParams, and the
   * view is returned detached.
   */
  @NonNull
  public static ActivityDubbingVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams type applies to the root; attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_dubbing_video_detail, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubbingVideoDetailBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, the error path can still read which ID
    // failed.
    int id;
    // Every lookup below that returns null breaks out of this block to the exception after it;
    // only a complete set reaches the return.
    missingId: {
      id = R.id.btn_start_dubbing;
      // findChildViewById searches the views beneath rootView and gives null if the ID is absent,
      // so each lookup is followed by a null check.
      Button btnStartDubbing = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDubbing == null) {
        break missingId;
      }

      id = R.id.change_img;
      ImageView changeImg = ViewBindings.findChildViewById(rootView, id);
      if (changeImg == null) {
        break missingId;
      }

      // The layout's root carries this ID, so the root is used directly rather than searched for;
      // a root of another type fails here with a ClassCastException.
      LinearLayout detailRootView = (LinearLayout) rootView;

      id = R.id.detail_scrollview;
      NestedScrollView detailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollview == null) {
        break missingId;
      }

      id = R.id.ll_recommend_user;
      LinearLayout llRecommendUser = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendUser == null) {
        break missingId;
      }

      id = R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.recommend_button;
      LinearLayout recommendButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendButton == null) {
        break missingId;
      }

      id = R.id.recommend_content;
      RecyclerView recommendContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendContent == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.rv_recommend_user;
      RecyclerView rvRecommendUser = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendUser == null) {
        break missingId;
      }

      id = R.id.start_dubbing_layout;
      FrameLayout startDubbingLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDubbingLayout == null) {
        break missingId;
      }

      id = R.id.video_detail_recommend;
      RelativeLayout videoDetailRecommend = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailRecommend == null) {
        break missingId;
      }

      id = R.id.video_detail_recommend_group;
      LinearLayout videoDetailRecommendGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailRecommendGroup == null) {
        break missingId;
      }

      id = R.id.video_detail_view;
      DubbingVideoDetailView videoDetailView = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; rootView is cast again, so the root
      // is stored twice, as rootView and detailRootView.
      return new ActivityDubbingVideoDetailBinding((LinearLayout) rootView, btnStartDubbing,
          changeImg, detailRootView, detailScrollview, llRecommendUser, mediaPlayer,
          recommendButton, recommendContent, recommendTitle, rvRecommendUser, startDubbingLayout,
          videoDetailRecommend, videoDetailRecommendGroup, videoDetailView);
    }
    // Turns the numeric ID into its resource name, so that if media_player were missing, id would
    // still hold R.id.media_player and the message would end in id/media_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
