/*
 * Binds four tappable tiles of a ViewForAddClazzMember, each a ViewForSquareIconWithTwoText. Each
 * tile is both a target field and a click source that calls the matching no-argument method on the
 * target. Every tile goes through the same steps: find the view, cast it and store it on the
 * target, then keep it locally and attach a debounced listener. Unbind nulls the four target
 * fields first, then detaches and drops the four listeners held here.
 */
package com.alvivel.axt.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ViewForAddClazzMember_ViewBinding implements Unbinder {
    private ViewForAddClazzMember target;

    /**
     * These four fields mirror the target's tile fields as plain Views, so listeners can be
     * removed after the target is released.
     */
    private View addTeacherView;

    private View addStudentView;

    private View qrCodeView;

    private View addByClazzView;

    public ViewForAddClazzMember_ViewBinding(ViewForAddClazzMember target) {
        this(target, target);
    }

    public ViewForAddClazzMember_ViewBinding(final ViewForAddClazzMember target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View, so the same instance serves both the typed field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.add_teacher, "field 'addTeacher' and method 'addTeacher'");
        // castView throws IllegalStateException naming addTeacher if the view at add_teacher is
        // not a ViewForSquareIconWithTwoText.
        target.addTeacher = Utils.castView(view, R.id.add_teacher, "field 'addTeacher'", ViewForSquareIconWithTwoText.class);
        addTeacherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is ignored because addTeacher takes no argument.
                target.addTeacher();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_student, "field 'addStudent' and method 'addStudent'");
        target.addStudent = Utils.castView(view, R.id.add_student, "field 'addStudent'", ViewForSquareIconWithTwoText.class);
        addStudentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addStudent();
            }
        });
        view = Utils.findRequiredView(source, R.id.qr_code, "field 'qrCode' and method 'qrCode'");
        target.qrCode = Utils.castView(view, R.id.qr_code, "field 'qrCode'", ViewForSquareIconWithTwoText.class);
        qrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qrCode();
            }
        });
        // Field and method names differ here: the field is addMemberByClazz, while the click calls
        // addByClazz.
        view = Utils.findRequiredView(source, R.id.add_by_clazz, "field 'addMemberByClazz' and method 'addByClazz'");
        target.addMemberByClazz = Utils.castView(view, R.id.add_by_clazz, "field 'addMemberByClazz'", ViewForSquareIconWithTwoText.class);
        addByClazzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addByClazz();
            }
        });
    }

    @Override
    public void unbind() {
        ViewForAddClazzMember target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addTeacher = null;
        target.addStudent = null;
        target.qrCode = null;
        target.addMemberByClazz = null;

        // Runs after the target fields are cleared. Each listener holds the target through the
        // final constructor parameter until it is removed here.
        addTeacherView.setOnClickListener(null);
        addTeacherView = null;
        addStudentView.setOnClickListener(null);
        addStudentView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
        addByClazzView.setOnClickListener(null);
        addByClazzView = null;
    }
}
