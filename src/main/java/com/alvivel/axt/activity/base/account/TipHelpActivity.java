/*
 * Shows a help page by loading the URL from the help_url string resource into the layout's
 * WebView, titled with the help_tip string.
 */
package com.alvivel.axt.activity.base.account;

import android.os.Bundle;
import android.webkit.WebView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;

public class TipHelpActivity extends BaseAppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tip_help);

    setAlo7Title(getString(R.string.help_tip));

    String url = getString(R.string.help_url);
    WebView txtBreadCrumbs = findViewById(R.id.web_view);
    txtBreadCrumbs.loadUrl(url);
  }
}
