/*
 * Binds the views and click handlers of IMChatFileActivity after running the parent activity's
 * binding, and clears the bound fields again in reset. Each required view is looked up by id, and
 * a missing one stops binding with an IllegalStateException that names the field or handler. The
 * forward button and the two title texts get listeners that call the activity's own methods, so
 * those methods are the only entry points for these clicks.
 */
package com.alvivel.axt.im.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.im.view.SearchGroupItemView;

public class IMChatFileActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final IMChatFileActivity target, Object source) {
        // The parent binding runs first, so the inherited title views used below are already bound
        // before this class's fields are set.
        MainFrameActivity$$ViewInjector.inject(finder, target, source);
        // One local variable is reused for every lookup; each found view is cast to the field's
        // declared type.
        View view;
        view = finder.findById(source, R.id.chat_file_radio_group);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.chat_file_radio_group + "' for field 'mRadioGroup' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mRadioGroup = (RadioGroup) view;
        view = finder.findById(source, R.id.chat_file_recycler_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.chat_file_recycler_view + "' for field 'mChatFileRecyclerView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mChatFileRecyclerView = (RecyclerView) view;
        view = finder.findById(source, R.id.float_tab);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.float_tab + "' for field 'floatTab' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.floatTab = (SearchGroupItemView) view;
        view = finder.findById(source, R.id.forward_ln);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.forward_ln + "' for field 'forwardLn' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.forwardLn = (LinearLayout) view;
        view = finder.findById(source, R.id.forward);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.forward + "' for field 'forward' and method 'forwardOnClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The forward button is both stored in a field and given a listener, so one lookup serves
        // both uses.
        target.forward = (Button) view;
        // The target is final so the anonymous listener can capture it; the click argument is
        // ignored.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.forwardOnClick();
                    }
                });
        // The title texts are looked up only to attach click handlers and are never stored in
        // fields, so reset has nothing of theirs to clear.
        view = finder.findById(source, R.id.lib_title_right_text);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.lib_title_right_text + "' for method 'titleRightTextonClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.titleRightTextonClick();
                    }
                });
        view = finder.findById(source, R.id.lib_title_left_text);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    R.id.lib_title_left_text + "' for method 'titleLeftTextonClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.titleLeftTextonClick();
                    }
                });
    }

    /**
     * The parent's fields are reset first, then the five fields set in inject are cleared;
     * listeners already attached to views are left in place.
     */
    public static void reset(IMChatFileActivity target) {
        MainFrameActivity$$ViewInjector.reset(target);
        target.mRadioGroup = null;
        target.mChatFileRecyclerView = null;
        target.floatTab = null;
        target.forwardLn = null;
        target.forward = null;
    }
}
