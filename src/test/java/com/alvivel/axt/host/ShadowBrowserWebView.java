package com.alvivel.axt.host;

import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Host part (the browser, for the start command): Robolectric's WebView runs no page. This one
 * fetches each page the app opens, prints its title and text (and draws them in its frame), tells
 * the app's WebViewClient how the load went (onPageStarted, onReceivedError / onReceivedHttpError
 * where it failed, progress 100, onPageFinished)
 * but runs none of its scripts; it plays the page's side of the yy:// JavaScript bridge the app's
 * BridgeWebView speaks (the protocol of assets/Alo7JavascriptBridge.js): {@link #callFromPage}
 * queues a call of a native handler as the page's callHandler does and signals it with
 * "yy://__QUEUE_MESSAGE__/"; when the app fetches the queue it gets it back through
 * "yy://return/_fetchQueue/..."; what the app then hands to the page (replies, calls of the page's
 * handlers, other scripts) is printed.
 */
@Implements(WebView.class)
public class ShadowBrowserWebView extends ShadowWebView {

    @RealObject
    private WebView page;

    private JSONArray pageQueue = new JSONArray();
    private final Map<String, String> pendingCalls = new HashMap<>();
    private int callbackIds;

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url.startsWith("javascript:")) {
            pageRuns(url.substring("javascript:".length()));
            return;
        }
        super.loadUrl(url, additionalHttpHeaders);
        String userAgent = page.getSettings().getUserAgentString();
        LOADING.incrementAndGet();
        new Thread(() -> {
            String failure = null;
            int httpStatus = 200;
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
                    if (additionalHttpHeaders != null) additionalHttpHeaders.forEach(connection::setRequestProperty);
                    int status = connection.getResponseCode();
                    httpStatus = status;
                    InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    String html = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
                    String shown = shown(html);
                    System.out.println("  [browser] opens " + url + ": " + status + shown);
                    pageText = shown.trim().replaceFirst("^\"(.*?)\"( \\| )?", "$1\n\n").replaceFirst("^\\| ", "");
                } else {
                    System.out.println("  [browser] opens " + url);
                }
            } catch (IOException e) {
                failure = e.toString();
                System.out.println("  [browser] cannot open " + url + ": " + failure);
                pageText = "Cannot open the page\n\n" + failure;
            }
            String error = failure;
            int statusCode = httpStatus;
            new Handler(Looper.getMainLooper()).post(() -> {
                LOADING.decrementAndGet();
                page.setWillNotDraw(false);
                page.invalidate();
                WebViewClient client = getWebViewClient();
                WebChromeClient chrome = getWebChromeClient();
                if (client != null) client.onPageStarted(page, url, null);
                if (client != null && error != null) {
                    client.onReceivedError(page, request(url, true), new WebResourceError() {
                        @Override
                        public int getErrorCode() {
                            return error.contains("UnknownHost") ? WebViewClient.ERROR_HOST_LOOKUP : WebViewClient.ERROR_CONNECT;
                        }

                        @Override
                        public CharSequence getDescription() {
                            return error;
                        }
                    });
                }
                if (client != null && statusCode >= 400) {
                    client.onReceivedHttpError(page, request(url, true), new WebResourceResponse("text/html", "utf-8",
                            statusCode, "Error", new HashMap<>(), new ByteArrayInputStream(new byte[0])));
                }
                if (chrome != null) chrome.onProgressChanged(page, 100);
                if (client != null) client.onPageFinished(page, url);
            });
        }, "browser").start();
    }

    /** Pages being fetched (the browser's network is busy). */
    public static final AtomicInteger LOADING = new AtomicInteger();

    /** The page's title and the start of its text, as a person sees it. */
    private static String shown(String html) {
        Matcher title = Pattern.compile("(?is)<title>(.*?)</title>").matcher(html);
        String text = html.replaceAll("(?is)<(script|style|title)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]*>", " ")
                .replaceAll("\\s+", " ").trim();
        if (text.length() > 300) text = text.substring(0, 300) + "...";
        return (title.find() ? " \"" + title.group(1).trim() + "\"" : "") + (text.isEmpty() ? "" : " | " + text);
    }

    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        super.evaluateJavascript(script, resultCallback);
        pageRuns(script.startsWith("javascript:") ? script.substring("javascript:".length()) : script);
    }

    /** The page calls the app's bridge handler with this data, as WebViewJavascriptBridge.callHandler does. */
    public void callFromPage(String handlerName, String data) {
        String callbackId = "cb_" + (++callbackIds) + "_" + System.currentTimeMillis();
        try {
            pageQueue.put(new JSONObject().put("handlerName", handlerName).put("data", data)
                    .put("callbackId", callbackId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        pendingCalls.put(callbackId, handlerName);
        signal("yy://__QUEUE_MESSAGE__/");
    }

    /** A native call the page did not see answered yet. */
    public boolean waitsForReply() {
        return !pendingCalls.isEmpty();
    }

    /** The page's script sets its bridge iframe's src: the WebView asks the app's client first. */
    private void signal(String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            WebViewClient client = getWebViewClient();
            if (client != null) client.shouldOverrideUrlLoading(page, request(url, false));
        });
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        Uri uri = Uri.parse(url);
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return uri;
            }

            @Override
            public boolean isForMainFrame() {
                return mainFrame;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    private void pageRuns(String script) {
        String s = script.trim();
        if (s.startsWith("WebViewJavascriptBridge._fetchQueue(")) {
            String queue = pageQueue.toString();
            pageQueue = new JSONArray();
            signal("yy://return/_fetchQueue/" + Uri.encode(queue));
        } else if (s.startsWith("WebViewJavascriptBridge._handleMessageFromNative('")) {
            String literal = s.substring(s.indexOf('\'') + 1, s.lastIndexOf('\''));
            fromNative(unescape(literal));
        } else if (s.contains("window.WebViewJavascriptBridge")) {
            System.out.println("  [browser] the page's bridge script is in");
        } else {
            System.out.println("  [page] app runs: " + (s.length() > 200 ? s.substring(0, 200) + "..." : s));
        }
    }

    private void fromNative(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = message.optString("responseId", "");
            if (!responseId.isEmpty()) {
                String handler = pendingCalls.remove(responseId);
                System.out.println("  [page] " + (handler != null ? handler : responseId) + " answers the page: "
                        + message.opt("responseData"));
            } else {
                System.out.println("  [page] app calls the page's " + message.optString("handlerName", "(default handler)")
                        + ": " + message.opt("data"));
            }
        } catch (JSONException e) {
            System.out.println("  [page] app sends: " + json);
        }
    }

    /** The text of a single-quoted JavaScript string literal. */
    private static String unescape(String literal) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            if (c != '\\' || i + 1 == literal.length()) {
                out.append(c);
                continue;
            }
            char n = literal.charAt(++i);
            switch (n) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'u':
                    out.append((char) Integer.parseInt(literal.substring(i + 1, i + 5), 16));
                    i += 4;
                    break;
                default: out.append(n);
            }
        }
        return out.toString();
    }

    /** What the page shows: its title and text. */
    private volatile String pageText = "";

    /** Like a browser's, the view takes the frame it is laid out in (Robolectric's hands it to a page engine that keeps none). */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewReflector.class, page).setFrame(left, top, right, bottom);
    }

    /** Draws the page as plain text on white, so the screen's PNG shows it where it is laid out. */
    @Implementation
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        float density = page.getResources().getDisplayMetrics().density;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(14 * density);
        int margin = (int) (8 * density);
        StaticLayout text = StaticLayout.Builder.obtain(pageText, 0, pageText.length(), paint,
                Math.max(1, page.getWidth() - 2 * margin)).build();
        canvas.save();
        canvas.translate(margin, margin);
        text.draw(canvas);
        canvas.restore();
    }

    @ForType(View.class)
    interface ViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
