/*
 * Runs both directions of a JavaScript bridge over one WebView. Outgoing messages from send and
 * callHandler are built by doSend. They wait in the startup list while it is non-null, and
 * otherwise become javascript: calls through dispatchMessage; the page's later replies are matched
 * to stored callbacks by id. Incoming calls are pulled by flushMessageQueue, which asks the page
 * for its queue and routes each message to a registered handler or the default one. Dispatching
 * and flushing do nothing off the main thread.
 */
package com.alvivel.android.frameworkbase.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with the JavaScript bridge (the WebViewJavascriptBridge protocol). Native code
 * registers named handlers the page can call, and calls the page's handlers with callHandler;
 * messages go to the page as javascript: urls, and the page signals through yy:// urls that
 * BridgeWebViewClient catches (see BridgeUtil). Messages sent before the page's bridge script
 * is injected wait in the startup list.
 */
public class BridgeWebView extends WebView implements IJsBridgeWebView, WebViewJavascriptBridge {

    /**
     * Holds each pending answer once: ids like "JAVA_CB_1_532" from doSend and page function names
     * like "_fetchQueue" from loadUrl; entries are removed when their answer is handled.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Serves page calls that name no handler; if set to null, such calls are dropped.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();

    /**
     * While non-null, queueMessage appends to this list instead of dispatching;
     * setStartupMessage(null) switches to direct dispatch.
     */
    private List<Message> startupMessage = new ArrayList<>();

    /**
     * Counts sends that carry a callback; together with the thread clock it keeps callback ids
     * distinct within this view.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        // JavaScript must be on, or neither the javascript: calls nor the page's bridge script
        // would run.
        this.getSettings().setJavaScriptEnabled(true);
        // generateBridgeWebViewClient is called from the constructor, so an override runs before
        // its subclass's fields are initialized.
        this.setWebViewClient(generateBridgeWebViewClient());
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    @Override
    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    @Override
    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    /** The page's data for a native call (a "yy://return/{function}/{data}" url). */
    @Override
    public void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction f = responseCallbacks.get(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (f != null) {
            f.onCallBack(data);
            // Removed after the call, so a second return for the same function needs a new loadUrl
            // with a callback.
            responseCallbacks.remove(functionName);
        }
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        // Empty data stays null, which leaves the key out of the JSON.
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (responseCallback != null) {
            // With uniqueId at 0 and a thread clock of 532 ms, ++uniqueId + ("_" + 532) gives
            // "1_532", so the id is "JAVA_CB_1_532".
            String callbackStr = String.format(BridgeUtil.CALLBACK_ID_FORMAT,
                    ++uniqueId + (BridgeUtil.UNDERLINE_STR + SystemClock.currentThreadTimeMillis()));
            responseCallbacks.put(callbackStr, responseCallback);
            m.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        // Replies sent from handlers also pass through here, so they too wait while the startup
        // list exists.
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    /** Hands one message to the page's _handleMessageFromNative (main thread only). */
    @Override
    public void dispatchMessage(Message m) {
        String messageJson = m.toJson();
        // keep the JSON intact inside the single-quoted javascript string
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        // The same for single quotes, which would otherwise end the '%s' literal in the command.
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(')", "\\\\'");
        String javascriptCommand = String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, messageJson);
        // Off the main thread the message is neither loaded nor kept.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(javascriptCommand);
        }
    }

    /**
     * Fetches the page's queued messages and handles each: a reply completes the native call it
     * answers; a call goes to the named handler (or the default one) with a function that sends
     * the handler's reply back to the page.
     */
    @Override
    public void flushMessageQueue() {
        // Off the main thread nothing is fetched.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        loadUrl(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                List<Message> list;
                try {
                    // A failure here drops the whole fetched batch.
                    list = Message.toArrayList(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (list == null || list.size() == 0) {
                    return;
                }
                for (Message m : list) {
                    String responseId = m.getResponseId();
                    // A responseId marks the page's reply to a native call; its entry is removed
                    // even when no callback was waiting.
                    if (!TextUtils.isEmpty(responseId)) {
                        CallBackFunction function = responseCallbacks.get(responseId);
                        if (function != null) {
                            function.onCallBack(m.getResponseData());
                        }
                        responseCallbacks.remove(responseId);
                    } else {
                        CallBackFunction responseFunction;
                        final String callbackId = m.getCallbackId();
                        if (!TextUtils.isEmpty(callbackId)) {
                            responseFunction = new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {
                                    Message responseMsg = new Message();
                                    responseMsg.setResponseId(callbackId);
                                    responseMsg.setResponseData(data);
                                    // The reply carries the page's callbackId back as responseId.
                                    queueMessage(responseMsg);
                                }
                            };
                        } else {
                            responseFunction = new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {
                                    // the page wants no reply
                                }
                            };
                        }
                        BridgeHandler handler;
                        if (!TextUtils.isEmpty(m.getHandlerName())) {
                            // An unregistered name gives no handler, so the message is ignored and
                            // the page gets no reply.
                            handler = messageHandlers.get(m.getHandlerName());
                        } else {
                            handler = defaultHandler;
                        }
                        if (handler != null) {
                            handler.handler(m.getData(), responseFunction);
                        }
                    }
                }
            }
        });
    }

    /** Runs a bridge function of the page; returnCallback gets the data it returns. */
    @Override
    public void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        this.loadUrl(jsUrl);
        // Keyed by function name, e.g. "_fetchQueue"; a second call before the return replaces the
        // first callback.
        responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), returnCallback);
    }

    @Override
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored; a repeated name replaces the earlier handler.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            messageHandlers.remove(handlerName);
        }
    }

    @Override
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        // Takes the same path as send, plus the name of the page handler to call.
        doSend(handlerName, data, callBack);
    }

    /** Handles the page's messages that name no handler. */
    @Override
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void evaluateJavascript(String script, Object resultCallback) {
        // A resultCallback that isn't a ValueCallback fails with ClassCastException.
        super.evaluateJavascript(script, (ValueCallback<String>) resultCallback);
    }

    @Override
    public void setWebViewClient(Object client) {
        // Anything but a WebViewClient fails with ClassCastException.
        super.setWebViewClient((WebViewClient) client);
    }

    @Override
    public void setWebChromeClient(Object client) {
        super.setWebChromeClient((WebChromeClient) client);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T getActualView() {
        // T is unchecked; asking for a type this view isn't fails at the caller's assignment.
        return (T) this;
    }

    @Override
    public void setUserAgent(String userAgent) {
        // Replaces the whole user agent string.
        getSettings().setUserAgentString(userAgent);
    }
}
