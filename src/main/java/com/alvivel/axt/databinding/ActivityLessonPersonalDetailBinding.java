/*
 * Binds the views of the activity_lesson_personal_detail layout to typed final fields, so callers
 * reach each child without their own lookups. A caller either inflates through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind resolves every required child id in a fixed order. It stops at the first id not found and
 * throws with that id's resource name. Only when every id is found does it call the private
 * constructor, so an instance never holds a null view; the root itself also fills the
 * clLessonPersonalDetail field.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.DefaultPage;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityLessonPersonalDetailBinding implements ViewBinding {
  /**
   * Same object that getRoot returns and that is stored again in clLessonPersonalDetail.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, because findChildViewById only
   * searches below the root.
   */
  @NonNull
  public final ConstraintLayout clLessonPersonalDetail;

  @NonNull
  public final CircleImageView detailAvatar;

  @NonNull
  public final TextView detailCorrectRate;

  @NonNull
  public final DefaultPage detailDefaultPage;

  @NonNull
  public final LinearLayout detailItemKejian;

  @NonNull
  public final LinearLayout detailItemPractice;

  @NonNull
  public final LinearLayout detailItemPreview;

  @NonNull
  public final LinearLayout detailItemReport;

  @NonNull
  public final TextView detailItemReportState;

  @NonNull
  public final ImageView detailItemReportStateImg;

  @NonNull
  public final ImageView detailKejianState;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final ImageView detailPracticeState;

  @NonNull
  public final ImageView detailPreviewState;

  @NonNull
  public final TextView detailState;

  @NonNull
  public final LinearLayout detailStateRoot;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final ImageView detailTopBg;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every view
   * was found; the fields are final, so the references never change afterwards.
   */
  private ActivityLessonPersonalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLessonPersonalDetail, @NonNull CircleImageView detailAvatar,
      @NonNull TextView detailCorrectRate, @NonNull DefaultPage detailDefaultPage,
      @NonNull LinearLayout detailItemKejian, @NonNull LinearLayout detailItemPractice,
      @NonNull LinearLayout detailItemPreview, @NonNull LinearLayout detailItemReport,
      @NonNull TextView detailItemReportState, @NonNull ImageView detailItemReportStateImg,
      @NonNull ImageView detailKejianState, @NonNull TextView detailName,
      @NonNull ImageView detailPracticeState, @NonNull ImageView detailPreviewState,
      @NonNull TextView detailState, @NonNull LinearLayout detailStateRoot,
      @NonNull Toolbar detailToolbar, @NonNull ImageView detailTopBg) {
    this.rootView = rootView;
    this.clLessonPersonalDetail = clLessonPersonalDetail;
    this.detailAvatar = detailAvatar;
    this.detailCorrectRate = detailCorrectRate;
    this.detailDefaultPage = detailDefaultPage;
    this.detailItemKejian = detailItemKejian;
    this.detailItemPractice = detailItemPractice;
    this.detailItemPreview = detailItemPreview;
    this.detailItemReport = detailItemReport;
    this.detailItemReportState = detailItemReportState;
    this.detailItemReportStateImg = detailItemReportStateImg;
    this.detailKejianState = detailKejianState;
    this.detailName = detailName;
    this.detailPracticeState = detailPracticeState;
    this.detailPreviewState = detailPreviewState;
    this.detailState = detailState;
    this.detailStateRoot = detailStateRoot;
    this.detailToolbar = detailToolbar;
    this.detailTopBg = detailTopBg;
  }

  /**
   * Required by ViewBinding; the return type is narrowed to ConstraintLayout, so callers get
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to derive layout params from, so the root's
   * layout_ attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static ActivityLessonPersonalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonPersonalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is still
    // passed so the inflater can build layout params of the parent's type. Attaching is done by
    // hand below so the value bound is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_lesson_personal_detail, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id still throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLessonPersonalDetailBinding bind(@NonNull View rootView) {
    // Set before each search, so when a lookup breaks out it still names the view that was
    // missing.
    int id;
    // Labeled block: any break skips the return and falls to the error path, so reaching the
    // constructor call means every lookup succeeded.
    missingId: {
      // No lookup for the root, since findChildViewById searches only descendants; this cast
      // throws ClassCastException if the layout's top element is not a ConstraintLayout.
      ConstraintLayout clLessonPersonalDetail = (ConstraintLayout) rootView;

      id = R.id.detail_avatar;
      // findChildViewById is generic, so its result is cast to the local's type on assignment. A
      // view with this id but another class throws ClassCastException instead of returning null.
      CircleImageView detailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (detailAvatar == null) {
        break missingId;
      }

      id = R.id.detail_correct_rate;
      TextView detailCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (detailCorrectRate == null) {
        break missingId;
      }

      id = R.id.detail_default_page;
      // Custom view from the app's view package; the view at this id must be a DefaultPage or a
      // subclass, or the assignment fails.
      DefaultPage detailDefaultPage = ViewBindings.findChildViewById(rootView, id);
      if (detailDefaultPage == null) {
        break missingId;
      }

      id = R.id.detail_item_kejian;
      LinearLayout detailItemKejian = ViewBindings.findChildViewById(rootView, id);
      if (detailItemKejian == null) {
        break missingId;
      }

      id = R.id.detail_item_practice;
      LinearLayout detailItemPractice = ViewBindings.findChildViewById(rootView, id);
      if (detailItemPractice == null) {
        break missingId;
      }

      id = R.id.detail_item_preview;
      LinearLayout detailItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (detailItemPreview == null) {
        break missingId;
      }

      id = R.id.detail_item_report;
      LinearLayout detailItemReport = ViewBindings.findChildViewById(rootView, id);
      if (detailItemReport == null) {
        break missingId;
      }

      id = R.id.detail_item_report_state;
      TextView detailItemReportState = ViewBindings.findChildViewById(rootView, id);
      if (detailItemReportState == null) {
        break missingId;
      }

      id = R.id.detail_item_report_state_img;
      ImageView detailItemReportStateImg = ViewBindings.findChildViewById(rootView, id);
      if (detailItemReportStateImg == null) {
        break missingId;
      }

      id = R.id.detail_kejian_state;
      ImageView detailKejianState = ViewBindings.findChildViewById(rootView, id);
      if (detailKejianState == null) {
        break missingId;
      }

      id = R.id.detail_name;
      TextView detailName = ViewBindings.findChildViewById(rootView, id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.detail_practice_state;
      ImageView detailPracticeState = ViewBindings.findChildViewById(rootView, id);
      if (detailPracticeState == null) {
        break missingId;
      }

      id = R.id.detail_preview_state;
      ImageView detailPreviewState = ViewBindings.findChildViewById(rootView, id);
      if (detailPreviewState == null) {
        break missingId;
      }

      id = R.id.detail_state;
      TextView detailState = ViewBindings.findChildViewById(rootView, id);
      if (detailState == null) {
        break missingId;
      }

      id = R.id.detail_state_root;
      LinearLayout detailStateRoot = ViewBindings.findChildViewById(rootView, id);
      if (detailStateRoot == null) {
        break missingId;
      }

      id = R.id.detail_toolbar;
      Toolbar detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      // Last required lookup; a view missing here is only reported once every earlier id in this
      // order has been found.
      id = R.id.detail_top_bg;
      ImageView detailTopBg = ViewBindings.findChildViewById(rootView, id);
      if (detailTopBg == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already held in
      // clLessonPersonalDetail.
      return new ActivityLessonPersonalDetailBinding((ConstraintLayout) rootView,
          clLessonPersonalDetail, detailAvatar, detailCorrectRate, detailDefaultPage,
          detailItemKejian, detailItemPractice, detailItemPreview, detailItemReport,
          detailItemReportState, detailItemReportStateImg, detailKejianState, detailName,
          detailPracticeState, detailPreviewState, detailState, detailStateRoot, detailToolbar,
          detailTopBg);
    }
    // Turns the numeric id into its package-qualified resource name, so a missing detail_avatar is
    // reported in the form <package>:id/detail_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; if several are absent, the next one
    // appears only after this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
