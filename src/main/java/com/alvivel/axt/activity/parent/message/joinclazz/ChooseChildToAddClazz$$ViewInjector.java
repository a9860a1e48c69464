/*
 * Binds the views of ChooseChildToAddClazz. The MainFrameActivity bindings are applied first. Then
 * the children container is stored in its field, and a click on the title bar's right layout calls
 * goToJoinClazz. reset undoes the field binding.
 */
package com.alvivel.axt.activity.parent.message.joinclazz;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class ChooseChildToAddClazz$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseChildToAddClazz target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.no_clazz_children_container);
    // A missing required view stops binding with an IllegalStateException instead of leaving the
    // field null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.no_clazz_children_container + "' for field 'noClazzChildrenContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noClazzChildrenContainer = (LinearLayout) view;
    view = finder.findById(source, R.id.lib_title_right_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.lib_title_right_layout + "' for method 'goToJoinClazz' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The right title layout is not kept in a field here; only its click listener is set.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.goToJoinClazz();
      }
    });
  }

  public static void reset(ChooseChildToAddClazz target) {
    // The parent bindings are cleared first, then this class's one field; the click listener set
    // in inject stays on the view.
    MainFrameActivity$$ViewInjector.reset(target);

    target.noClazzChildrenContainer = null;
  }
}
