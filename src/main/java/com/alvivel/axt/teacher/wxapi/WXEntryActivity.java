/*
 * Adds no behaviour to WeChatCallbackActivity; onCreate only calls the parent implementation.
 */
package com.alvivel.axt.teacher.wxapi;

import android.os.Bundle;

import com.alvivel.android.alo7share.platform.callback.WeChatCallbackActivity;

public class WXEntryActivity extends WeChatCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
