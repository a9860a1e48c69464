/*
 * Binds the view fields of PdfViewActivity. inject runs the MainFrameActivity binding first, then
 * looks up pdf_view in source and casts it into mPdfView. reset clears in the same parent-first
 * order.
 */
package com.alvivel.axt.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.android.pdfreader.PdfView;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class PdfViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PdfViewActivity target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.pdf_view);
    // A missing view stops inject with IllegalStateException, so mPdfView is never left null when
    // onDownloadFileSuccess uses it.
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231635" + "' for field 'mPdfView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPdfView = (PdfView) view;
  }

  public static void reset(PdfViewActivity target) {
	MainFrameActivity$$ViewInjector.reset(target);
    target.mPdfView = null;
  }
}
