/*
 * Connects the student-info activity's fields to its layout's views and sends clicks on the
 * recharge button to the activity's rechargeVisa method. Most views are stored straight onto the
 * activity. The recharge button is also kept privately so unbind can detach its listener after the
 * activity's fields are cleared. unbind does this teardown exactly once and throws on a second
 * call.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

public class ClazzStudentInfoActivity_ViewBinding implements Unbinder {

  private ClazzStudentInfoActivity target;

  /**
   * Private copy of the recharge button, needed by unbind because target.btnVisaRecharge is nulled
   * before the listener is removed.
   */
  private View btnVisaRechargeClickView;

  /**
   * Searches from the window's decor view, so it requires the content view to be set already.
   */
  public ClazzStudentInfoActivity_ViewBinding(ClazzStudentInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listener captures it. Any missing id or mismatched view type
   * throws IllegalStateException and ends binding there.
   */
  public ClazzStudentInfoActivity_ViewBinding(final ClazzStudentInfoActivity target, View source) {
    this.target = target;

    target.roundAvatar = Utils.findRequiredViewAsType(source, R.id.round_avatar, "field 'roundAvatar'", ImageView.class);
    target.englishName = Utils.findRequiredViewAsType(source, R.id.english_name, "field 'englishName'", ViewDisplayInfoClickableNoArrow.class);
    target.chineseName = Utils.findRequiredViewAsType(source, R.id.chinese_name, "field 'chineseName'", ViewDisplayInfoClickableNoArrow.class);
    target.studentPhoneNum = Utils.findRequiredViewAsType(source, R.id.item_student_phone_num, "field 'studentPhoneNum'", ViewDisplayInfoClickableNoArrow.class);
    target.buttonClazzName = Utils.findRequiredViewAsType(source, R.id.button_clazz_name, "field 'buttonClazzName'", ViewDisplayInfoClickableNoArrow.class);
    target.buttonStudentPasswordId = Utils.findRequiredViewAsType(source, R.id.button_student_passwordId, "field 'buttonStudentPasswordId'", ViewDisplayInfoClickableNoArrow.class);
    target.addOnVipLayouts = Utils.findRequiredViewAsType(source, R.id.add_on_vip_layouts, "field 'addOnVipLayouts'", LinearLayout.class);
    // Found untyped first so the one View can be both cast to Button for the field and given the
    // listener.
    View viewBtnVisaRecharge = Utils.findRequiredView(source, R.id.btn_visa_recharge, "field 'btnVisaRecharge' and method 'rechargeVisa'");
    target.btnVisaRecharge = Utils.castView(viewBtnVisaRecharge, R.id.btn_visa_recharge, "field 'btnVisaRecharge'", Button.class);
    btnVisaRechargeClickView = viewBtnVisaRecharge;
    // Debouncing drops repeated taps that arrive before the listener re-enables, so rechargeVisa
    // is not called twice by one quick double tap.
    viewBtnVisaRecharge.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rechargeVisa();
      }
    });
    target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
    target.parentLayoutContainer = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayoutContainer'", LinearLayout.class);
    target.studentInfoFreeVisa = Utils.findRequiredViewAsType(source, R.id.student_info_free_visa, "field 'studentInfoFreeVisa'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target up front makes a second unbind throw.
    ClazzStudentInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.roundAvatar = null;
    target.englishName = null;
    target.chineseName = null;
    target.studentPhoneNum = null;
    target.buttonClazzName = null;
    target.buttonStudentPasswordId = null;
    target.addOnVipLayouts = null;
    target.btnVisaRecharge = null;
    target.parentTitle = null;
    target.parentLayoutContainer = null;
    target.studentInfoFreeVisa = null;

    // Detaching the listener releases its captured reference to the activity.
    btnVisaRechargeClickView.setOnClickListener(null);
    btnVisaRechargeClickView = null;
  }
}
