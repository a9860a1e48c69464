/*
 * Loads a PDF into a vertical LinearLayout held by this ScrollView, one ImageView per page.
 * loadFromFile clears the pages, waits one message-queue turn to get a width, and starts a thread
 * that opens the file with PdfRenderer and renders each page to a bitmap of that width. Each
 * bitmap goes to the main thread through mainHandler and is added in page order. A generation
 * counter, raised by each load, stops an older thread's loop and makes addPage drop its late
 * pages.
 */
package com.alvivel.android.pdfreader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PDF file as its pages one under another, scaled to the view's width, in a vertical
 * scroll. Pages are rendered (android.graphics.pdf.PdfRenderer) on a worker thread and added as
 * they are ready.
 */
public class PdfView extends ScrollView {

    private static final String TAG = "PdfView";

    private final LinearLayout pagesLayout;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the render thread reads it to notice that a newer load has started.
     */
    private volatile int loadGeneration = 0;

    public PdfView(Context context) {
        this(context, null);
    }

    public PdfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pagesLayout = new LinearLayout(context);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        addView(pagesLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Replaces what is shown with the pages of the file. */
    public void loadFromFile(final File file) {
        // Pages of an earlier load that are still queued compare against this number and are
        // discarded.
        final int generation = ++loadGeneration;
        pagesLayout.removeAllViews();
        post(() -> {
            // Posting lets the view be laid out first; if its width is still 0, the screen width
            // is used instead.
            final int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            new Thread(() -> renderPages(file, width, generation), "pdf-render").start();
        });
    }

    private void renderPages(File file, int width, int generation) {
        ParcelFileDescriptor descriptor = null;
        PdfRenderer renderer = null;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            // The generation is checked before each page, so a replaced load stops after the page
            // it is rendering.
            for (int i = 0; i < renderer.getPageCount() && generation == loadGeneration; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap;
                try {
                    // The height keeps the page's aspect ratio: a width of 1080 and a 612 by 792
                    // page give 1397. The minimum of 1 keeps the bitmap size valid.
                    int height = Math.max(1, (int) ((float) width * page.getHeight() / page.getWidth()));
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // The white fill gives each page a white background, because rendering draws
                    // over the bitmap's existing pixels.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                } finally {
                    // Each page is closed before the next one opens, because PdfRenderer allows
                    // only one open page at a time.
                    page.close();
                }
                // Views may only be changed on the main thread, so the bitmap is handed over
                // there.
                mainHandler.post(() -> addPage(bitmap, generation));
            }
        } catch (IOException | RuntimeException e) {
            // A failure ends the rendering, and pages already posted stay on screen.
            Log.e(TAG, "can't render " + file, e);
        } finally {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void addPage(Bitmap bitmap, int generation) {
        // A page from a replaced load is dropped.
        if (generation != loadGeneration) {
            return;
        }
        ImageView pageView = new ImageView(getContext());
        pageView.setAdjustViewBounds(true);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pageView.setImageBitmap(bitmap);
        pagesLayout.addView(pageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
