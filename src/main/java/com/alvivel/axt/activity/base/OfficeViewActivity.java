/*
 * Previews an office document in an embedded online viewer page. onCreate builds the layout
 * through FilePreviewActivity, then turns on JavaScript and DOM storage and keeps followed links
 * inside the WebView. The document itself comes in later, when the onDownloadFileSuccess hook runs
 * with the parent's fileUrl.
 */
package com.alvivel.axt.activity.base;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.im.activity.FilePreviewActivity;

public  class OfficeViewActivity extends FilePreviewActivity {
    /**
     * The viewer gets the document by address through the src query parameter. For that reason the
     * remote fileUrl is passed rather than a local file path, and it must be URI-encoded so its
     * own query characters don't split the viewer's query.
     */
    public static final String OFFICEAPPS_URL = "https://view.officeapps.live.com/op/view.aspx?src=";

    @InjectView(R.id.web_view)
    WebView idaWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_office_view);
        idaWebView.getSettings().setJavaScriptEnabled(true);
        idaWebView.getSettings().setDomStorageEnabled(true);
        idaWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onDownloadFileSuccess() {
        // Nothing loads in onCreate; the viewer page opens only after the download succeeds, with
        // fileUrl encoded and appended after src=.
        idaWebView.loadUrl(OFFICEAPPS_URL + Uri.encode(fileUrl));
    }
}
