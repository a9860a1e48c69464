/*
 * Makes the title bar's left button close the become-member screen with RESULT_OK.
 */
package com.alvivel.axt.activity.parent.payment;

import android.view.View;

import butterknife.OnClick;

import com.alvivel.axt.R;

public class BecomeMemberFromH5Activity extends BecomeMemberActivity {

    @OnClick(R.id.lib_title_left_layout)
    protected void closeAndBackToHomeworkDetail(View view) {
        preventViewMultipleClick(view);
        // The result is set before finish so the calling activity receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

}
