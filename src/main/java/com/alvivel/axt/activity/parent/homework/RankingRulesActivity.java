/*
 * Shows the ranking rules page: onCreate supplies its layout and setTopTitleBar titles it with the
 * rules string.
 */
package com.alvivel.axt.activity.parent.homework;

import android.os.Bundle;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;

public class RankingRulesActivity extends MainFrameActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_ranking_rules);
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.rules);
    }
}
