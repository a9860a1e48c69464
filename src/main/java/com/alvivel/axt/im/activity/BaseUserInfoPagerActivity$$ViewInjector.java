/*
 * Binds the user-info screen's views on top of the bindings of its parent screen. Nine views are
 * looked up by id, cast to the field types the activity declares and stored on the target. The
 * send-message button also gets a click listener that calls target.sendMessage. Each lookup is
 * required, so a layout missing an id stops with IllegalStateException naming the field, and no
 * later lookup runs. reset clears the same nine fields after the parent's.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class BaseUserInfoPagerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.activity.BaseUserInfoPagerActivity target, Object source) {
        // Parent fields are bound first. A failure there stops this method before any field below
        // is set.
        com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findById(source, R.id.user_info_avatar);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131232202" + "' for field 'avatar' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast throws ClassCastException if the layout holds a different view class under this
        // id. The same holds for each cast below.
        target.avatar = (de.hdodenhof.circleimageview.CircleImageView) view;


        view = finder.findById(source, R.id.user_info_phone);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131232210" + "' for field 'phone' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.phone = (com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow) view;


        view = finder.findById(source, R.id.user_info_child_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131232203" + "' for field 'childName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.childName = (com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow) view;


        view = finder.findById(source, R.id.user_info_student_account);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131232212" + "' for field 'studentAccount' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.studentAccount = (com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow) view;


        view = finder.findById(source, R.id.user_info_clazz_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131232204" + "' for field 'clazzName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.clazzName = (com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow) view;


        view = finder.findById(source, R.id.user_info_packages);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131232206" + "' for field 'packages' was not found. If this view is optional add '@Optional' annotation.");
        }
        // packages uses a different view type from the other info rows, so its layout element must
        // be a ViewForAvatarWithLeftRightText.
        target.packages = (com.alvivel.axt.view.ViewForAvatarWithLeftRightText) view;


        view = finder.findById(source, R.id.user_info_parent_info_ln);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131232208" + "' for field 'parentInfoLinearLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Bound as its own field so hideParentInfoLn can hide it apart from the parentInfo row.
        target.parentInfoLinearLayout = (android.widget.LinearLayout) view;


        view = finder.findById(source, R.id.user_info_parent_info);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131232207" + "' for field 'parentInfo' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.parentInfo = (com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow) view;


        view = finder.findById(source, R.id.user_info_send_message);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131232211" + "' for field 'sendMessage' and method 'sendMessage' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The only view here that both fills a field and gets a listener; the field is set before
        // the listener is attached.
        target.sendMessage = (android.widget.Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        // sendMessage is protected, and this binder can call it because it sits in
                        // the same package.
                        target.sendMessage();
                    }
                });
    }

    public static void reset(com.alvivel.axt.im.activity.BaseUserInfoPagerActivity target) {
        com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
        // Only the fields are cleared; the listener set in inject stays on the send button.
        target.avatar = null;
        target.phone = null;
        target.childName = null;
        target.studentAccount = null;
        target.clazzName = null;
        target.packages = null;
        target.parentInfoLinearLayout = null;
        target.parentInfo = null;
        target.sendMessage = null;
    }
}
