/*
 * Shows a preview page in a web view with no title bar and its own back button, and builds the
 * preview address for such a page. onCreate relies on the parent web view activity to set webUrl
 * and titleLayout inside super.onCreate, so that call must come first. generateHomeworkTamicUrl is
 * static. It takes the base address from the tamic_url string resource and appends fixed options,
 * the saved access token, the language, the unit id and the current user's context as query
 * parameters.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.utils.common.AppUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class TamicPreviewActivity extends UniversalWebViewActivity {
    ImageButton backBut;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_tamic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjusts the bottom margin of the root layout through the display helper for newer API
        // levels, so the view with this id must exist in activity_preview_tamic.
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_preview_tamic);

        backBut = (ImageButton) findViewById(R.id.img_back);
        // With no address there is nothing to preview, so the activity closes itself; finish()
        // does not stop the rest of onCreate from running.
        if (StringUtils.isEmpty(webUrl)) {
            finish();
        }
        titleLayout.setVisibility(View.GONE);
        // The back button calls onBackPressed, so a tap behaves the same as the system back key
        // does for this activity.
        backBut.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    /**
     * 生成 TAMIC 预览地址
     */
    public static String generateHomeworkTamicUrl(final String unitId) {
        // appendQueryParameter percent-encodes both keys and values, so bracketed keys such as
        // context[userId] are sent encoded.
        Uri.Builder uriB = Uri.parse(AxtApplication.getContext().getString(R.string.tamic_url)).buildUpon();
        uriB.appendQueryParameter("channel", "alo7-mobile-teacher");
        uriB.appendQueryParameter("token", JWTHandler.getSavedAccessToken());
        uriB.appendQueryParameter("noClickStart", "true");
        uriB.appendQueryParameter("mediaPlayerType", "h5");
        uriB.appendQueryParameter("action", "preview");
        uriB.appendQueryParameter("btnTips", "false");
        uriB.appendQueryParameter("btnNavi", "true");
        uriB.appendQueryParameter("judgeAvailableMethods", "false");
        uriB.appendQueryParameter("lang", AxtUtil.isChineseLanguageEnv() ? "zh_cn" : "en_us");
        uriB.appendQueryParameter("unitIds", unitId);
        // A new random UUID is made on each call, so two addresses built for the same unit differ.
        uriB.appendQueryParameter("context[platformUuId]", UUID.randomUUID().toString());
        uriB.appendQueryParameter("context[platformVersion]", AppUtil.getAppVersionName(AxtApplication.getContext()));
        UserV2 currentUser = AxtApplication.getCurrentUser();
        // When getCurrentUser returns null, the three user context values are sent as empty
        // strings rather than left out.
        uriB.appendQueryParameter("context[userId]", currentUser == null ? "" : currentUser.getMobilePhone());
        uriB.appendQueryParameter("context[userUuid]", currentUser == null ? "" : currentUser.getUuid());
        uriB.appendQueryParameter("context[userName]", currentUser == null ? "" : currentUser.getName());
        uriB.appendQueryParameter("business_type", "textbook");
        // The current time in milliseconds is added last, so each call gives a different string;
        // two calls a second apart differ by about 1000 in d.
        uriB.appendQueryParameter("d", String.valueOf(System.currentTimeMillis()));
        return uriB.build().toString();
    }

}
