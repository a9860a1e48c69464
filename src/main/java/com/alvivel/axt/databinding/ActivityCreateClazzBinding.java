/*
 * Gives typed access to the views of the activity_create_clazz layout, so callers need not look
 * each one up by id. Both inflate methods build the view tree and pass its root to bind. bind
 * resolves every required child first and only then calls the private constructor, so each public
 * field is set once and is non-null for the life of the binding. If the root lacks any listed id,
 * no binding is returned and bind throws.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.EditTextWithCountInput;
import com.alvivel.axt.view.text.ViewDisplayValueLeft;

public final class ActivityCreateClazzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewDisplayValueLeft buttonClazzChooseClazz;

  @NonNull
  public final ViewDisplayValueLeft buttonClazzGrade;

  @NonNull
  public final ViewDisplayValueLeft buttonClazzLevel;

  @NonNull
  public final LinearLayout buttonClazzNameInput;

  @NonNull
  public final ViewDisplayValueLeft buttonClazzSchool;

  @NonNull
  public final ViewDisplayValueLeft buttonClazzType;

  @NonNull
  public final EditTextWithCountInput etForEdit;

  /**
   * Not found by id. bind stores the root view itself here, so this field and getRoot() always
   * refer to one view.
   */
  @NonNull
  public final LinearLayout llCreateClazz;

  @NonNull
  public final TextView menuText;

  private ActivityCreateClazzBinding(@NonNull LinearLayout rootView,
      @NonNull ViewDisplayValueLeft buttonClazzChooseClazz,
      @NonNull ViewDisplayValueLeft buttonClazzGrade, @NonNull ViewDisplayValueLeft buttonClazzLevel,
      @NonNull LinearLayout buttonClazzNameInput, @NonNull ViewDisplayValueLeft buttonClazzSchool,
      @NonNull ViewDisplayValueLeft buttonClazzType, @NonNull EditTextWithCountInput etForEdit,
      @NonNull LinearLayout llCreateClazz, @NonNull TextView menuText) {
    this.rootView = rootView;
    this.buttonClazzChooseClazz = buttonClazzChooseClazz;
    this.buttonClazzGrade = buttonClazzGrade;
    this.buttonClazzLevel = buttonClazzLevel;
    this.buttonClazzNameInput = buttonClazzNameInput;
    this.buttonClazzSchool = buttonClazzSchool;
    this.buttonClazzType = buttonClazzType;
    this.etForEdit = etForEdit;
    this.llCreateClazz = llCreateClazz;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateClazzBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // parent. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. Passing parent still lets the root get layout params generated from it. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_clazz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateClazzBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id holding the first
    // view that was not found. Lookups run in field order and stop at the first miss, so later
    // views are never searched.
    missingId: {
      id = R.id.button_clazz_choose_clazz;
      ViewDisplayValueLeft buttonClazzChooseClazz = ViewBindings.findChildViewById(rootView, id);
      if (buttonClazzChooseClazz == null) {
        break missingId;
      }

      id = R.id.button_clazz_grade;
      ViewDisplayValueLeft buttonClazzGrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonClazzGrade == null) {
        break missingId;
      }

      id = R.id.button_clazz_level;
      ViewDisplayValueLeft buttonClazzLevel = ViewBindings.findChildViewById(rootView, id);
      if (buttonClazzLevel == null) {
        break missingId;
      }

      id = R.id.button_clazz_name_input;
      LinearLayout buttonClazzNameInput = ViewBindings.findChildViewById(rootView, id);
      if (buttonClazzNameInput == null) {
        break missingId;
      }

      id = R.id.button_clazz_school;
      ViewDisplayValueLeft buttonClazzSchool = ViewBindings.findChildViewById(rootView, id);
      if (buttonClazzSchool == null) {
        break missingId;
      }

      id = R.id.button_clazz_type;
      ViewDisplayValueLeft buttonClazzType = ViewBindings.findChildViewById(rootView, id);
      if (buttonClazzType == null) {
        break missingId;
      }

      id = R.id.et_for_edit;
      EditTextWithCountInput etForEdit = ViewBindings.findChildViewById(rootView, id);
      if (etForEdit == null) {
        break missingId;
      }

      // A cast, not a lookup. A root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view error below.
      LinearLayout llCreateClazz = (LinearLayout) rootView;

      id = R.id.menuText;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      return new ActivityCreateClazzBinding((LinearLayout) rootView, buttonClazzChooseClazz,
          buttonClazzGrade, buttonClazzLevel, buttonClazzNameInput, buttonClazzSchool,
          buttonClazzType, etForEdit, llCreateClazz, menuText);
    }
    // Reached only through a break. For example, if the three earlier button views exist but
    // button_clazz_name_input does not, id still holds that id, and the message ends with its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
