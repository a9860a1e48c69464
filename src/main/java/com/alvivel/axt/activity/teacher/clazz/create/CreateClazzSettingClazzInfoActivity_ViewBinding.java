/*
 * Wires the class-info screen of the create-class flow to its layout through Butter Knife: it
 * looks up six ViewDisplayInfoClickable rows, the icon image and the title-bar right button under
 * a given root view. It stores the typed views into the activity's fields and attaches click
 * listeners that call the activity's handlers. Every clickable view is also kept in a private
 * field so that unbind can detach its listener later. The constructor must run once before the
 * activity uses those fields, and unbind may run only once afterwards.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

public class CreateClazzSettingClazzInfoActivity_ViewBinding implements Unbinder {
    private CreateClazzSettingClazzInfoActivity target;

    /**
     * Holds the raw views that received listeners, which includes the icon layout and right title
     * layout that have no field on the activity. unbind uses these to call
     * setOnClickListener(null), so they must stay non-null until then.
     */
    private View clazzCourseView;
    private View assistCourseListView;
    private View clazzBeginDateLayoutView;
    private View clazzEndTimeLayoutView;
    private View clazzDescLayoutView;
    private View clazzIconLayoutView;
    private View rightTitleLayoutView;

    /**
     * Binds against the window's decor view, so every id below must exist somewhere in the
     * activity's whole view tree once its content view is set.
     */
    public CreateClazzSettingClazzInfoActivity_ViewBinding(CreateClazzSettingClazzInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateClazzSettingClazzInfoActivity_ViewBinding(final CreateClazzSettingClazzInfoActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife throws an exception naming "field 'clazzIcon'" if the id is missing or the
        // view is not an ImageView, so a layout change fails fast here rather than later with a
        // null field.
        target.clazzIcon = Utils.findRequiredViewAsType(source, R.id.clazz_icon, "field 'clazzIcon'", ImageView.class);
        // The view is found once and then cast, so the same instance is stored on the activity,
        // kept for unbinding and given the listener; the description string names both uses for
        // error messages.
        view = Utils.findRequiredView(source, R.id.clazz_info_course, "field 'clazzCourse' and method 'chooseCategory'");
        target.clazzCourse = Utils.castView(view, R.id.clazz_info_course, "field 'clazzCourse'", ViewDisplayInfoClickable.class);
        clazzCourseView = view;
        // Butter Knife's debouncing listener drops a second click that arrives before the first
        // has been handled, so a quick double tap calls chooseCategory only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCategory(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clazz_info_assist_course, "field 'assistCourseList' and method 'clazzInfoCourseClick'");
        target.assistCourseList = Utils.castView(view, R.id.clazz_info_assist_course, "field 'assistCourseList'", ViewDisplayInfoClickable.class);
        assistCourseListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clazzInfoCourseClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clazz_begin_time_layout, "field 'clazzBeginDateLayout' and method 'chooseClazzBeginTime'");
        target.clazzBeginDateLayout = Utils.castView(view, R.id.clazz_begin_time_layout, "field 'clazzBeginDateLayout'", ViewDisplayInfoClickable.class);
        clazzBeginDateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseClazzBeginTime(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clazz_end_time_layout, "field 'clazzEndTimeLayout' and method 'chooseClazzEndTime'");
        target.clazzEndTimeLayout = Utils.castView(view, R.id.clazz_end_time_layout, "field 'clazzEndTimeLayout'", ViewDisplayInfoClickable.class);
        clazzEndTimeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseClazzEndTime(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clazz_info_clazz_desc_layout, "field 'clazzDescLayout' and method 'setClazzDesc'");
        target.clazzDescLayout = Utils.castView(view, R.id.clazz_info_clazz_desc_layout, "field 'clazzDescLayout'", ViewDisplayInfoClickable.class);
        clazzDescLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClazzDesc(p0);
            }
        });
        // Only a click handler is bound here; the activity gets no field for this layout, so this
        // private reference is the only way unbind can reach it.
        view = Utils.findRequiredView(source, R.id.clazz_info_icon_layout, "method 'chooseClazzIcon'");
        clazzIconLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseClazzIcon(p0);
            }
        });
        // The title bar's right layout triggers createClazz; it is also debounced, which keeps a
        // fast double tap from submitting twice.
        view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'createClazz'");
        rightTitleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createClazz(p0);
            }
        });
    }

    /**
     * Calling unbind a second time throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        CreateClazzSettingClazzInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the views, so even if a later line failed, a second unbind
        // would still be rejected instead of clearing a half-released binding.
        this.target = null;

        target.clazzIcon = null;
        target.clazzCourse = null;
        target.assistCourseList = null;
        target.clazzBeginDateLayout = null;
        target.clazzEndTimeLayout = null;
        target.clazzDescLayout = null;

        // Removing each listener drops the anonymous class's reference to the activity, and
        // nulling the field drops the binding's hold on the view.
        clazzCourseView.setOnClickListener(null);
        clazzCourseView = null;
        assistCourseListView.setOnClickListener(null);
        assistCourseListView = null;
        clazzBeginDateLayoutView.setOnClickListener(null);
        clazzBeginDateLayoutView = null;
        clazzEndTimeLayoutView.setOnClickListener(null);
        clazzEndTimeLayoutView = null;
        clazzDescLayoutView.setOnClickListener(null);
        clazzDescLayoutView = null;
        clazzIconLayoutView.setOnClickListener(null);
        clazzIconLayoutView = null;
        rightTitleLayoutView.setOnClickListener(null);
        rightTitleLayoutView = null;
    }
}
