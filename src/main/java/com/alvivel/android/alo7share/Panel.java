package com.alvivel.android.alo7share;

import android.app.Dialog;
import android.content.Context;

import com.alvivel.android.alo7share.model.ShareModel;

import java.util.List;

/**
 * The share panel: builds the dialog whose channel buttons run the share through
 * {@link Params#chain}. {@link DefaultPanel} is the built-in one.
 */
public interface Panel {

    /**
     * @return the dialog to show, or null when the params are not valid
     */
    Dialog buildDialog(Params params);

    /**
     * What {@link Alo7Share.Builder} collects for the panel.
     */
    class Params {
        public Context context;
        public ShareModel shareModel;
        public List<String> interceptChannels;
        public ShareInterceptor interceptor;
        public ShareInterceptor.Chain chain;
    }
}
