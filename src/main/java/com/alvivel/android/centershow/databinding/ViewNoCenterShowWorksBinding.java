/*
 * Gives typed final fields for twenty child views of the view_no_center_show_works layout, whose
 * root is a RelativeLayout: three buttons, a custom play view, seven image views, three text
 * views, four layout containers, a plain View and a ViewSwitcher. The inflate overloads build the
 * tree and delegate to bind, the only caller of the private constructor. bind checks each child in
 * field order and returns only when every one is present, so holders of an instance never need
 * null checks.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.view.CenterShowPlayView;

public final class ViewNoCenterShowWorksBinding implements ViewBinding {
  /**
   * The layout root; returned by getRoot and, unlike the other fields, not looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRecordAgain;

  @NonNull
  public final Button btnRecordNow;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final CenterShowPlayView centerShowPlayView;

  @NonNull
  public final FrameLayout flBottomShow;

  /**
   * Bound to the view with id frameLayout, which must be a ConstraintLayout or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView ivHomeText;

  @NonNull
  public final ImageView ivLightLeft;

  @NonNull
  public final ImageView ivLightRight;

  @NonNull
  public final ImageView ivNoWorkBg;

  @NonNull
  public final ImageView ivPrizeDirections;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final ImageView ivWorkBg;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RelativeLayout rlTopTitle;

  @NonNull
  public final TextView tvActivityEnd;

  @NonNull
  public final TextView tvAllWorks;

  @NonNull
  public final TextView tvGuide;

  /**
   * Declared only as View, so any view class under id view4 binds without a cast failure; its
   * lookup can fail only by being absent.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final ViewSwitcher vsTopView;

  /**
   * Private; bind is the only caller and passes the root plus the twenty children only after each
   * has been found.
   */
  private ViewNoCenterShowWorksBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRecordAgain, @NonNull Button btnRecordNow, @NonNull Button btnShare,
      @NonNull CenterShowPlayView centerShowPlayView, @NonNull FrameLayout flBottomShow,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView ivHomeText,
      @NonNull ImageView ivLightLeft, @NonNull ImageView ivLightRight,
      @NonNull ImageView ivNoWorkBg, @NonNull ImageView ivPrizeDirections,
      @NonNull ImageView ivRanking, @NonNull ImageView ivWorkBg, @NonNull LinearLayout linearLayout3,
      @NonNull RelativeLayout rlTopTitle, @NonNull TextView tvActivityEnd,
      @NonNull TextView tvAllWorks, @NonNull TextView tvGuide, @NonNull View view4,
      @NonNull ViewSwitcher vsTopView) {
    this.rootView = rootView;
    this.btnRecordAgain = btnRecordAgain;
    this.btnRecordNow = btnRecordNow;
    this.btnShare = btnShare;
    this.centerShowPlayView = centerShowPlayView;
    this.flBottomShow = flBottomShow;
    this.frameLayout = frameLayout;
    this.ivHomeText = ivHomeText;
    this.ivLightLeft = ivLightLeft;
    this.ivLightRight = ivLightRight;
    this.ivNoWorkBg = ivNoWorkBg;
    this.ivPrizeDirections = ivPrizeDirections;
    this.ivRanking = ivRanking;
    this.ivWorkBg = ivWorkBg;
    this.linearLayout3 = linearLayout3;
    this.rlTopTitle = rlTopTitle;
    this.tvActivityEnd = tvActivityEnd;
    this.tvAllWorks = tvAllWorks;
    this.tvGuide = tvGuide;
    this.view4 = view4;
    this.vsTopView = vsTopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoCenterShowWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no layout params until the
    // caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoCenterShowWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be generated for it; inflating with attach
    // true would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.view_no_center_show_works, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it; the
    // root is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoCenterShowWorksBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each lookup first stores its id, so a break leaves id holding the view that was not found.
    missingId: {
      id = R.id.btn_record_again;
      // findChildViewById returns null when no child has this id, which triggers the break; a
      // match of another class instead throws ClassCastException at this assignment.
      Button btnRecordAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordAgain == null) {
        break missingId;
      }

      id = R.id.btn_record_now;
      Button btnRecordNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordNow == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.center_show_play_view;
      CenterShowPlayView centerShowPlayView = ViewBindings.findChildViewById(rootView, id);
      if (centerShowPlayView == null) {
        break missingId;
      }

      id = R.id.fl_bottom_show;
      FrameLayout flBottomShow = ViewBindings.findChildViewById(rootView, id);
      if (flBottomShow == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_home_text;
      ImageView ivHomeText = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeText == null) {
        break missingId;
      }

      id = R.id.iv_light_left;
      ImageView ivLightLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLightLeft == null) {
        break missingId;
      }

      id = R.id.iv_light_right;
      ImageView ivLightRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLightRight == null) {
        break missingId;
      }

      id = R.id.iv_no_work_bg;
      ImageView ivNoWorkBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWorkBg == null) {
        break missingId;
      }

      id = R.id.iv_prize_directions;
      ImageView ivPrizeDirections = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeDirections == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.iv_work_bg;
      ImageView ivWorkBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkBg == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rl_top_title;
      RelativeLayout rlTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_end;
      TextView tvActivityEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEnd == null) {
        break missingId;
      }

      id = R.id.tv_all_works;
      TextView tvAllWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvAllWorks == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.vs_top_view;
      // This is the last lookup; getting past it means all twenty children were found.
      ViewSwitcher vsTopView = ViewBindings.findChildViewById(rootView, id);
      if (vsTopView == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root other than RelativeLayout throws
      // ClassCastException instead of the missing-view message.
      return new ViewNoCenterShowWorksBinding((RelativeLayout) rootView, btnRecordAgain,
          btnRecordNow, btnShare, centerShowPlayView, flBottomShow, frameLayout, ivHomeText,
          ivLightLeft, ivLightRight, ivNoWorkBg, ivPrizeDirections, ivRanking, ivWorkBg,
          linearLayout3, rlTopTitle, tvActivityEnd, tvAllWorks, tvGuide, view4, vsTopView);
    }
    // Example: with both btn_share and tv_guide absent, the first two button lookups pass, the
    // third breaks, and the message names btn_share; tv_guide is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers of bind or inflate get either a
    // complete binding or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
