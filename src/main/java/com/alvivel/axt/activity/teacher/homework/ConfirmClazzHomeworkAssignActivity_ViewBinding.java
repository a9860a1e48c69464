/*
 * Binds the confirm-assign screen of a ConfirmClazzHomeworkAssignActivity. The bound views are a
 * switch and its layout, publish date and time pickers, a publish button, a scroll view, a pay
 * title bar and the homework course list. The date and time views get click handlers that receive
 * the tapped view; the others are bound as fields only.
 * HomeworkPublishOnTimeDetailActivity_ViewBinding extends this class and runs this constructor
 * first, so these fields exist before the subclass adds its own handler.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.HomeworkNeedToPayTitleBar;
import com.alvivel.axt.view.list.ConfirmHomeworkCourseList;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

public class ConfirmClazzHomeworkAssignActivity_ViewBinding implements Unbinder {
    private ConfirmClazzHomeworkAssignActivity target;

    /**
     * One saved view per click handler, kept so that unbind can remove the publish date and
     * publish time listeners.
     */
    private View view7f090b7a;
    private View view7f090b7e;

    public ConfirmClazzHomeworkAssignActivity_ViewBinding(ConfirmClazzHomeworkAssignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmClazzHomeworkAssignActivity_ViewBinding(final ConfirmClazzHomeworkAssignActivity target, View source) {
        this.target = target;

        View view;
        target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'switchLayout'", LinearLayout.class);
        // The timeSwitch field is looked up by the id switch1. The id and the field name differ,
        // so a layout edit must keep switch1 or this lookup throws.
        target.timeSwitch = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'timeSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.publish_date, "field 'publishDateLayout' and method 'setPublishDateLayout'");
        target.publishDateLayout = Utils.castView(view, R.id.publish_date, "field 'publishDateLayout'", ViewDisplayInfoClickable.class);
        view7f090b7a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the tapped view through, so setPublishDateLayout receives the
                // ViewDisplayInfoClickable that was clicked.
                target.setPublishDateLayout(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish_time, "field 'publishTime' and method 'setPublishTime'");
        target.publishTime = Utils.castView(view, R.id.publish_time, "field 'publishTime'", ViewDisplayInfoClickable.class);
        view7f090b7e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setPublishTime(clickedView);
            }
        });
        // Bound as a field only; this class attaches no click listener to it.
        target.confirmPublishBtn = Utils.findRequiredViewAsType(source, R.id.confirm_publish_btn, "field 'confirmPublishBtn'", Button.class);
        target.displayOnTimePublish = Utils.findRequiredViewAsType(source, R.id.display_on_time_publish, "field 'displayOnTimePublish'", ViewDisplayInfoClickableNoArrow.class);
        target.homeworkAssignList = Utils.findRequiredViewAsType(source, R.id.homework_list, "field 'homeworkAssignList'", ConfirmHomeworkCourseList.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollView'", ScrollView.class);
        target.payTitleBar = Utils.findRequiredViewAsType(source, R.id.pay_title_bar, "field 'payTitleBar'", HomeworkNeedToPayTitleBar.class);
    }

    @Override
    public void unbind() {
        ConfirmClazzHomeworkAssignActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.switchLayout = null;
        target.timeSwitch = null;
        target.publishDateLayout = null;
        target.publishTime = null;
        target.confirmPublishBtn = null;
        target.displayOnTimePublish = null;
        target.homeworkAssignList = null;
        target.scrollView = null;
        target.payTitleBar = null;

        // Detaches both picker listeners after the fields are cleared. The saved views still hold
        // the views at that point.
        view7f090b7a.setOnClickListener(null);
        view7f090b7a = null;
        view7f090b7e.setOnClickListener(null);
        view7f090b7e = null;
    }
}
