/*
 * Reuses HistoryPicViewActivity's image viewer to preview a chat file, hiding interceptPressLayout
 * once the parent has set up the screen.
 */
package com.alvivel.axt.im.activity;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.lib.util.ViewUtil;

public class ChatFileImagePreviewActivity extends HistoryPicViewActivity implements View.OnLongClickListener{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.setGone(interceptPressLayout);
    }
}
