/*
 * Binds the views of the ChildInfoActivity layout to that activity's fields and wires their click
 * handlers. It first runs the MainFrameActivity binder, so the inherited title views are bound as
 * well. inject looks up each id through the ButterKnife Finder against source, casts the view to
 * the field's type and, for nine of the eleven views, attaches a listener that forwards the click
 * to an activity method. reset reverses this: it runs the superclass reset and then nulls every
 * field that inject assigned. inject must run before the activity touches these fields.
 */
package com.alvivel.axt.activity.parent.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

// CHECKSTYLE:OFF
public class ChildInfoActivity$$ViewInjector {
    /**
     * Lookups run in a fixed order, and the first missing view aborts the rest. The fields bound
     * before it stay assigned, and those after it stay null.
     */
    public static void inject(ButterKnife.Finder finder, final ChildInfoActivity target, Object source) {
        // The superclass views are bound first, so the inherited fields such as the title bar are
        // usable by the time the child fields are set.
        MainFrameActivity$$ViewInjector.inject(finder, target, source);
        // A single holder is reused for every lookup and is overwritten by each findById call.
        View view;
        view = finder.findById(source, R.id.child_name);
        // A null here means the layout lacks this id. The binding fails at once with
        // IllegalStateException instead of leaving a null field that would fail later.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230930' for field 'viewDisplayChildName' and method 'inputChildName' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast throws ClassCastException if the view under this id is not a
        // ViewDisplayInfoClickable.
        target.viewDisplayChildName = (ViewDisplayInfoClickable) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    // Each listener captures the final target and hands the clicked view p0 on to
                    // the matching activity method.
                    @Override public void onClick(
                            View p0
                    ) {
                        target.inputChildName(p0);
                    }
                });

        view = finder.findById(source, R.id.child_chinese_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230923' for field 'viewDisplayChildChineseName' and method 'inputChildChineseName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewDisplayChildChineseName = (ViewDisplayInfoClickable) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.inputChildChineseName(p0);
                    }
                });

        view = finder.findById(source, R.id.child_birth);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230922' for field 'viewDisplayChildBirth' and method 'chooseBirth' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewDisplayChildBirth = (ViewDisplayInfoClickable) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.chooseBirth(p0);
                    }
                });

        view = finder.findById(source, R.id.child_gender);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230925' for field 'viewDisplayChildGender' and method 'chooseGender' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewDisplayChildGender = (ViewDisplayInfoClickable) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.chooseGender(p0);
                    }
                });

        view = finder.findById(source, R.id.child_relation);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230935' for field 'viewDisplayChildRelation' and method 'chooseRelation' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewDisplayChildRelation = (ViewDisplayInfoClickable) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.chooseRelation(p0);
                    }
                });

        // The passport id row gets no listener, so it only displays a value.
        view = finder.findById(source, R.id.aile_number);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230782' for field 'viewDisplayPassportId' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewDisplayPassportId = (ViewDisplayInfoClickableNoArrow) view;
        view = finder.findById(source, R.id.child_password_modify);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230934' for field 'viewDisplayChildPasswordModify' and method 'childPasswordModify' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewDisplayChildPasswordModify = (ViewDisplayInfoClickable) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.childPasswordModify(p0);
                    }
                });

        // This handler calls checkBinded_parent with no argument, so the clicked view is dropped.
        view = finder.findById(source, R.id.binded_parent);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230838' for field 'viewDisplayBindedParent' and method 'checkBinded_parent' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewDisplayBindedParent = (ViewDisplayInfoClickable) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        // The method takes no parameters, unlike the other click targets.
                        target.checkBinded_parent();
                    }
                });

        // The avatar container and the avatar image below each get their own listener and call
        // different methods.
        view = finder.findById(source, R.id.child_info_avatar);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230927' for field 'child_info_avatar' and method 'onChildInfoAvatarClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.child_info_avatar = (LinearLayout) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onChildInfoAvatarClick(p0);
                    }
                });

        view = finder.findById(source, R.id.icon_child_info_avatar);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231326' for field 'icon_child_info_avatar' and method 'enlargeChildIcon' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.icon_child_info_avatar = (ImageView) view;
        ((View) view).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.enlargeChildIcon(p0);
                    }
                });

        // The pet nickname row is display-only, like the passport id row, and has no listener.
        view = finder.findById(source, R.id.pet_nick_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231637' for field 'petNickName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.petNickName = (ViewDisplayInfoClickableNoArrow) view;
    }

    /**
     * reset clears exactly the eleven fields assigned in inject, so the activity no longer holds
     * references to these views after reset.
     */
    public static void reset(ChildInfoActivity target) {
        // Superclass fields are released first, mirroring the order used in inject.
        MainFrameActivity$$ViewInjector.reset(target);
        target.viewDisplayChildName = null;
        target.viewDisplayChildChineseName = null;
        target.viewDisplayChildBirth = null;
        target.viewDisplayChildGender = null;
        target.viewDisplayChildRelation = null;
        target.viewDisplayPassportId = null;
        target.viewDisplayChildPasswordModify = null;
        target.viewDisplayBindedParent = null;
        target.child_info_avatar = null;
        target.icon_child_info_avatar = null;
        target.petNickName = null;
    }
}
// CHECKSTYLE:ON
