/*
 * Shows an album introduction as a web page: the constructor inflates the layout and configures
 * the embedded bridge web view once, and setData later loads a page built from the album and its
 * first resource. setData returns the view itself, so it can be chained right after construction.
 */
package com.alvivel.axt.mediacontent.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.mediacontent.model.MediaAlbum;
import com.alvivel.axt.mediacontent.model.MediaItem;
import com.alvivel.axt.web.Alo7BridgeWebViewClient;

import org.apache.commons.lang3.StringUtils;

public class AlbumDefaultIntroduceView extends FrameLayout {
    private IJsBridgeWebView introductionWebView;

    public AlbumDefaultIntroduceView(Context context) {
        this(context, null);
    }

    public AlbumDefaultIntroduceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumDefaultIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout's children directly to this
        // FrameLayout, which the findViewById call below relies on.
        LayoutInflater.from(context).inflate(R.layout.layout_album_default_introduce, this);

        introductionWebView = (IJsBridgeWebView) findViewById(R.id.web_view);
        introductionWebView.setVerticalScrollBarEnabled(false);
        introductionWebView.setHorizontalScrollBarEnabled(false);
        // The client wraps the concrete BridgeWebView from getActualView, so the layout's web_view
        // must be backed by one for this cast to succeed.
        introductionWebView.setWebViewClient(
                new Alo7BridgeWebViewClient((BridgeWebView) introductionWebView.getActualView()));
    }

    /**
     * Nothing loads when the album is null or has no resources, so any earlier page stays. For
     * example, path "intro.html", code "A1" and first item id "7" give
     * "intro.html?albumCode=A1&resourceId=7".
     */
    public AlbumDefaultIntroduceView setData(String path, MediaAlbum album) {
        if (album != null && album.getResources() != null && !album.getResources().isEmpty()) {
            introductionWebView.loadUrl(
                    StringUtils.join(
                            new String[] {
                                path,
                                "?",
                                "albumCode",
                                "=",
                                album.getCode(),
                                "&",
                                "resourceId",
                                "=",
                                ((MediaItem) album.getResources().get(0)).getId()
                            }));
        }

        return this;
    }
}
