/*
 * A BridgeWebView whose three constructors each finish by installing the client from
 * generateBridgeWebViewClient. That method is overridden to return an AxtWebViewClient tied to
 * this view, so its load-error handling applies whichever constructor is used.
 */
package com.alvivel.axt.web;

import android.content.Context;
import android.util.AttributeSet;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebViewClient;

public class AxtWebView extends BridgeWebView {

    public AxtWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWebViewClient(generateBridgeWebViewClient());
    }

    public AxtWebView(Context context) {
        super(context);
        setWebViewClient(generateBridgeWebViewClient());
    }

    public AxtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(generateBridgeWebViewClient());
    }

    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        // Each call builds a new client for this view.
        return new AxtWebViewClient(this);
    }

}
