/*
 * Binds the editor screen's views onto a TextEditorWithCommitActivity and clears them again.
 * inject first calls the MainFrameActivity binder so the inherited views are set. It then looks up
 * each of its three ids in source, throws IllegalStateException naming the field when a view is
 * absent, and casts the view to the field's type. reset follows the same pattern, calling the
 * parent binder before nulling the three fields.
 */
package com.alvivel.axt.activity.tools;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class TextEditorWithCommitActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.tools.TextEditorWithCommitActivity target, Object source) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.edit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231158' for field 'edit' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view found under this id but of another class fails the cast with ClassCastException, not
    // with the missing-view exception.
    target.edit = (android.widget.EditText) view;
    view = finder.findById(source, R.id.notice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231556' for field 'notice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.notice = (android.widget.TextView) view;
    view = finder.findById(source, R.id.text_num);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231991' for field 'text_num' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text_num = (android.widget.TextView) view;
  }

  public static void reset(com.alvivel.axt.activity.tools.TextEditorWithCommitActivity target) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);

    target.edit = null;
    target.notice = null;
    target.text_num = null;
  }
}
