/*
 * Inflates or wraps the lesson statistic notice layout, whose root is a ScrollView, and binds
 * twelve required text views: six labels and six content fields, numbered one to six. Both inflate
 * overloads hand the view to bind, which resolves every id or throws a NullPointerException naming
 * the first unresolved one. The fields are set once in the private constructor and never
 * reassigned.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class LessonStatisticNoticeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView noticeContent1;

  @NonNull
  public final TextView noticeContent2;

  @NonNull
  public final TextView noticeContent3;

  @NonNull
  public final TextView noticeContent4;

  @NonNull
  public final TextView noticeContent5;

  @NonNull
  public final TextView noticeContent6;

  @NonNull
  public final TextView noticeLabel1;

  @NonNull
  public final TextView noticeLabel2;

  @NonNull
  public final TextView noticeLabel3;

  @NonNull
  public final TextView noticeLabel4;

  @NonNull
  public final TextView noticeLabel5;

  @NonNull
  public final TextView noticeLabel6;

  /**
   * The parameters list all contents before all labels, matching the order in which bind resolves
   * them. Swapping two arguments of the same type would still compile and silently cross the
   * fields.
   */
  private LessonStatisticNoticeBinding(@NonNull ScrollView rootView,
      @NonNull TextView noticeContent1, @NonNull TextView noticeContent2,
      @NonNull TextView noticeContent3, @NonNull TextView noticeContent4,
      @NonNull TextView noticeContent5, @NonNull TextView noticeContent6,
      @NonNull TextView noticeLabel1, @NonNull TextView noticeLabel2,
      @NonNull TextView noticeLabel3, @NonNull TextView noticeLabel4,
      @NonNull TextView noticeLabel5, @NonNull TextView noticeLabel6) {
    this.rootView = rootView;
    this.noticeContent1 = noticeContent1;
    this.noticeContent2 = noticeContent2;
    this.noticeContent3 = noticeContent3;
    this.noticeContent4 = noticeContent4;
    this.noticeContent5 = noticeContent5;
    this.noticeContent6 = noticeContent6;
    this.noticeLabel1 = noticeLabel1;
    this.noticeLabel2 = noticeLabel2;
    this.noticeLabel3 = noticeLabel3;
    this.noticeLabel4 = noticeLabel4;
    this.noticeLabel5 = noticeLabel5;
    this.noticeLabel6 = noticeLabel6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonStatisticNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonStatisticNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attach false, inflate returns the
    // ScrollView itself. addView attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lesson_statistic_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonStatisticNoticeBinding bind(@NonNull View rootView) {
    int id;
    // All six content ids are looked up before any label id. A layout lacking both notice_content6
    // and notice_label1 therefore reports notice_content6, the first null found.
    missingId: {
      id = R.id.notice_content1;
      // A ScrollView holds a single direct child, so findChildViewById reaches each text view
      // through that child's subtree. A view under this id that is not a TextView throws
      // ClassCastException at this assignment.
      TextView noticeContent1 = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent1 == null) {
        break missingId;
      }

      id = R.id.notice_content2;
      TextView noticeContent2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent2 == null) {
        break missingId;
      }

      id = R.id.notice_content3;
      TextView noticeContent3 = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent3 == null) {
        break missingId;
      }

      id = R.id.notice_content4;
      TextView noticeContent4 = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent4 == null) {
        break missingId;
      }

      id = R.id.notice_content5;
      TextView noticeContent5 = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent5 == null) {
        break missingId;
      }

      id = R.id.notice_content6;
      TextView noticeContent6 = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent6 == null) {
        break missingId;
      }

      id = R.id.notice_label1;
      TextView noticeLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLabel1 == null) {
        break missingId;
      }

      id = R.id.notice_label2;
      TextView noticeLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLabel2 == null) {
        break missingId;
      }

      id = R.id.notice_label3;
      TextView noticeLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLabel3 == null) {
        break missingId;
      }

      id = R.id.notice_label4;
      TextView noticeLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLabel4 == null) {
        break missingId;
      }

      id = R.id.notice_label5;
      TextView noticeLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLabel5 == null) {
        break missingId;
      }

      id = R.id.notice_label6;
      TextView noticeLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLabel6 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, so the instance never holds a null
      // field.
      return new LessonStatisticNoticeBinding((ScrollView) rootView, noticeContent1, noticeContent2,
          noticeContent3, noticeContent4, noticeContent5, noticeContent6, noticeLabel1, noticeLabel2,
          noticeLabel3, noticeLabel4, noticeLabel5, noticeLabel6);
    }
    // Runs only after a break. The resource name of the failed id, in package:type/entry form, is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
