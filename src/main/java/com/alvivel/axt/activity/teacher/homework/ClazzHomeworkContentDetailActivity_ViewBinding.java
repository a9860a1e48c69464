/*
 * Binds the detail views of a ClazzHomeworkContentDetailActivity and attaches two click handlers.
 * The mark button calls setMarkHomework, and the title bar's right icon calls onTopRightBtnClick.
 * Field views are found under one root and cast to their declared types, including the app's
 * PackageGroupDetailView and ExtendUnitDetailView. unbind nulls every field, then detaches both
 * listeners through the two saved views.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.ExtendUnitDetailView;
import com.alvivel.axt.view.PackageGroupDetailView;

public class ClazzHomeworkContentDetailActivity_ViewBinding implements Unbinder {
    private ClazzHomeworkContentDetailActivity target;

    /**
     * Saved click sources. The right icon has no field on the target, so view7f090791 is the only
     * reference through which unbind can reach its listener.
     */
    private View view7f090819;
    private View view7f090791;

    public ClazzHomeworkContentDetailActivity_ViewBinding(ClazzHomeworkContentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClazzHomeworkContentDetailActivity_ViewBinding(final ClazzHomeworkContentDetailActivity target, View source) {
        this.target = target;

        View view;
        target.packageGroupDetailView = Utils.findRequiredViewAsType(source, R.id.package_group_detail_view, "field 'packageGroupDetailView'", PackageGroupDetailView.class);
        target.extendUnitDetailView = Utils.findRequiredViewAsType(source, R.id.extend_unit_detail_view, "field 'extendUnitDetailView'", ExtendUnitDetailView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.xNeedToMark = Utils.findRequiredViewAsType(source, R.id.x_need_to_mark, "field 'xNeedToMark'", TextView.class);
        // findRequiredView returns an untyped View. castView on the next line checks that it is a
        // Button before storing it.
        view = Utils.findRequiredView(source, R.id.mark_homework, "field 'markHomework' and method 'setMarkHomework'");
        target.markHomework = Utils.castView(view, R.id.mark_homework, "field 'markHomework'", Button.class);
        view7f090819 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setMarkHomework();
            }
        });
        target.batchMarkLayout = Utils.findRequiredViewAsType(source, R.id.batch_mark_layout, "field 'batchMarkLayout'", LinearLayout.class);
        // Only the click handler is bound for this id; the icon view itself is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.lib_title_right_icon, "method 'onTopRightBtnClick'");
        view7f090791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTopRightBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ClazzHomeworkContentDetailActivity target = this.target;
        // Fails fast if bindings were already cleared, before any field is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.packageGroupDetailView = null;
        target.extendUnitDetailView = null;
        target.scrollView = null;
        target.xNeedToMark = null;
        target.markHomework = null;
        target.batchMarkLayout = null;

        // The saved views still reference the clicked views after the target's fields are nulled,
        // so listener removal can safely come after field clearing.
        view7f090819.setOnClickListener(null);
        view7f090819 = null;
        view7f090791.setOnClickListener(null);
        view7f090791 = null;
    }
}
