/*
 * Inflates the activity_student_homework_detail layout, or wraps a root already built from it, and
 * holds typed references to its RelativeLayout root and nine views beneath it, among them the
 * scroll view, the student name and avatar, the homework item and the finish-rate view. Control
 * runs from inflate to bind to the private constructor. bind checks nine ids in a fixed sequence
 * and stops at the first one absent, throwing NullPointerException with that id's resource name.
 * The root is held twice: as the private rootView that getRoot returns, and as the public
 * rlStudentHomeworkDetail.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;
import com.alvivel.axt.view.homeworkstudentlist.FinishRateAndScoreView;
import com.alvivel.axt.view.homeworkstudentlist.HomeworkItemView;

public final class ActivityStudentHomeworkDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FinishRateAndScoreView finishView;

  @NonNull
  public final LinearLayout homeworkContent;

  @NonNull
  public final HomeworkItemView homeworkItem;

  @NonNull
  public final ConstraintLayout mainPage;

  /**
   * Same object as rootView; it needs no lookup, so it can never be reported as missing.
   */
  @NonNull
  public final RelativeLayout rlStudentHomeworkDetail;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ConstraintLayout studentInfo;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final RoundAvatarWithCornerIcon studentRoundIcon;

  /**
   * Receives views that bind has already found non-null; because the constructor is private,
   * instances come only through bind.
   */
  private ActivityStudentHomeworkDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FinishRateAndScoreView finishView, @NonNull LinearLayout homeworkContent,
      @NonNull HomeworkItemView homeworkItem, @NonNull ConstraintLayout mainPage,
      @NonNull RelativeLayout rlStudentHomeworkDetail, @NonNull ScrollView scrollView,
      @NonNull View separatorView, @NonNull ConstraintLayout studentInfo,
      @NonNull TextView studentName, @NonNull RoundAvatarWithCornerIcon studentRoundIcon) {
    this.rootView = rootView;
    this.finishView = finishView;
    this.homeworkContent = homeworkContent;
    this.homeworkItem = homeworkItem;
    this.mainPage = mainPage;
    this.rlStudentHomeworkDetail = rlStudentHomeworkDetail;
    this.scrollView = scrollView;
    this.separatorView = separatorView;
    this.studentInfo = studentInfo;
    this.studentName = studentName;
    this.studentRoundIcon = studentRoundIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityStudentHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if given, only supplies layout params. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_student_homework_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentHomeworkDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    // The lookup order decides which id the message names. With both homework_item and
    // student_name absent, the search stops at homework_item and reports that one.
    missingId: {
      id = R.id.finish_view;
      FinishRateAndScoreView finishView = ViewBindings.findChildViewById(rootView, id);
      if (finishView == null) {
        break missingId;
      }

      id = R.id.homework_content;
      LinearLayout homeworkContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkContent == null) {
        break missingId;
      }

      id = R.id.homework_item;
      HomeworkItemView homeworkItem = ViewBindings.findChildViewById(rootView, id);
      if (homeworkItem == null) {
        break missingId;
      }

      id = R.id.main_page;
      ConstraintLayout mainPage = ViewBindings.findChildViewById(rootView, id);
      if (mainPage == null) {
        break missingId;
      }

      // The root is cast after the first four lookups succeed. A root that is not a RelativeLayout
      // but also lacks finish_view therefore fails with the missing-view NullPointerException, not
      // a ClassCastException.
      RelativeLayout rlStudentHomeworkDetail = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.student_info;
      ConstraintLayout studentInfo = ViewBindings.findChildViewById(rootView, id);
      if (studentInfo == null) {
        break missingId;
      }

      id = R.id.student_name;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.student_round_icon;
      RoundAvatarWithCornerIcon studentRoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (studentRoundIcon == null) {
        break missingId;
      }

      return new ActivityStudentHomeworkDetailBinding((RelativeLayout) rootView, finishView,
          homeworkContent, homeworkItem, mainPage, rlStudentHomeworkDetail, scrollView,
          separatorView, studentInfo, studentName, studentRoundIcon);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, for example
    // ending in id/scroll_view, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
