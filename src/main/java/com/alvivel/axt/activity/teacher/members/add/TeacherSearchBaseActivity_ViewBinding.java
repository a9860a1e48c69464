/*
 * Binds the search screen's seven views onto the activity and forwards taps on the phone-list
 * image to the activity's setPhoneList, which takes no view argument. Lookups run in field order,
 * and the first missing or mistyped view aborts construction with an exception. unbind clears the
 * same fields, removes the listener, and may run only once per instance; a repeat call throws.
 */
package com.alvivel.axt.activity.teacher.members.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class TeacherSearchBaseActivity_ViewBinding implements Unbinder {
  private TeacherSearchBaseActivity target;

  /**
   * Holds the untyped phone-list view used for the click binding, so unbind can clear its listener
   * after the activity's phoneList field is set to null.
   */
  private View phoneListView;

  public TeacherSearchBaseActivity_ViewBinding(TeacherSearchBaseActivity target) {
    // The decor view covers the whole window, so this works only once the activity's layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherSearchBaseActivity_ViewBinding(
      final TeacherSearchBaseActivity target, View source) {
    this.target = target;

    target.searchWhat = Utils.findRequiredViewAsType(source, R.id.search_what, "field 'searchWhat'", TextView.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchBtn'", Button.class);
    target.bottomLayout =
        Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.inventedText = Utils.findRequiredViewAsType(source, R.id.invented_text, "field 'inventedText'", TextView.class);
    target.invitedMembersLayout =
        Utils.findRequiredViewAsType(source, R.id.invented_layout, "field 'invitedMembersLayout'", LinearLayout.class);
    // Found first as a plain View and cast separately, because this one lookup serves both the
    // ImageView field and the click listener.
    View view =
        Utils.findRequiredView(source, R.id.phone_list, "field 'phoneList' and method 'setPhoneList'");
    target.phoneList = Utils.castView(view, R.id.phone_list, "field 'phoneList'", ImageView.class);
    phoneListView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            // The listener ignores the clicked view and calls setPhoneList with no arguments;
            // rapid repeat taps are dropped by the debouncing base class.
            target.setPhoneList();
          }
        });
  }

  @Override
  public void unbind() {
    TeacherSearchBaseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.searchWhat = null;
    target.searchInput = null;
    target.searchBtn = null;
    target.bottomLayout = null;
    target.inventedText = null;
    target.invitedMembersLayout = null;
    target.phoneList = null;

    // The listener captures target, so it must be removed here; otherwise the view would keep
    // calling setPhoneList on the unbound activity.
    phoneListView.setOnClickListener(null);
    phoneListView = null;
  }
}
