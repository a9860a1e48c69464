/*
 * Web view screen for a library book detail page, with its own layout and with back and home
 * buttons in place of the standard title bar. The home button shows only when the launching
 * intent's "from" extra equals "scan", ignoring case. Back finishes the screen with RESULT_OK and
 * a custom action.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.alvivel.axt.R;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

public class LibraryBookDetailActivity extends UniversalWebViewActivity {
    View bookBackground;
    ImageButton detailHomeImageButton;
    ImageButton bookDetailBack;
    private static final String FROM = "from";
    private static final String FROM_TARGET = "scan";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_library_book_detail_activity);

        detailHomeImageButton = findViewById(R.id.book_detail_home);
        bookBackground = findViewById(R.id.library_book_detail_background);
        bookDetailBack = findViewById(R.id.book_detail_back);
        bookDetailBack.setOnClickListener(view -> onClick(view));
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_book_detail;
    }
    private void initView(){
        // The title bar is hidden here and is also declined through shouldShowTitleBar.
        titleLayout.setVisibility(View.GONE);
        String from = getIntent().getStringExtra(FROM);
        // Calling equalsIgnoreCase on the constant means a missing extra, which is null, simply
        // counts as not coming from a scan; INVISIBLE keeps the button's space so the layout does
        // not shift.
        if(FROM_TARGET.equalsIgnoreCase(from)){
            detailHomeImageButton.setVisibility(View.VISIBLE);
        }else{
            detailHomeImageButton.setVisibility(View.INVISIBLE);
        }
    }



    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.book_detail_back) {
            // 发送自定义返回事件
            Intent intent = new Intent();
            intent.setAction("LibraryBookDetailActivity.ACTION_BACK");
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
