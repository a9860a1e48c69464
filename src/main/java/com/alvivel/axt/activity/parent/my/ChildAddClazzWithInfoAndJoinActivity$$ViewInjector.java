/*
 * Binds the class-info screen's views into ChildAddClazzWithInfoAndJoinActivity and wires its join
 * button. inject first runs the MainFrameActivity binder, then looks up each required view by id
 * in source, casts it to the field's type and stores it. The first missing view throws
 * IllegalStateException, so fields after it stay unset. reset clears the parent's fields and then
 * each field set here.
 */
package com.alvivel.axt.activity.parent.my;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class ChildAddClazzWithInfoAndJoinActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.my.ChildAddClazzWithInfoAndJoinActivity target, Object source) {
        // Inherited fields are bound before this activity's own.
        com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);
        android.view.View view;
        view = finder.findById(source, R.id.clazz_icon);
        if (view == null) {
            throw new java.lang.IllegalStateException("Required view with id '2131230967' for field 'clazzIcon' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.clazzIcon = (de.hdodenhof.circleimageview.CircleImageView) view;
        view = finder.findById(source, R.id.clazz_name);
        if (view == null) {
            throw new java.lang.IllegalStateException("Required view with id '2131230991' for field 'clazzName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.clazzName = (android.widget.TextView) view;
        view = finder.findById(source, R.id.clazz_code);
        if (view == null) {
            throw new java.lang.IllegalStateException("Required view with id '2131230957' for field 'clazzCode' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.clazzCode = (android.widget.TextView) view;
        view = finder.findById(source, R.id.school_name_and_locatioin);
        if (view == null) {
            throw new java.lang.IllegalStateException("Required view with id '2131231794' for field 'schoolNameAndLocation' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.schoolNameAndLocation = (android.widget.TextView) view;
        view = finder.findById(source, R.id.clazz_member_teacher_gridlayout);
        if (view == null) {
            throw new java.lang.IllegalStateException("Required view with id '2131230986' for field 'clazzMemberTeacherGridLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Cast to the app's MyGridView; if the layout gives this id to another view type, the cast
        // throws ClassCastException.
        target.clazzMemberTeacherGridLayout = (com.alvivel.axt.view.MyGridView) view;
        view = finder.findById(source, R.id.join_clazz);
        if (view == null) {
            throw new java.lang.IllegalStateException("Required view with id '2131231389' for field 'joinClazz' and method 'setJoinClazz' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.joinClazz = (android.widget.Button) view;
        // The button is both stored and given a click listener that forwards the clicked view to
        // target.setJoinClazz. The anonymous listener captures target, which is why the parameter
        // is final.
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                    android.view.View clickedView
                ) {
                    target.setJoinClazz(clickedView);
                }
            });
    }

    public static void reset(com.alvivel.axt.activity.parent.my.ChildAddClazzWithInfoAndJoinActivity target) {
        com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
        target.clazzIcon = null;
        target.clazzName = null;
        target.clazzCode = null;
        target.schoolNameAndLocation = null;
        target.clazzMemberTeacherGridLayout = null;
        target.joinClazz = null;
    }
}
