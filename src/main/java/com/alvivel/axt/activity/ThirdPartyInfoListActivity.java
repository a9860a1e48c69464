/*
 * Shows a static screen listing third-party information: it inflates the layout, adjusts the top
 * margin for the camera area and sets the title.
 */
package com.alvivel.axt.activity;

import android.os.Bundle;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.utils.DisplayForAPI35Util;

public class ThirdPartyInfoListActivity extends BaseAppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_third_party_info_list);
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    setAlo7Title(getString(R.string.third_party_info_list));
  }
}
