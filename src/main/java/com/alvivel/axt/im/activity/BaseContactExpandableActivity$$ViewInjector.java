/*
 * Binds the contact-selection screen's views on top of the bindings of its parent screen. It first
 * delegates to MainFrameActivity's binder, then looks up the expandable list and the search box by
 * id and stores them in the target's fields. It also wires the title bar's right text to
 * onClickTitleRightText. Every lookup is required, so a layout missing any of these ids stops with
 * IllegalStateException. reset clears the fields in the same parent-first order.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class BaseContactExpandableActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.activity.BaseContactExpandableActivity target, Object source) {
        // Parent fields are bound before this class's own, matching the class hierarchy. A failure
        // there stops this method before any field below is set.
        com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findById(source, R.id.contact_expandable_list_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131231059" + "' for field 'expandableListView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.expandableListView = (android.widget.ExpandableListView) view;


        view = finder.findById(source, R.id.search_contact_and_group);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131231816" + "' for field 'searchContact' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.searchContact = (com.alvivel.axt.activity.teacher.members.SearchBoxView) view;

        view = finder.findById(source, R.id.lib_title_right_text);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131231437" + "' for method 'onClickTitleRightText' was not found. If this view is optional add '@Optional' annotation.");
        }
        // This view is not kept in a field, only given a listener. The listener captures target,
        // so each click calls the runtime class's onClickTitleRightText.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClickTitleRightText();
                    }
                });
    }

    public static void reset(com.alvivel.axt.im.activity.BaseContactExpandableActivity target) {
        com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
        target.expandableListView = null;
        target.searchContact = null;
    }
}
