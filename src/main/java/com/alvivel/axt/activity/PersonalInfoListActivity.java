/*
 * A static screen that shows the activity_personal_info_list layout under the personal_info_list
 * title, with its top margin set through DisplayForAPI35Util.
 */
package com.alvivel.axt.activity;

import android.os.Bundle;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.utils.DisplayForAPI35Util;

public class PersonalInfoListActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_list);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);

        setAlo7Title(getString(R.string.personal_info_list));
    }
}
