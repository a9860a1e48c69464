/*
 * Holds typed references to the views of the activity_custom_task_student_result layout. inflate
 * inflates the layout and passes its root to bind, which looks up each required child in a fixed
 * order and throws on the first one absent. Only a complete set of views reaches the private
 * constructor, so every public field is non-null. The layout's root LinearLayout is kept twice: in
 * the private rootView_ returned by getRoot, and in the public rootView field.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.customtask.view.StudentAnswerLayout;
import com.alvivel.axt.customtask.view.TeacherMarkLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCustomTaskStudentResultBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same LinearLayout as the public rootView field, since bind fills
   * both from casts of the same view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final NestedScrollView answerMarkContainer;

  @NonNull
  public final Button btnMark;

  @NonNull
  public final TextView clazzName;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final TextView customTaskDelayMark;

  /**
   * Guideline is a ConstraintLayout helper that positions other views and is not drawn, yet bind
   * still requires it to be present.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Group gotoMarkGroup;

  @NonNull
  public final View markDivider;

  @NonNull
  public final TextView nextStudent;

  @NonNull
  public final TextView prevStudent;

  /**
   * Not a looked-up child: bind casts the root view into this field, so it is the object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final StudentAnswerLayout studentAnswer;

  /**
   * CircleImageView comes from the hdodenhof library; bind's lookup fails with ClassCastException
   * if the view with this id has another type.
   */
  @NonNull
  public final CircleImageView studentAvatar;

  @NonNull
  public final View studentInfoBg;

  @NonNull
  public final View studentInfoBottomAnchor;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final ConstraintLayout studentSwitcher;

  @NonNull
  public final View studentSwitcherDivider;

  @NonNull
  public final TeacherMarkLayout teacherMark;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Private, so only bind creates instances; the first and twelfth arguments receive the same
   * object.
   */
  private ActivityCustomTaskStudentResultBinding(@NonNull LinearLayout rootView_,
      @NonNull NestedScrollView answerMarkContainer, @NonNull Button btnMark,
      @NonNull TextView clazzName, @NonNull TextView currentPosition,
      @NonNull TextView customTaskDelayMark, @NonNull Guideline endGuideline,
      @NonNull Group gotoMarkGroup, @NonNull View markDivider, @NonNull TextView nextStudent,
      @NonNull TextView prevStudent, @NonNull LinearLayout rootView,
      @NonNull Guideline startGuideline, @NonNull StudentAnswerLayout studentAnswer,
      @NonNull CircleImageView studentAvatar, @NonNull View studentInfoBg,
      @NonNull View studentInfoBottomAnchor, @NonNull TextView studentName,
      @NonNull ConstraintLayout studentSwitcher, @NonNull View studentSwitcherDivider,
      @NonNull TeacherMarkLayout teacherMark, @NonNull Guideline topGuideline) {
    this.rootView_ = rootView_;
    this.answerMarkContainer = answerMarkContainer;
    this.btnMark = btnMark;
    this.clazzName = clazzName;
    this.currentPosition = currentPosition;
    this.customTaskDelayMark = customTaskDelayMark;
    this.endGuideline = endGuideline;
    this.gotoMarkGroup = gotoMarkGroup;
    this.markDivider = markDivider;
    this.nextStudent = nextStudent;
    this.prevStudent = prevStudent;
    this.rootView = rootView;
    this.startGuideline = startGuideline;
    this.studentAnswer = studentAnswer;
    this.studentAvatar = studentAvatar;
    this.studentInfoBg = studentInfoBg;
    this.studentInfoBottomAnchor = studentInfoBottomAnchor;
    this.studentName = studentName;
    this.studentSwitcher = studentSwitcher;
    this.studentSwitcherDivider = studentSwitcherDivider;
    this.teacherMark = teacherMark;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCustomTaskStudentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTaskStudentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the layout root rather than parent. When
    // attachToParent is true, the root is added in the next step, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_custom_task_student_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root added in the previous step stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTaskStudentResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // of the block and its resource name is reported.
    int id;
    missingId: {
      id = R.id.answer_mark_container;
      NestedScrollView answerMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerMarkContainer == null) {
        break missingId;
      }

      id = R.id.btn_mark;
      // Lookups run in alphabetical order of id, which fixes the id reported when several are
      // absent: with both btn_mark and teacher_mark missing, this lookup breaks first and only
      // btn_mark is named.
      Button btnMark = ViewBindings.findChildViewById(rootView, id);
      if (btnMark == null) {
        break missingId;
      }

      id = R.id.clazz_name;
      TextView clazzName = ViewBindings.findChildViewById(rootView, id);
      if (clazzName == null) {
        break missingId;
      }

      id = R.id.current_position;
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.custom_task_delay_mark;
      TextView customTaskDelayMark = ViewBindings.findChildViewById(rootView, id);
      if (customTaskDelayMark == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.goto_mark_group;
      Group gotoMarkGroup = ViewBindings.findChildViewById(rootView, id);
      if (gotoMarkGroup == null) {
        break missingId;
      }

      id = R.id.mark_divider;
      View markDivider = ViewBindings.findChildViewById(rootView, id);
      if (markDivider == null) {
        break missingId;
      }

      id = R.id.next_student;
      TextView nextStudent = ViewBindings.findChildViewById(rootView, id);
      if (nextStudent == null) {
        break missingId;
      }

      id = R.id.prev_student;
      TextView prevStudent = ViewBindings.findChildViewById(rootView, id);
      if (prevStudent == null) {
        break missingId;
      }

      // The root fills the public rootView field through this cast, which runs only after the
      // lookups above succeed. A root that is not a LinearLayout then fails with
      // ClassCastException, while an earlier missing child is reported first as a
      // NullPointerException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.student_answer;
      StudentAnswerLayout studentAnswer = ViewBindings.findChildViewById(rootView, id);
      if (studentAnswer == null) {
        break missingId;
      }

      id = R.id.student_avatar;
      CircleImageView studentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (studentAvatar == null) {
        break missingId;
      }

      id = R.id.student_info_bg;
      View studentInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (studentInfoBg == null) {
        break missingId;
      }

      id = R.id.student_info_bottom_anchor;
      View studentInfoBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (studentInfoBottomAnchor == null) {
        break missingId;
      }

      id = R.id.student_name;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.student_switcher;
      ConstraintLayout studentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (studentSwitcher == null) {
        break missingId;
      }

      id = R.id.student_switcher_divider;
      View studentSwitcherDivider = ViewBindings.findChildViewById(rootView, id);
      if (studentSwitcherDivider == null) {
        break missingId;
      }

      id = R.id.teacher_mark;
      TeacherMarkLayout teacherMark = ViewBindings.findChildViewById(rootView, id);
      if (teacherMark == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for rootView_, so
      // rootView_ and rootLayout are one object.
      return new ActivityCustomTaskStudentResultBinding((LinearLayout) rootView,
          answerMarkContainer, btnMark, clazzName, currentPosition, customTaskDelayMark, endGuideline,
          gotoMarkGroup, markDivider, nextStudent, prevStudent, rootLayout, startGuideline,
          studentAnswer, studentAvatar, studentInfoBg, studentInfoBottomAnchor, studentName,
          studentSwitcher, studentSwitcherDivider, teacherMark, topGuideline);
    }
    // id still holds the value set just before the failing lookup; getResourceName turns it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
