/*
 * Binds the assign-homework screen of a TeacherAssignClazzHomeworkActivity. It covers the unit
 * list container, hint views, counters, a tab bar with daily and simulation tabs, and a confirm
 * button. Both tabs call selectTab with the tapped TextView, so the activity decides which tab was
 * chosen from that view. The confirm button calls setConfirmBtn. unbind clears ten fields and
 * detaches three listeners through the saved views.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class TeacherAssignClazzHomeworkActivity_ViewBinding implements Unbinder {
    private TeacherAssignClazzHomeworkActivity target;

    /**
     * One saved view per click handler: daily tab, simulation tab and confirm button, in the order
     * unbind detaches them.
     */
    private View view7f0903ee;
    private View view7f090ccb;
    private View view7f09038b;

    public TeacherAssignClazzHomeworkActivity_ViewBinding(TeacherAssignClazzHomeworkActivity target) {
        // Searches the window's decor view, so the content view must be set beforehand.
        this(target, target.getWindow().getDecorView());
    }

    public TeacherAssignClazzHomeworkActivity_ViewBinding(final TeacherAssignClazzHomeworkActivity target, View source) {
        this.target = target;

        View view;
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.unit_list, "field 'containerLayout'", LinearLayout.class);
        target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", LinearLayout.class);
        target.chooseHomeworkLayout = Utils.findRequiredViewAsType(source, R.id.choose_homework_layout, "field 'chooseHomeworkLayout'", RelativeLayout.class);
        target.closeHint = Utils.findRequiredViewAsType(source, R.id.close_hint_btn, "field 'closeHint'", ImageView.class);
        target.workCount = Utils.findRequiredViewAsType(source, R.id.work_count, "field 'workCount'", TextView.class);
        target.timeDuration = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'timeDuration'", TextView.class);
        // tabBar is bound as an untyped View and gets no listener here.
        target.tabBar = Utils.findRequiredView(source, R.id.tab_bar, "field 'tabBar'");
        view = Utils.findRequiredView(source, R.id.daily_view, "field 'dailyView' and method 'selectTab'");
        target.dailyView = Utils.castView(view, R.id.daily_view, "field 'dailyView'", TextView.class);
        view7f0903ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Hands the tapped TextView to selectTab, the same method the simulation tab uses.
                target.selectTab(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.simulation_view, "field 'simulationView' and method 'selectTab'");
        target.simulationView = Utils.castView(view, R.id.simulation_view, "field 'simulationView'", TextView.class);
        view7f090ccb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectTab(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'setConfirmBtn'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        view7f09038b = view;
        // Debounced like the tabs, so repeated fast taps on confirm reach setConfirmBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setConfirmBtn();
            }
        });
    }

    @Override
    public void unbind() {
        TeacherAssignClazzHomeworkActivity target = this.target;
        if (target == null) {
            // Throws on a second unbind rather than nulling fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.containerLayout = null;
        target.hintLayout = null;
        target.chooseHomeworkLayout = null;
        target.closeHint = null;
        target.workCount = null;
        target.timeDuration = null;
        target.tabBar = null;
        target.dailyView = null;
        target.simulationView = null;
        target.confirmBtn = null;

        // Each saved view is cleared after its listener is removed, releasing the references this
        // binding still holds.
        view7f0903ee.setOnClickListener(null);
        view7f0903ee = null;
        view7f090ccb.setOnClickListener(null);
        view7f090ccb = null;
        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
    }
}
