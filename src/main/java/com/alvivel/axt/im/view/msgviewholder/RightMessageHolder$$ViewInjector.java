/*
 * Binds the nine views of RightMessageHolder's layout onto its fields and attaches the error-icon
 * and avatar listeners. inject looks up each id through the ButterKnife finder in a fixed order.
 * It throws IllegalStateException naming the field at the first id it cannot find, so fields
 * earlier in the order stay set and later ones stay unset. reset clears the same nine fields.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class RightMessageHolder$$ViewInjector {
    /**
     * Each found view is cast straight to the field's type, so a layout view of another class
     * fails with ClassCastException instead of the missing-view error.
     */
    public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.view.msgviewholder.RightMessageHolder target, Object source) {
        View view;
        view = finder.findById(source, R.id.time_text);
        if (view == null) {
            // The message gives the id as a number, not the resource name, along with the field it
            // was meant for.
            throw new IllegalStateException("Required view with id '" +
                    "2131232007" + "' for field 'timeView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.timeView = (android.widget.TextView) view;
        view = finder.findById(source, R.id.chat_right_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131230907" + "' for field 'rightNameView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.rightNameView = (android.widget.TextView) view;
        view = finder.findById(source, R.id.right_container);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131231761" + "' for field 'rightContainer' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.rightContainer = (android.widget.LinearLayout) view;
        view = finder.findById(source, R.id.chat_right_text_layout_status);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131230909" + "' for field 'statusView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.statusView = (android.widget.FrameLayout) view;
        view = finder.findById(source, R.id.chat_right_text_progressbar);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131230910" + "' for field 'loadingBar' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.loadingBar = (android.widget.ProgressBar) view;
        view = finder.findById(source, R.id.chat_right_text_tv_error);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131230912" + "' for field 'errorView' and method 'onErrorClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.errorView = (android.widget.ImageView) view;
        // Error-icon clicks are forwarded, with the clicked view, to onErrorClick, which posts a
        // retry event.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onErrorClick(
                                p0
                        );
                    }
                }
        );
        view = finder.findById(source, R.id.chat_right_text_tv_cancle);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131230911" + "' for field 'cancleView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.cancleView = (android.widget.ImageView) view;
        view = finder.findById(source, R.id.chat_middle_progressbar);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131230903" + "' for field 'chatMiddleProgressBar' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.chatMiddleProgressBar = (android.widget.ProgressBar) view;
        view = finder.findById(source, R.id.right_icon);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131231767" + "' for field 'rightIcon', method 'iconOnClick', and method 'iconOnLongClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.rightIcon = (de.hdodenhof.circleimageview.CircleImageView) view;
        // Avatar taps call iconOnClick with no arguments; the clicked view is discarded.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.iconOnClick(
                        );
                    }
                }
        );
        // Returns iconOnLongClick's result. Because that method returns true, the long press is
        // consumed and Android fires no click after it.
        view.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override public boolean onLongClick(
                            android.view.View p0
                    ) {
                        return target.iconOnLongClick(
                        );
                    }
                }
        );
    }

    /**
     * Only the field references are cleared. The listeners attached by inject stay on the views.
     */
    public static void reset(com.alvivel.axt.im.view.msgviewholder.RightMessageHolder target) {
        target.timeView = null;
        target.rightNameView = null;
        target.rightContainer = null;
        target.statusView = null;
        target.loadingBar = null;
        target.errorView = null;
        target.cancleView = null;
        target.chatMiddleProgressBar = null;
        target.rightIcon = null;
    }
}
