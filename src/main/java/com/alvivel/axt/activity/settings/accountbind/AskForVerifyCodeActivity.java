/*
 * Shows the screen for entering a phone number: onCreate inflates activity_ask_verify_code, binds
 * its views with ButterKnife and sets the inherited title text.
 */
package com.alvivel.axt.activity.settings.accountbind;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;

public class AskForVerifyCodeActivity extends MainFrameActivity {

    public final static String PHONE_NUM = "PHONE_NUM";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_verify_code);
        ButterKnife.bind(this);
        lib_title_middle_text.setText(R.string.input_phone_number);
    }


    class AskVerifyCodeListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Blocks repeat taps on this view for 1000 ms; the listener does nothing else.
            ViewUtil.preventViewMultipleClick(v, 1000);
        }
    }

}
