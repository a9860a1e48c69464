/*
 * Binds the class preview screen: it takes the round avatar, the class-info button, three text
 * views and the add-member view from the layout into the activity. Two click targets, the info
 * button and the title-bar right layout, are routed through debounced listeners to
 * buttonClazzInfoClick and completeClick. Both clicked views are remembered privately so unbind
 * can detach them after clearing the activity fields.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.ViewForAddClazzMember;

import de.hdodenhof.circleimageview.CircleImageView;

public class PreviewClazzActivity_ViewBinding implements Unbinder {
    private PreviewClazzActivity target;

    private View buttonClazzInfoView;
    private View rightTitleLayoutView;

    /**
     * The one-argument form binds against the whole window, so it is usable only after the
     * activity has set its content view.
     */
    public PreviewClazzActivity_ViewBinding(PreviewClazzActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PreviewClazzActivity_ViewBinding(final PreviewClazzActivity target, View source) {
        this.target = target;

        View view;
        // The avatar must be a CircleImageView; a view of another type under this id makes the
        // lookup throw instead of returning null.
        target.clazzIcon = Utils.findRequiredViewAsType(source, R.id.round_avatar, "field 'clazzIcon'", CircleImageView.class);
        // This view serves both as the activity's buttonClazzInfo field and as a click source, so
        // it is found once and cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.button_clazz_info, "field 'buttonClazzInfo' and method 'buttonClazzInfoClick'");
        target.buttonClazzInfo = Utils.castView(view, R.id.button_clazz_info, "field 'buttonClazzInfo'", LinearLayout.class);
        buttonClazzInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClazzInfoClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvClazzId = Utils.findRequiredViewAsType(source, R.id.tv_clazz_id, "field 'tvClazzId'", TextView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        target.viewForAddClazzMember = Utils.findRequiredViewAsType(source, R.id.create_clazz_add_member, "field 'viewForAddClazzMember'", ViewForAddClazzMember.class);
        // No field receives the right title layout; it exists here only to trigger completeClick.
        view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'completeClick'");
        rightTitleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.completeClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target was nulled on the first call.
        PreviewClazzActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clazzIcon = null;
        target.buttonClazzInfo = null;
        target.tvTitle = null;
        target.tvClazzId = null;
        target.tvSchoolName = null;
        target.viewForAddClazzMember = null;

        // Both listeners are removed so the views no longer keep the activity reachable through
        // the anonymous listener classes.
        buttonClazzInfoView.setOnClickListener(null);
        buttonClazzInfoView = null;
        rightTitleLayoutView.setOnClickListener(null);
        rightTitleLayoutView = null;
    }
}
