/*
 * A debug screen where a URL is typed in and opened in a web view activity chosen by the H5 type
 * extra given at launch.
 */
package com.alvivel.axt.demo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;

public class TestH5Activity extends MainFrameActivity {
    EditText editTextTaskId;
    Button buttonGo;

    public static final String KEY_H5_TYPE = "h5_type";
    public static final String H5_TYPE_SYSTEM = "system";
    public static final String H5_TYPE_SYSTEM_NO_TOKEN = "system_no_token";
    public static final String H5_TYPE_TRANSPARENT = "transparent_webview";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_h5);
        editTextTaskId = findViewById(R.id.task_url);
        buttonGo = findViewById(R.id.btn_go);
        setAlo7Title("H5测试项");

        // Only a non-null extra replaces the default, so with no extra the page type stays system.
        if (getIntent() != null && getIntent().getStringExtra(KEY_H5_TYPE) != null) {
            mPageType = getIntent().getStringExtra(KEY_H5_TYPE);
        }

        buttonGo.setOnClickListener(v -> onViewClick());
    }

    /**
     * This initializer runs when the object is constructed, before onCreate, so the value set in
     * onCreate is not overwritten.
     */
    private String mPageType = H5_TYPE_SYSTEM;

    void onViewClick() {
        String url = editTextTaskId.getText().toString();
        // An empty field stops here before any jump.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "没有输入url", Toast.LENGTH_SHORT).show();
            return;
        }
        // The system and no-token types open the same activity with the same extra; an unknown
        // type opens nothing.
        if (mPageType.equals(H5_TYPE_SYSTEM)) {
            getActivityJumper().to(TestSysWebViewActivity.class).add("sourceUrl", url).jump();
        } else if (mPageType.equals(H5_TYPE_SYSTEM_NO_TOKEN)) {
            getActivityJumper().to(TestSysWebViewActivity.class).add("sourceUrl", url).jump();
        } else if (mPageType.equals(H5_TYPE_TRANSPARENT)) {
            getActivityJumper().to(TransparentWebViewActivity.class).add("sourceUrl", url).jump();
        }
    }
}
