/*
 * Binds the school-level choice screen, where three layouts, primary, middle and high school, all
 * send clicks to one handler, clickItem. The activity gets no view fields here; it only receives
 * the clicked layout, cast to LinearLayout, and must tell the three apart itself. The three views
 * are kept so unbind can remove their listeners once.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class SchoolLevelActivity_ViewBinding implements Unbinder {
    private SchoolLevelActivity target;

    private View primarySchoolLayoutView;
    private View middleSchoolLayoutView;
    private View highSchoolLayoutView;

    public SchoolLevelActivity_ViewBinding(SchoolLevelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each missing layout id throws during construction with a message naming clickItem, so all
     * three must be present in the layout.
     */
    public SchoolLevelActivity_ViewBinding(final SchoolLevelActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.primary_school_layout, "method 'clickItem'");
        primarySchoolLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam converts the clicked View to LinearLayout and throws, naming doClick
                // and clickItem, if the layout's root view for this id is some other type.
                target.clickItem(Utils.castParam(p0, "doClick", 0, "clickItem", 0, LinearLayout.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.middle_school_layout, "method 'clickItem'");
        middleSchoolLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem(Utils.castParam(p0, "doClick", 0, "clickItem", 0, LinearLayout.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.high_school_layout, "method 'clickItem'");
        highSchoolLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem(Utils.castParam(p0, "doClick", 0, "clickItem", 0, LinearLayout.class));
            }
        });
    }

    @Override
    public void unbind() {
        // No activity fields are cleared, so the field is checked and nulled directly without a
        // local copy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        primarySchoolLayoutView.setOnClickListener(null);
        primarySchoolLayoutView = null;
        middleSchoolLayoutView.setOnClickListener(null);
        middleSchoolLayoutView = null;
        highSchoolLayoutView.setOnClickListener(null);
        highSchoolLayoutView = null;
    }
}
