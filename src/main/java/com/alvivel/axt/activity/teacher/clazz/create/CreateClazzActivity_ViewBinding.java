/*
 * Binds the class-creation form of CreateClazzActivity: type and level rows, school, grade and
 * choose-class rows, a name-input layout and a counted edit text. The school, grade and
 * choose-class rows, the edit text and the title bar's right layout get debounced listeners. These
 * call clazzSchoolClick, clazzGradeClick, clazzChooseClazzClick, inputClazzNameClick and
 * jumpToNextStep, each passing the clicked view. The five clickable views are kept in fields so
 * unbind can detach their listeners after nulling the target's seven view fields. unbind runs
 * once, and a second call throws.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.EditTextWithCountInput;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

public class CreateClazzActivity_ViewBinding implements Unbinder {
  private CreateClazzActivity target;

  private View view7f090251;

  private View view7f09024c;

  private View view7f09024b;

  private View view7f0904d3;

  private View view7f090792;

  public CreateClazzActivity_ViewBinding(CreateClazzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateClazzActivity_ViewBinding(final CreateClazzActivity target, View source) {
    this.target = target;

    View view;
    // The type and level rows get no click handlers here, so taps on them reach no target method
    // through this binding.
    target.buttonClazzType = Utils.findRequiredViewAsType(source, R.id.button_clazz_type, "field 'buttonClazzType'", ViewDisplayInfoClickableNoArrow.class);
    target.buttonClazzLevel = Utils.findRequiredViewAsType(source, R.id.button_clazz_level, "field 'buttonClazzLevel'", ViewDisplayInfoClickableNoArrow.class);
    view = Utils.findRequiredView(source, R.id.button_clazz_school, "field 'buttonClazzSchool' and method 'clazzSchoolClick'");
    target.buttonClazzSchool = Utils.castView(view, R.id.button_clazz_school, "field 'buttonClazzSchool'", ViewDisplayInfoClickableNoArrow.class);
    view7f090251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clazzSchoolClick(p0);
      }
    });
    // For views that are both a field and a click source, the untyped reference from
    // findRequiredView is kept for the listener and for unbind. The typed result of castView goes
    // on the target.
    view = Utils.findRequiredView(source, R.id.button_clazz_grade, "field 'buttonClazzGrade' and method 'clazzGradeClick'");
    target.buttonClazzGrade = Utils.castView(view, R.id.button_clazz_grade, "field 'buttonClazzGrade'", ViewDisplayInfoClickableNoArrow.class);
    view7f09024c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clazzGradeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_clazz_choose_clazz, "field 'buttonClazzChooseClazz' and method 'clazzChooseClazzClick'");
    target.buttonClazzChooseClazz = Utils.castView(view, R.id.button_clazz_choose_clazz, "field 'buttonClazzChooseClazz'", ViewDisplayInfoClickableNoArrow.class);
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clazzChooseClazzClick(p0);
      }
    });
    target.buttonClazzNameInput = Utils.findRequiredViewAsType(source, R.id.button_clazz_name_input, "field 'buttonClazzNameInput'", LinearLayout.class);
    // The edit text also gets a click listener, so a tap on the input itself reaches
    // inputClazzNameClick.
    view = Utils.findRequiredView(source, R.id.et_for_edit, "field 'etForEdit' and method 'inputClazzNameClick'");
    target.etForEdit = Utils.castView(view, R.id.et_for_edit, "field 'etForEdit'", EditTextWithCountInput.class);
    view7f0904d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputClazzNameClick(p0);
      }
    });
    // lib_title_right_layout is bound only for jumpToNextStep, and the target has no field for it.
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'jumpToNextStep'");
    view7f090792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToNextStep(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateClazzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonClazzType = null;
    target.buttonClazzLevel = null;
    target.buttonClazzSchool = null;
    target.buttonClazzGrade = null;
    target.buttonClazzChooseClazz = null;
    target.buttonClazzNameInput = null;
    target.etForEdit = null;

    // Each listener is set to null so a view outliving the activity no longer holds the anonymous
    // listener, which captures target.
    view7f090251.setOnClickListener(null);
    view7f090251 = null;
    view7f09024c.setOnClickListener(null);
    view7f09024c = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f090792.setOnClickListener(null);
    view7f090792 = null;
  }
}
