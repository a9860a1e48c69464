/*
 * Shows a notification message's payload page in a web view and lets the user share it.
 * handleBundleData reads the message from the intent, onCreate binds views and loads the payload
 * URL, and setShareContent fills the share board with the payload title, description and URL.
 */
package com.alvivel.axt.activity.teacher.message;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.report.ShareActivity;
import com.alvivel.axt.model.NotificationMessage;
import com.alvivel.axt.view.CustomShareBoard;

@Deprecated
public class OperationMessageActivity extends ShareActivity {

    protected NotificationMessage notificationMessage;

    @BindView(R.id.webview)
    protected WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding must come before the settings calls below, because webView is only assigned
        // here.
        ButterKnife.bind(this);
        initTitle();
        // JavaScript and DOM storage are switched on so that script-driven payload pages can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        loadUrl();
    }

    protected void loadUrl() {
        webView.loadUrl(notificationMessage.getPayloadUrl());
    }

    @Override
    protected void initShareBoard() {
        // Uses CustomShareBoard as the share view, matching the SHARE_TYPE passed in
        // setShareContent.
        shareView = new CustomShareBoard(this);
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        setTitleMiddleText(R.string.message_operation_activity);
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        // loadUrl and setShareContent both dereference this message, so it must be read before the
        // page loads.
        notificationMessage = getModelFromIntent(NotificationMessage.class);
    }

    @Override
    protected void processRightTitleClick(View view) {
        super.processRightTitleClick(view);
    }

    @Override
    protected void setShareContent() {
        shareView.setShareContent(CustomShareBoard.SHARE_TYPE.SHARE_URL, notificationMessage.getPayloadTitle(), notificationMessage.getPayloadDescription(),
            notificationMessage.getPayloadUrl(), BitmapFactory.decodeResource(getResources(), R.drawable.operation_share_icon));
    }

}
