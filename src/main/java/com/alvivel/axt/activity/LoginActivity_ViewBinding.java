/*
 * Binds the login screen's inputs, login button and debug layouts to the activity's fields by id,
 * and routes taps on the WeChat, Weibo, forgot-password and register views to the activity's
 * handlers. The constructor fills eleven activity fields and keeps each of the four clicked views
 * in a private field. Unbind later uses those four references to detach the listeners and then
 * drops them, so it must follow a constructor that finished and can run only once.
 */
package com.alvivel.axt.activity;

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
import com.alvivel.axt.view.Alo7EditText;
import com.alvivel.axt.view.text.TermsEntryView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These views are kept only so unbind can remove their listeners. Each anonymous listener
     * captures target, so a listener left attached would keep the activity reachable from its
     * view.
     */
    private View wechatClickView;
    private View weiboClickView;
    private View forgetPasswordView;
    private View registerView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window from its decor view, so call this only after the content
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has the wrong class. One
        // missing view therefore aborts construction and leaves the later fields unset.
        target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'editPhoneNumber'", Alo7EditText.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'editPassword'", Alo7EditText.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginBtn'", Button.class);
        // The WeChat view is both a field and a click target. It is found once as a plain View and
        // cast for the field, and the same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.login_by_wechat, "field 'loginByWechat' and method 'loginByWechat'");
        target.loginByWechat = Utils.castView(view, R.id.login_by_wechat, "field 'loginByWechat'", ImageView.class);
        wechatClickView = view;
        // The debouncing listener keeps a fast double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginByWechat(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_by_weibo, "field 'loginByWeibo' and method 'loginByWeibo'");
        target.loginByWeibo = Utils.castView(view, R.id.login_by_weibo, "field 'loginByWeibo'", ImageView.class);
        weiboClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginByWeibo(p0);
            }
        });
        target.selectHost = Utils.findRequiredViewAsType(source, R.id.select_host_for_debug, "field 'selectHost'", LinearLayout.class);
        target.loginScroll = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'loginScroll'", LinearLayout.class);
        target.shareTest = Utils.findRequiredViewAsType(source, R.id.share_test, "field 'shareTest'", TextView.class);
        target.setHostPort = Utils.findRequiredViewAsType(source, R.id.set_host_port, "field 'setHostPort'", TextView.class);
        target.debugLayout = Utils.findRequiredViewAsType(source, R.id.debug_layout, "field 'debugLayout'", RelativeLayout.class);
        target.mTermsEntryView = Utils.findRequiredViewAsType(source, R.id.terms, "field 'mTermsEntryView'", TermsEntryView.class);
        // The forgot-password and register views get click handlers only; the activity keeps no
        // field for them.
        view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetPassword(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_now, "method 'register'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Target is cleared before the fields, so a second unbind throws here instead of reaching
        // views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhoneNumber = null;
        target.editPassword = null;
        target.loginBtn = null;
        target.loginByWechat = null;
        target.loginByWeibo = null;
        target.selectHost = null;
        target.loginScroll = null;
        target.shareTest = null;
        target.setHostPort = null;
        target.debugLayout = null;
        target.mTermsEntryView = null;

        // Listener removal relies on the click-view fields that the constructor set.
        wechatClickView.setOnClickListener(null);
        wechatClickView = null;
        weiboClickView.setOnClickListener(null);
        weiboClickView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
