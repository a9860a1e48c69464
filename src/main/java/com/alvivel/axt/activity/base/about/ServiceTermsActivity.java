/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by a string extra.
 * navigatedFrom is the entry point that builds that extra. A config flag shows a "cancel
 * authorization" link, whose confirm dialog clears the global config and runs the disagree-EULA
 * logout.
 */
package com.alvivel.axt.activity.base.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.utils.AxtLogoutUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;

import org.apache.commons.lang3.StringUtils;

public class ServiceTermsActivity extends MainFrameActivity {

    /**
     * Values passed under KEY_AGREEMENT_TYPE to choose which document loads.
     */
    public static final String ALO7_PRIVACY = "ALO7PRIVACY";
    public static final String USER_AGREEMENT = "EULA";
    public static final String KEY_AGREEMENT_TYPE = "AGREEMENT_TYPE";
    protected String agreementType;
    protected WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_terms);

        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_service_terms);
        setStatusBarColor(this, getResources().getColor(R.color.color_white), true);
        agreementType = getIntent().getStringExtra(KEY_AGREEMENT_TYPE);
        // A missing extra falls back to the user agreement.
        if (agreementType == null) {
            agreementType = USER_AGREEMENT;
        }
        mWebView = findViewById(R.id.web_view);
        loadAgreementContent(agreementType);
    }

    private void loadAgreementContent(String agreementType) {
        String url;
        // Only "EULA" selects the agreement. Any other value, unknown strings included, loads the
        // privacy policy and its title.
        if (StringUtils.equals(USER_AGREEMENT, agreementType)) {
            setAlo7Title(R.string.service_terms);
            url = getString(R.string.eula_url);
        } else {
            setAlo7Title(R.string.privacy_terms);
            url = getString(R.string.privacy_url);
        }
        findViewById(R.id.tv_cancel_auth).setOnClickListener(view -> showCancelAuthDialog());
        // The link is hidden unless the "terms_update_in_2.21.1" config flag is true, and it
        // defaults to false.
        findViewById(R.id.tv_cancel_auth).setVisibility(AxtConfiguration
                .get("terms_update_in_2.21.1", false) ? View.VISIBLE : View.GONE);
        mWebView.loadUrl(url);
    }

    private void showCancelAuthDialog() {
        Alo7Dialog.create(this)
                .withTitle(getString(R.string.privacy_terms_permission))
                .withContent(getString(R.string.cancel_privacy_policy_dialog_content))
                .withRight(getString(R.string.agree_auth), (di, which) -> di.dismiss())
                .withLeft(getString(R.string.cancel_authorization), (di, which) -> {
                    di.dismiss();
                    // Global config is cleared before disagreeEula runs.
                    AxtConfiguration.clearGlobalConfig(this);
                    AxtLogoutUtil.disagreeEula(this);
                })
                .show();
    }

    /**
     * Starts this activity with the given type in a bundle under KEY_AGREEMENT_TYPE.
     */
    public static void navigatedFrom(Activity activity, String agreementType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_AGREEMENT_TYPE, agreementType);
        ActivityUtil.jump(activity, ServiceTermsActivity.class, bundle);
    }
}
