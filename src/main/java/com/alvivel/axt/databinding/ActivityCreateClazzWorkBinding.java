/*
 * Gives typed access to the views of the activity_create_clazz_work layout, whose root is a
 * ScrollView. The inflate methods create the tree and pass its root to bind. bind resolves each
 * required child in field order and builds the binding only when all are present, so every public
 * field is non-null. A root missing any listed id makes bind throw, naming the first id that could
 * not be found.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

public final class ActivityCreateClazzWorkBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ViewDisplayInfoClickable examDateEdit;

  @NonNull
  public final ViewDisplayInfoClickable examNameEdit;

  @NonNull
  public final ViewDisplayInfoClickable examTypeEdit;

  /**
   * Not looked up by id. bind assigns the root itself here, so this field and getRoot() are the
   * same ScrollView.
   */
  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final TextView notifyBySmsText;

  /**
   * Typed as the framework android.widget.Switch, so the layout's view with this id must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Switch notifyParentsSwitch;

  @NonNull
  public final TextView scoreListTitle;

  /**
   * Found by id like the other children, so it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final LinearLayout studentScoreLayout;

  private ActivityCreateClazzWorkBinding(@NonNull ScrollView rootView,
      @NonNull ViewDisplayInfoClickable examDateEdit,
      @NonNull ViewDisplayInfoClickable examNameEdit,
      @NonNull ViewDisplayInfoClickable examTypeEdit, @NonNull ScrollView mainLayout,
      @NonNull TextView notifyBySmsText, @NonNull Switch notifyParentsSwitch,
      @NonNull TextView scoreListTitle, @NonNull LinearLayout scrollContainer,
      @NonNull LinearLayout studentScoreLayout) {
    this.rootView = rootView;
    this.examDateEdit = examDateEdit;
    this.examNameEdit = examNameEdit;
    this.examTypeEdit = examTypeEdit;
    this.mainLayout = mainLayout;
    this.notifyBySmsText = notifyBySmsText;
    this.notifyParentsSwitch = notifyParentsSwitch;
    this.scoreListTitle = scoreListTitle;
    this.scrollContainer = scrollContainer;
    this.studentScoreLayout = studentScoreLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateClazzWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. Nothing gives the root parent layout params,
    // and the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateClazzWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the layout's root comes back and can be bound.
    // parent is still passed for layout params, and a true attachToParent adds the root by hand,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_create_clazz_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateClazzWorkBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup. A break therefore leaves the id of the first view
    // that was not found, and the search stops there.
    missingId: {
      id = R.id.exam_date_edit;
      ViewDisplayInfoClickable examDateEdit = ViewBindings.findChildViewById(rootView, id);
      if (examDateEdit == null) {
        break missingId;
      }

      id = R.id.exam_name_edit;
      ViewDisplayInfoClickable examNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (examNameEdit == null) {
        break missingId;
      }

      id = R.id.exam_type_edit;
      ViewDisplayInfoClickable examTypeEdit = ViewBindings.findChildViewById(rootView, id);
      if (examTypeEdit == null) {
        break missingId;
      }

      // A cast of the root rather than a search. A root that is not a ScrollView throws
      // ClassCastException here instead of the missing-view error.
      ScrollView mainLayout = (ScrollView) rootView;

      id = R.id.notify_by_sms_text;
      TextView notifyBySmsText = ViewBindings.findChildViewById(rootView, id);
      if (notifyBySmsText == null) {
        break missingId;
      }

      id = R.id.notify_parents_switch;
      Switch notifyParentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifyParentsSwitch == null) {
        break missingId;
      }

      id = R.id.score_list_title;
      TextView scoreListTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreListTitle == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.student_score_layout;
      LinearLayout studentScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentScoreLayout == null) {
        break missingId;
      }

      // Only reached once all seven id lookups have returned views. rootView is passed both as the
      // root and as mainLayout.
      return new ActivityCreateClazzWorkBinding((ScrollView) rootView, examDateEdit, examNameEdit,
          examTypeEdit, mainLayout, notifyBySmsText, notifyParentsSwitch, scoreListTitle,
          scrollContainer, studentScoreLayout);
    }
    // Reached only through a break. For example, a layout that has the three exam views but not
    // notify_by_sms_text fails with notify_by_sms_text's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
