/*
 * Binds BindedParentActivity's views. inject first runs the MainFrameActivity binder, then finds
 * binded_list in source and stores it as a ListView. reset clears fields in the same order: the
 * parent's first, then binded_list.
 */
package com.alvivel.axt.activity.parent.my;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class BindedParentActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.my.BindedParentActivity target, Object source) {
        com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);
        android.view.View view;
        view = finder.findById(source, R.id.binded_list);
        // A missing list fails here at once instead of leaving a null field for the later
        // setAdapter call.
        if (view == null) {
            throw new java.lang.IllegalStateException("Required view with id '2131230835' for field 'binded_list' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.binded_list = (android.widget.ListView) view;
    }

    public static void reset(com.alvivel.axt.activity.parent.my.BindedParentActivity target) {
        com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
        target.binded_list = null;
    }
}
