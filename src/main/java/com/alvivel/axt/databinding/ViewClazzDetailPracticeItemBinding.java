/*
 * Inflates the view_clazz_detail_practice_item layout and keeps typed references to its
 * ConstraintLayout root and fourteen child views, so callers read widgets from fields instead of
 * searching by id. Both inflate overloads end in bind. bind looks up each child by resource id in
 * a fixed order and calls the private constructor only after every lookup succeeds, so an instance
 * never has an unset field. If a child is absent, bind stops at the first missing id and throws
 * NullPointerException naming that id's resource. The binding holds no state beyond these
 * references, and the views stay part of the inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * Instances come only from bind, because the constructor is private; each field is final and
 * points to a view inside the tree returned by getRoot.
 */
public final class ViewClazzDetailPracticeItemBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot; bind casts the passed view to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemPracticeCompleteCount;

  @NonNull
  public final ConstraintLayout itemPracticeContent;

  @NonNull
  public final TextView itemPracticeCourseTitle;

  /**
   * Held as a plain View because bind looks it up as View, so only View methods are available on
   * it without a further cast.
   */
  @NonNull
  public final View itemPracticeDivider;

  @NonNull
  public final TextView itemPracticeSplitTime;

  @NonNull
  public final TextView itemPracticeUnitMeta;

  @NonNull
  public final TextView itemPracticeUnitName;

  @NonNull
  public final LinearLayout itemPracticeUnitNotice;

  @NonNull
  public final ImageView itemPracticeUnitNoticeImg;

  @NonNull
  public final TextView itemPracticeUnitNoticeText;

  @NonNull
  public final LinearLayout itemPracticeUnitRecall;

  @NonNull
  public final ImageView itemPracticeUnitRecallImg;

  @NonNull
  public final TextView itemPracticeUnitRecallText;

  @NonNull
  public final TextView itemPracticeUnitTime;

  /**
   * Stores the views as given with no checks of its own; bind is the only caller and passes them
   * only after its null tests.
   */
  private ViewClazzDetailPracticeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemPracticeCompleteCount, @NonNull ConstraintLayout itemPracticeContent,
      @NonNull TextView itemPracticeCourseTitle, @NonNull View itemPracticeDivider,
      @NonNull TextView itemPracticeSplitTime, @NonNull TextView itemPracticeUnitMeta,
      @NonNull TextView itemPracticeUnitName, @NonNull LinearLayout itemPracticeUnitNotice,
      @NonNull ImageView itemPracticeUnitNoticeImg, @NonNull TextView itemPracticeUnitNoticeText,
      @NonNull LinearLayout itemPracticeUnitRecall, @NonNull ImageView itemPracticeUnitRecallImg,
      @NonNull TextView itemPracticeUnitRecallText, @NonNull TextView itemPracticeUnitTime) {
    this.rootView = rootView;
    this.itemPracticeCompleteCount = itemPracticeCompleteCount;
    this.itemPracticeContent = itemPracticeContent;
    this.itemPracticeCourseTitle = itemPracticeCourseTitle;
    this.itemPracticeDivider = itemPracticeDivider;
    this.itemPracticeSplitTime = itemPracticeSplitTime;
    this.itemPracticeUnitMeta = itemPracticeUnitMeta;
    this.itemPracticeUnitName = itemPracticeUnitName;
    this.itemPracticeUnitNotice = itemPracticeUnitNotice;
    this.itemPracticeUnitNoticeImg = itemPracticeUnitNoticeImg;
    this.itemPracticeUnitNoticeText = itemPracticeUnitNoticeText;
    this.itemPracticeUnitRecall = itemPracticeUnitRecall;
    this.itemPracticeUnitRecallImg = itemPracticeUnitRecallImg;
    this.itemPracticeUnitRecallText = itemPracticeUnitRecallText;
    this.itemPracticeUnitTime = itemPracticeUnitTime;
  }

  /**
   * Returns the same root on every call; callers that inflated without attaching must add this
   * view to their own container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must place getRoot itself.
   */
  @NonNull
  public static ViewClazzDetailPracticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ViewClazzDetailPracticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets it build layout params for the
    // parent's type, and it keeps the returned view equal to the layout root; with attachToRoot
    // true the inflater would return parent instead, and bind would cast and search the wrong
    // view.
    View root = inflater.inflate(R.layout.view_clazz_detail_practice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as that root is a ConstraintLayout holding
   * all fourteen ids; the lookups run in a fixed order and none are skipped on success.
   */
  @NonNull
  public static ViewClazzDetailPracticeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup break straight to the error code after it, skipping
    // the constructor call; only a full pass through the block returns.
    missingId: {
      // For example, if the content layout were absent, the next lookup would leave id at
      // item_practice_content when it breaks, and the complete-count view already found would be
      // discarded.
      id = R.id.item_practice_complete_count;
      TextView itemPracticeCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeCompleteCount == null) {
        break missingId;
      }

      id = R.id.item_practice_content;
      ConstraintLayout itemPracticeContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeContent == null) {
        break missingId;
      }

      id = R.id.item_practice_course_title;
      TextView itemPracticeCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeCourseTitle == null) {
        break missingId;
      }

      id = R.id.item_practice_divider;
      View itemPracticeDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeDivider == null) {
        break missingId;
      }

      id = R.id.item_practice_split_time;
      TextView itemPracticeSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeSplitTime == null) {
        break missingId;
      }

      id = R.id.item_practice_unit_meta;
      TextView itemPracticeUnitMeta = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeUnitMeta == null) {
        break missingId;
      }

      id = R.id.item_practice_unit_name;
      TextView itemPracticeUnitName = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeUnitName == null) {
        break missingId;
      }

      id = R.id.item_practice_unit_notice;
      LinearLayout itemPracticeUnitNotice = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeUnitNotice == null) {
        break missingId;
      }

      id = R.id.item_practice_unit_notice_img;
      ImageView itemPracticeUnitNoticeImg = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeUnitNoticeImg == null) {
        break missingId;
      }

      id = R.id.item_practice_unit_notice_text;
      TextView itemPracticeUnitNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeUnitNoticeText == null) {
        break missingId;
      }

      id = R.id.item_practice_unit_recall;
      LinearLayout itemPracticeUnitRecall = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeUnitRecall == null) {
        break missingId;
      }

      id = R.id.item_practice_unit_recall_img;
      ImageView itemPracticeUnitRecallImg = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeUnitRecallImg == null) {
        break missingId;
      }

      id = R.id.item_practice_unit_recall_text;
      TextView itemPracticeUnitRecallText = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeUnitRecallText == null) {
        break missingId;
      }

      id = R.id.item_practice_unit_time;
      TextView itemPracticeUnitTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeUnitTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every field of the new
      // binding is set.
      return new ViewClazzDetailPracticeItemBinding((ConstraintLayout) rootView,
          itemPracticeCompleteCount, itemPracticeContent, itemPracticeCourseTitle,
          itemPracticeDivider, itemPracticeSplitTime, itemPracticeUnitMeta, itemPracticeUnitName,
          itemPracticeUnitNotice, itemPracticeUnitNoticeImg, itemPracticeUnitNoticeText,
          itemPracticeUnitRecall, itemPracticeUnitRecallImg, itemPracticeUnitRecallText,
          itemPracticeUnitTime);
    }
    // id still holds the lookup that failed; getResourceName turns it into the package:type/entry
    // form used in the message, and throws Resources.NotFoundException itself if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException instead of returning a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
