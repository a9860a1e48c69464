/*
 * A web page for homework preview that closes itself before web view setup when no URL was
 * supplied.
 */
package com.alvivel.axt.activity.teacher;

import com.alvivel.axt.web.activity.UniversalWebViewActivity;

import org.apache.commons.lang3.StringUtils;

public class HomeWorkPreviewActivity extends UniversalWebViewActivity {

    @Override
    public void beforeSetUpWebView() {
        if(StringUtils.isEmpty(webUrl)) {
            finish();
        }
    }
}
