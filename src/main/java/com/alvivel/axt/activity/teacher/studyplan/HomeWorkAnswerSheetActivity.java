/*
 * Web view screen for a homework answer sheet that closes itself when no URL was given, plus a
 * helper that appends the saved access token to a URL.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

import org.apache.commons.lang3.StringUtils;

public class HomeWorkAnswerSheetActivity extends UniversalWebViewActivity {

    @Override
    public void beforeSetUpWebView() {
        // finish does not end this method, so the margin below is still applied before the
        // activity closes.
        if (StringUtils.isEmpty(webUrl)) {
            finish();
        }
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.web_root_view);
    }


    public static String generateUrlWithToken(String url) {
        if (StringUtils.isNotEmpty(url)) {
            // "a?x=1" becomes "a?x=1&accessToken=" plus the token, and "a" becomes
            // "a?accessToken=" plus the token; an empty or null URL yields "".
            return StringUtils.join(url, url.contains("?") ? "&" : "?", "accessToken", "=", JWTHandler.getSavedAccessToken());
        } else {
            return "";
        }
    }

}
