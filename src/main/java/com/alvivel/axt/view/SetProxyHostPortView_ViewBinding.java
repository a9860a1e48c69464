/*
 * Binds the host and port EditTexts on a SetProxyHostPortView. It also routes taps on a button and
 * on a blank area to the target's setHostPort and clickOutSide methods. The two clickable views
 * are kept in this binding's own fields, so unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class SetProxyHostPortView_ViewBinding implements Unbinder {
    private SetProxyHostPortView target;

    /**
     * Kept only so unbind can remove the click listener; the target has no field for this view.
     */
    private View setHostPortButtonView;

    private View blankView;

    public SetProxyHostPortView_ViewBinding(SetProxyHostPortView target) {
        this(target, target);
    }

    public SetProxyHostPortView_ViewBinding(final SetProxyHostPortView target, View source) {
        this.target = target;

        View view;
        target.hostEditText = Utils.findRequiredViewAsType(source, R.id.host_edit_text, "field 'hostEditText'", EditText.class);
        target.portEditText = Utils.findRequiredViewAsType(source, R.id.port_edit_text, "field 'portEditText'", EditText.class);
        // The description names a method rather than a field because this view is looked up only
        // to attach a listener.
        view = Utils.findRequiredView(source, R.id.set_host_port_button, "method 'setHostPort'");
        setHostPortButtonView = view;
        // The debouncing listener drops a click that arrives before the previous debounced click
        // is re-enabled on the main thread, so a quick double tap calls setHostPort once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setHostPort(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.blank_view, "method 'clickOutSide'");
        blankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Receives the tapped blank view as its argument.
                target.clickOutSide(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetProxyHostPortView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hostEditText = null;
        target.portEditText = null;

        // Removing the listener drops the anonymous class's hold on the target, which it captured
        // as a final parameter.
        setHostPortButtonView.setOnClickListener(null);
        setHostPortButtonView = null;
        blankView.setOnClickListener(null);
        blankView = null;
    }
}
