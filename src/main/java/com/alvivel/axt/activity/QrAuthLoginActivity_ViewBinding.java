/*
 * Binds the QR login confirmation screen's logo, business-line text and content Group, and routes
 * three tap targets to the activity. The login view calls login, and both the cancel view and the
 * close view call close. Each clicked view is saved in a field so unbind can remove its listener
 * after the three activity fields are cleared.
 */
package com.alvivel.axt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class QrAuthLoginActivity_ViewBinding implements Unbinder {
    private QrAuthLoginActivity target;

    /**
     * There is one field per clickable view even though two share a handler, because each view has
     * its own listener to detach.
     */
    private View loginView;
    private View cancelLoginView;
    private View closeView;

    public QrAuthLoginActivity_ViewBinding(QrAuthLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QrAuthLoginActivity_ViewBinding(final QrAuthLoginActivity target, View source) {
        this.target = target;

        target.logoImage = Utils.findRequiredViewAsType(source, R.id.biz_logo_image, "field 'logoImage'", ImageView.class);
        target.bizLine = Utils.findRequiredViewAsType(source, R.id.biz_line, "field 'bizLine'", TextView.class);
        // contentGroup is a ConstraintLayout Group, which sets the visibility of the views it
        // references together.
        target.contentGroup = Utils.findRequiredViewAsType(source, R.id.content_group, "field 'contentGroup'", Group.class);
        View view = Utils.findRequiredView(source, R.id.login_view, "method 'login'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        // Cancel and close are separate views with separate listener instances. Both end in the
        // activity's close method.
        view = Utils.findRequiredView(source, R.id.cancel_login, "method 'close'");
        cancelLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_view, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        QrAuthLoginActivity target = this.target;
        // Target is cleared first, so any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logoImage = null;
        target.bizLine = null;
        target.contentGroup = null;


        loginView.setOnClickListener(null);
        loginView = null;
        cancelLoginView.setOnClickListener(null);
        cancelLoginView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
