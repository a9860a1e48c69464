/*
 * Preview screen for a file shown only by its name, with a button that hands the file to another
 * app. fileName comes from FilePreviewActivity. Once the base class reports a finished download,
 * the button's text is set to the "open with other app" string.
 */
package com.alvivel.axt.im.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.axt.R;

public class UnknownFileActivity extends FilePreviewActivity {

    @InjectView(R.id.file_name)
    protected TextView mFileNameTV;
    @InjectView(R.id.open_with_other_app)
    protected Button mOpenWithOtherApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_unknown_file);
        // fileName is inherited and must already be set when the parent onCreate returns.
        mFileNameTV.setText(fileName);
    }

    @Override
    protected boolean showOpenWithOtherApp() {
        // Returns false to this base class hook. The screen uses its own button instead.
        return false;
    }

    @Override
    protected void onDownloadFileSuccess() {
        mOpenWithOtherApp.setText(R.string.open_with_other_app);
    }

    @OnClick(R.id.open_with_other_app)
    public void onClick() {
        openFileWithOtherApp();
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.file_preview);
    }
}
