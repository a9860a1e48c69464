package com.alvivel.axt.activity.base;

import android.os.Bundle;
import android.widget.TextView;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.IOUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.im.activity.FilePreviewActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a downloaded plain-text file (.txt) as text.
 */
public class TextViewActivity extends FilePreviewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_text_view);
    }

    @Override
    protected void onDownloadFileSuccess() {
        // Reads the local copy at filePath, which exists once the download has succeeded.
        try (InputStream in = new FileInputStream(filePath)) {
            ((TextView) findViewById(R.id.text_view)).setText(IOUtil.inputStreamToString(in, "UTF-8"));
        } catch (IOException e) {
            DialogUtil.showToast(getString(R.string.unable_open_file));
        }
    }
}
