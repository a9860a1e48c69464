/*
 * Universal web view screen that changes one thing: it makes the web view background transparent
 * after the parent has created it.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.os.Bundle;

import com.alvivel.axt.web.activity.UniversalWebViewActivity;

public class AUHWebViewActivity extends UniversalWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // transparent web view background
        mWebView.getActualView().setBackgroundColor(0);
    }

}
