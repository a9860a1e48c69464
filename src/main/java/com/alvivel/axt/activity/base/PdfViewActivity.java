/*
 * Renders a PDF from the local file at filePath into the injected PdfView. Nothing is shown until
 * the onDownloadFileSuccess hook runs, once the parent FilePreviewActivity's download succeeds.
 */
package com.alvivel.axt.activity.base;

import android.os.Bundle;

import butterknife.InjectView;

import com.alvivel.android.pdfreader.PdfView;
import com.alvivel.axt.R;
import com.alvivel.axt.im.activity.FilePreviewActivity;

import java.io.File;

public class PdfViewActivity extends FilePreviewActivity {

    @InjectView(R.id.pdf_view)
    protected PdfView mPdfView;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_pdf_view);
	}

    @Override
    protected void onDownloadFileSuccess() {
        mPdfView.loadFromFile(new File(filePath));
    }
	
}
