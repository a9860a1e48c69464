/*
 * Binds the views of AzjClassRulesActivity's layout onto its fields, and clears them again. inject
 * first runs the MainFrameActivity binder so the base title views are set. It then looks up each
 * id through the Finder, stops on a missing view and casts the view to the field's type. reset
 * mirrors this by running the base reset and then nulling the four fields.
 */
package com.alvivel.axt.activity.azj;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.AZJGuideVideo;
import com.alvivel.axt.view.MyGridView;

public class AzjClassRulesActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final AzjClassRulesActivity target, Object source) {
        MainFrameActivity$$ViewInjector.inject(finder, target, source);
        View view;
        // Each lookup is required: a null result aborts binding with IllegalStateException instead
        // of leaving a field null for onCreate to use.
        view = finder.findById(source, R.id.class_rules);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131230952" + "' for field 'classRules' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.classRules = (TextView) view;
        view = finder.findById(source, R.id.teacher_team_member_gridview);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231971" + "' for field 'gridView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.gridView = (MyGridView) view;
        view = finder.findById(source, R.id.teacher_team_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231972" + "' for field 'teacherTeamTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.teacherTeamTitle = (TextView) view;
        view = finder.findById(source, R.id.guide_video);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231285" + "' for field 'noticeVideo' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.noticeVideo = (AZJGuideVideo) view;
    }

    public static void reset(AzjClassRulesActivity target) {
        MainFrameActivity$$ViewInjector.reset(target);
        // After reset, these fields are null until inject runs again, so touching them in between
        // gives a NullPointerException.
        target.classRules = null;
        target.gridView = null;
        target.teacherTeamTitle = null;
        target.noticeVideo = null;
    }

}
