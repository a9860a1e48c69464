/*
 * Runs one evaluation over a WebSocket. send() takes Connect, Start, Feed and Stop messages,
 * checks each against the session state, and queues outgoing frames with eventManager.offer. Start
 * also builds the URL and opens the socket, and SocketListener.onOpen calls eventManager.run().
 * Server replies go to cbManager. A final result, server close, failure, timeout or close() ends
 * in destroy(), which acts only once and can hand the shared HealthyReport to the owning
 * WebsocketEvalTun. Timestamp fields feed that report and the LogBus reason strings.
 */
package com.lanvatia.aiengine.tun;

import com.lanvatia.aiengine.logbus.LogBus;
import com.lanvatia.aiengine.logbus.LogBusContext;
import com.lanvatia.aiengine.third.okhttp3.HttpUrl;
import com.lanvatia.aiengine.third.okhttp3.OkHttpClient;
import com.lanvatia.aiengine.third.okhttp3.Request;
import com.lanvatia.aiengine.third.okhttp3.Response;
import com.lanvatia.aiengine.third.okhttp3.WebSocket;
import com.lanvatia.aiengine.third.okhttp3.WebSocketListener;
import com.lanvatia.aiengine.third.okio.ByteString;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

class WebsocketEvalSession extends EvalSession {
    private static final String WS_TAG = "WebsocketEvalSession";
    /**
     * Idle limit for an open socket: onOpen's one-second timer counts optTimeSec down from this
     * value, and any Feed resets it.
     */
    private static final int WS_DEFAULT_OPT_TIMEOUT = 60; // seconds
    private static final int WS_DEFAULT_READ_TIMEOUT = 30; // seconds
    private static final int WS_DEFAULT_PING_INTERVAL = 30; // seconds

    /**
     * Clamped in the constructor so the seconds value still fits in an int when converted to
     * milliseconds.
     */
    private int connectTimeout; // seconds
    private int serverTimeout; // seconds
    private String server;

    private EvalEventManager eventManager;
    private OkHttpClient okHttpClient;
    private WebSocket webSocket;
    private EvalCallbackManager cbManager;
    private WebsocketEvalTun tun;

    /**
     * Makes report() run at most once per session, even if several terminal paths ask for a
     * report.
     */
    private volatile boolean isReported = false;
    /**
     * Filled in by the listener callbacks and the stop timer, then passed to tun.sessionReport.
     */
    private HealthyReport hReport = new HealthyReport();

    /**
     * Seconds left before the idle timeout fires; it is written by send() and by the timer thread
     * under optObject.
     */
    private volatile int optTimeSec = WS_DEFAULT_OPT_TIMEOUT;
    private Object optObject = new Object();
    /**
     * Set from the server scheme in the Connect branch; it only chooses between paired LogBus
     * event codes.
     */
    private boolean isWss = false;
    private long connStartTimestp;
    private long serverStartTimestp;
    private long mStartTimeMillis;
    private long mStopTimeMillis;
    private long mStopCommitTimeMillis;

    /**
     * Saved from the Start message and read again by open() to get coreType and res for the URL.
     */
    private JSONObject requestJsonObject;
    /**
     * Saved from the Connect message so that Start can fill in a missing app object and open() can
     * read applicationId and userId.
     */
    private JSONObject appJsonObject;
    private JSONObject sdkJsonObject;
    private String mTokenId;
    private String mCoreType;
    private LogBusContext logBusContext;

    WebsocketEvalSession(WebsocketEvalTun tun, EvalTun.TunProperties properties) {
        this.tun = tun;
        connectTimeout = properties.connectTimeout;
        serverTimeout = properties.serverTimeout;
        server = properties.server;
        if (server != null) {
            server = server.trim();
        }
        eventManager = new EvalEventManager();
        cbManager = new EvalCallbackManager(this);
        // 2147483 seconds is 2147483000 ms, just under Integer.MAX_VALUE (2147483647), so this cap
        // keeps the millisecond timeout from overflowing an int.
        if (connectTimeout > 2147483) {
            connectTimeout = 2147483;
        }
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(WS_DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                .pingInterval(WS_DEFAULT_PING_INTERVAL, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Must run after the Start branch has set requestJsonObject, because the URL path comes from
     * its coreType and res fields.
     */
    private void open() {
        String appId = null;
        if (appJsonObject != null) {
            appId = JsonUtil.getAndCheckStr(appJsonObject, "applicationId");
        }
        mCoreType = requestJsonObject != null ?
                JsonUtil.getAndCheckStr(requestJsonObject, "coreType") : null;
        String userId = "";
        if (appJsonObject != null) {
            userId = JsonUtil.getAndCheckStr(appJsonObject, "userId");
        }
        String coreProvideType = null;
        if (requestJsonObject != null) {
            coreProvideType = JsonUtil.getAndCheckStr(requestJsonObject, "res");
        }

        // With server S, coreType c, res r and applicationId k, the URL is S/c/r?e=0&t=0&appKey=k.
        // An empty res drops the /r part, and an empty applicationId drops the appKey parameter.
        StringBuilder urlSb = new StringBuilder(server);
        urlSb.append("/" + mCoreType);
        if (coreProvideType != null && !coreProvideType.isEmpty()) {
            urlSb.append("/" + coreProvideType);
        }
        urlSb.append("?e=0&t=0");
        if (appId != null && !appId.isEmpty()) {
            urlSb.append("&appKey=" + appId);
        }
        XLog.d(WS_TAG, "WebsocketEvalSession-> open: open real url is " + urlSb.toString());
        Request request = new Request.Builder().url(urlSb.toString()).build();
        SocketListener socketListener = new SocketListener();
        connStartTimestp = System.currentTimeMillis();
        // logBusContext is created only here, so LogBus events posted before Start would see a
        // null context.
        logBusContext = LogBusContext.create(appId, userId, 1);
        LogBus.getInstance().postEvent(logBusContext, 0, "");
        // The socket is assigned only now, while the connect and start tasks were offered earlier.
        // Those tasks read the webSocket field when they run, not when they are queued.
        webSocket = okHttpClient.newWebSocket(request, socketListener);
    }

    @Override
    public synchronized void send(final EvalMsg msg) {
        if (msg == null) {
            XLog.d(WS_TAG, "WebsocketEvalSession-> send: msg is null");
            return;
        }
        if (isCompleted()) {
            XLog.d(WS_TAG, "WebsocketEvalSession-> send: eval completed");
            return;
        }
        if (msg instanceof EvalMsg.Connect) {
            // The state check comes before the payload checks, so even a rejected Connect has
            // already asked to move the session to CONNECTED.
            if (!moveToState(EvalSession.State.CONNECTED)) {
                XLog.d(WS_TAG, "WebsocketEvalSession-> send connect: interface calls in the wrong order, evalLifecycle = " + getCurrentState());
                destroy(this, Error.create(60011,
                        "Interface calls in the wrong order"), false);
                return;
            }
            EvalMsg.Connect connect = (EvalMsg.Connect) msg;
            if (connect.json == null) {
                XLog.d(WS_TAG, "WebsocketEvalSession-> send: connect msg text is null");
                destroy(this, Error.create(900102,
                        "Send msg text is null"), false);
                return;
            }
            // The server URL is validated only for Connect; open() later uses it as given.
            if (server == null || server.isEmpty()) {
                XLog.d(WS_TAG, "WebsocketEvalSession-> open: server is empty");
                destroy(this, Error.create(900106,
                        "Server not specified"), false);
                return;
            }
            if (!(server.startsWith("ws://") || server.startsWith("wss://"))) {
                XLog.d(WS_TAG, "WebsocketEvalSession-> open: invalid server url");
                destroy(this, Error.create(900107,
                        "Invalid server url"), false);
                return;
            }
            isWss = server.startsWith("wss://");

            XLog.d(WS_TAG, "WebsocketEvalSession-> send: send connect msg, connectMsg = " + connect.json.toString());

            String requestJson;
            try {
                JSONObject eval = connect.json;
                JSONObject app = eval.optJSONObject("app");
                JSONObject sdk = eval.optJSONObject("sdk");
                if (app != null) {
                    appJsonObject = app;
                }
                if (sdk != null) {
                    // This writes protocol=1 into the caller's own sdk object, which is then kept
                    // and reused in the Start payload.
                    sdk.put("protocol", 1);
                    sdkJsonObject = sdk;
                }
                JSONObject req = new JSONObject();
                req.put("cmd", "connect");
                req.put("param", eval);
                requestJson = req.toString();
            } catch (JSONException e) {
                XLog.d(WS_TAG, "HttpEvalSession-> send: connect json parse error");
                destroy(this, Error.create(60001,
                        "Parse json param faild"), false);
                return;
            }
            // Queued rather than sent now, because the socket does not exist until Start calls
            // open(). The task's return value depends on whether webSocket.send accepted the
            // frame.
            eventManager.offer(() -> {
                XLog.d(WS_TAG, "WebsocketEvalSession-> send: send connect msg, requestJson = " + requestJson);
                serverStartTimestp = System.currentTimeMillis();
                return webSocket.send(requestJson) ? 3 : 2;
            });
        } else if (msg instanceof EvalMsg.Start) {
            if (!moveToState(EvalSession.State.STARTED)) {
                XLog.d(WS_TAG, "WebsocketEvalSession-> send start: interface calls in the wrong order, evalLifecycle = " + getCurrentState());
                destroy(this, Error.create(60011,
                        "Interface calls in the wrong order"), false);
                return;
            }
            EvalMsg.Start start = (EvalMsg.Start) msg;
            if (start.json == null) {
                XLog.d(WS_TAG, "WebsocketEvalSession-> send: start msg text is null");
                destroy(this, Error.create(900102,
                        "Send msg text is null"), false);
                return;
            }
            XLog.d(WS_TAG, "WebsocketEvalSession-> send: send start msg, startMsg = " + start.json.toString());

            String requestJson;
            try {
                JSONObject startJson = start.json;
                JSONObject request;
                mTokenId = JsonUtil.getAndCheckStr(startJson, "tokenId");
                request = startJson.optJSONObject("request");
                if (request == null) {
                    XLog.d(WS_TAG, "WebsocketEvalSession-> open: coreType is empty");
                    destroy(this, Error.create(900100,
                            "Coretype not specified"), false);
                    return;
                } else {
                    String coretype = JsonUtil.getAndCheckStr(request, "coreType");
                    if (coretype == null || coretype.isEmpty()) {
                        XLog.d(WS_TAG, "WebsocketEvalSession-> open: coreType is empty");
                        destroy(this, Error.create(900100,
                                "Coretype not specified"), false);
                        return;
                    }
                }
                // Copies the top-level tokenId into the request only when the request has none of
                // its own.
                if (request.optString("tokenId", null) == null) {
                    if (mTokenId != null) {
                        request.put("tokenId", mTokenId);
                    }
                }
                if (startJson.optJSONObject("app") == null) {
                    if (appJsonObject != null) {
                        startJson.put("app", appJsonObject);
                    }
                }
                // The sdk object saved from Connect always replaces any sdk in the Start message,
                // while app is added only when missing.
                if (sdkJsonObject != null) {
                    startJson.put("sdk", sdkJsonObject);
                }
                requestJsonObject = request;
                JSONObject req = new JSONObject();
                req.put("cmd", "start");
                req.put("param", startJson);
                requestJson = req.toString();
            } catch (JSONException e) {
                XLog.d(WS_TAG, "HttpEvalSession-> send: start json parse error");
                destroy(this, Error.create(60001,
                        "Parse json param faild"), false);
                return;
            }
            mStartTimeMillis = System.currentTimeMillis();
            eventManager.offer(() -> {
                XLog.d(WS_TAG, "WebsocketEvalSession-> send: send start msg, requestJson = " + requestJson);
                serverStartTimestp = System.currentTimeMillis();
                return webSocket.send(requestJson) ? 3 : 2;
            });
            // open() follows the offer so that the start frame is queued behind the connect frame
            // before the socket can open. The LogBus event is posted after open() because
            // logBusContext is created there.
            open();
            LogBus.getInstance().postEvent(logBusContext,
                    isWss ? 19 : 7, "");
        } else if (msg instanceof EvalMsg.Feed) {
            // Feed leaves the state unchanged and is accepted only while the session is STARTED,
            // so audio sent after Stop ends the session with 60011.
            if (getCurrentState() != EvalSession.State.STARTED) {
                XLog.d(WS_TAG, "WebsocketEvalSession-> send feed: interface calls in the wrong order, evalLifecycle = " + getCurrentState());
                destroy(this, Error.create(60011,
                        "Interface calls in the wrong order"), false);
                return;
            }
            // The idle countdown resets before the empty-data check, so even an empty feed keeps
            // the socket from timing out.
            resetOptTimeMs();
            EvalMsg.Feed feed = (EvalMsg.Feed) msg;
            if (feed.data == null || feed.data.length == 0) {
                XLog.d(WS_TAG, "WebsocketEvalSession-> send: feed data is null or empty");
                return;
            }
            eventManager.offer(() -> {
                XLog.d(WS_TAG, "WebsocketEvalSession-> send: feed data, data length = " + feed.data.length);
                serverStartTimestp = System.currentTimeMillis();
                // The lambda captures the caller's array, so its contents are read when the task
                // runs, not when it is queued.
                return webSocket.send(ByteString.of(feed.data)) ? 3 : 2;
            });
        } else if (msg instanceof EvalMsg.Stop) {
            if (!moveToState(EvalSession.State.STOPED)) {
                XLog.d(WS_TAG, "WebsocketEvalSession-> send stop: interface calls in the wrong order, evalLifecycle = " + getCurrentState());
                destroy(this, Error.create(60011,
                        "Interface calls in the wrong order"), false);
                return;
            }
            mStopTimeMillis = System.currentTimeMillis();
            final EvalMsg.Stop stop = (EvalMsg.Stop) msg;
            XLog.d(WS_TAG, "WebsocketEvalSession-> send stop msg: start timeout timer");
            // The server timeout timer begins when Stop is accepted. If no final result arrives
            // within serverTimeout seconds, the session ends with 60014 and a report.
            // serverTimeout * 1000L multiplies as a long, so large timeouts do not overflow.
            stopAndReStartTimeoutTm((session) -> {
                XLog.d(WS_TAG, "WebsocketEvalSession-> startTimeoutTimer: timeout timer execute");
                LogBus.getInstance().postEvent(logBusContext, 29,
                        createNetFailReason(60014));
                LogBus.getInstance().postEvent(logBusContext, 1001, "token=" + mTokenId);
                hReport.serverTimeMs = serverTimeout * 1000L;
                destroy(this, Error.create(60014,
                        "Server timeout"), true);
            }, serverTimeout);
            // Stop sends an empty binary frame, and this task returns 2 whatever send() reports.
            eventManager.offer(() -> {
                XLog.d(WS_TAG, "WebsocketEvalSession-> send: send stop msg, stopMsg = " + stop);
                serverStartTimestp = System.currentTimeMillis();
                mStopCommitTimeMillis = System.currentTimeMillis();
                webSocket.send(ByteString.EMPTY);
                return 2;
            });
        } else {
            XLog.d(WS_TAG, "WebsocketEvalSession-> send: Unsupported msg type");
            return;
        }
    }

    @Override
    public void close() {
        XLog.d(WS_TAG, "WebsocketEvalSession-> close: activeClose close");
        destroy(this, null, false);
    }

    private void resetOptTimeMs() {
        synchronized (optObject) {
            optTimeSec = WS_DEFAULT_OPT_TIMEOUT;
        }
    }

    /**
     * isCompleted() guards against repeat runs, and completed() is marked before the callbacks.
     * Re-entrant or later calls, such as the onClosing that follows webSocket.close below,
     * therefore return at once.
     */
    private synchronized void destroy(EvalSession session, Error error, boolean isReport) {
        if (isCompleted()) {
            XLog.d(WS_TAG, "WebsocketEvalSession-> destroy: session is completed");
            return;
        }
        completed();
        if (error != null) {
            cbManager.errorCallback(error);
        }
        cbManager.release();
        eventManager.cancel(() -> {
            XLog.d(WS_TAG, "WebsocketEvalSession-> destroy: release event resource");
        });
        // webSocket is still null if the session ends before Start calls open().
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
        stopTimeoutTm();
        if (isReport) {
            report();
        }
    }

    /**
     * Synchronized together with the isReported flag, so the tun gets a single report even when
     * the stop timer and a listener callback finish at the same time.
     */
    private synchronized void report() {
        if (!isReported) {
            hReport.reportTimestamp = System.currentTimeMillis();
            XLog.d(WS_TAG, "WebsocketEvalSession-> report: report tun, report = " + hReport);
            tun.sessionReport(hReport);
            isReported = true;
        }
    }

    private final class SocketListener extends WebSocketListener {
        /**
         * True once onOpen has completed its work. onFailure uses it to tell connect and handshake
         * failures apart from failures on an open socket.
         */
        private volatile boolean connected = false;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // The session may already have ended, for example through close() or a send error,
            // before the handshake finished. In that case the queued frames are not run and no
            // timer starts.
            if (isCompleted()) {
                XLog.d(WS_TAG, "WebsocketEvalSession-> SocketListener onOpen: eval completed");
                return;
            }
            LogBus.getInstance().postEvent(logBusContext,
                    isWss ? 15 : 3, "");
            XLog.d(WS_TAG, "WebsocketEvalSession-> WebSocketListener: webSocket onOpen");
            eventManager.run();
            connected = true;
            hReport.connectStatus = true;
            hReport.connectTimeMs = System.currentTimeMillis() - connStartTimestp;
            resetOptTimeMs();
            // The one-second timer takes one off optTimeSec on each tick. With the 60-second
            // default, 60 ticks without a Feed reset end the session with 900105 and no report.
            startTimeoutTm((session) -> {
                boolean expired;
                synchronized (optObject) {
                    --optTimeSec;
                    expired = optTimeSec == 0;
                }
                if (expired) {
                    // 1 second timer
                    XLog.d(WS_TAG, "WebsocketEvalSession-> startTimeoutTimer: opt timeout timer execute");
                    destroy(WebsocketEvalSession.this, Error.create(900105,
                            "Websocket operation timeout"), false);
                }
            }, 1, 1);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            XLog.d(WS_TAG, "WebsocketEvalSession-> WebSocketListener: webSocket onMessage");
            if (text == null || text.isEmpty()) {
                return;
            }
            // Every non-empty text frame is passed to the caller before parsing, so a frame that
            // is not JSON is delivered and then ends the session with 60016.
            cbManager.msgCallback(new EvalMsg.TextResult(text));
            int eof;
            int errId;
            try {
                JSONObject json = new JSONObject(text);
                eof = json.optInt("eof", 0);
                errId = json.optInt("errId", 0);
            } catch (Exception e) {
                XLog.d(WS_TAG, "WebsocketEvalSession-> WebSocketListener: webSocket parse result error");
                LogBus.getInstance().postEvent(logBusContext, 1000, "");
                destroy(WebsocketEvalSession.this, Error.create(60016,
                        "Result not json"), true);
                return;
            }
            // {"eof":0} keeps the session open. {"eof":1} ends it, and so does any non-zero errId,
            // such as {"errId":5,"eof":0}. The server's error travels only inside the text already
            // delivered, so destroy gets no Error.
            if (errId != 0 || eof == 1) {
                LogBus.getInstance().postEvent(logBusContext, 1000, "");
                hReport.serverTimeMs = System.currentTimeMillis() - serverStartTimestp;
                hReport.ioStatus = true;
                destroy(WebsocketEvalSession.this, null, true);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            XLog.d(WS_TAG, "WebsocketEvalSession-> WebSocketListener: webSocket onMessage");
            LogBus.getInstance().postEvent(logBusContext, 1000, "");
            cbManager.msgCallback(new EvalMsg.BinaryResult(bytes.toByteArray()));
            hReport.serverTimeMs = System.currentTimeMillis() - serverStartTimestp;
            hReport.ioStatus = true;
            destroy(WebsocketEvalSession.this, null, true);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            XLog.d(WS_TAG, "WebsocketEvalSession-> WebSocketListener: webSocket onClosing, code = " + code + " , reason = " + reason);
            LogBus.getInstance().postEvent(logBusContext,
                    isWss ? 17 : 5, "");
            destroy(WebsocketEvalSession.this, null, true);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            XLog.d(WS_TAG, "WebsocketEvalSession-> WebSocketListener: webSocket onClosed");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            XLog.d(WS_TAG, "WebsocketEvalSession-> WebSocketListener: webSocket onFailure, throwable = " + t);
            Error err = null;
            // A failure after completion still calls destroy, which returns at once because the
            // session is already done.
            if (isCompleted()) {
                XLog.d(WS_TAG, "WebsocketEvalSession-> WebSocketListener: session is completed, don't callback");
            } else {
                // Before the socket opened, a missing HTTP response means a network failure
                // (60010), while a response means the upgrade to WebSocket failed (60027).
                if (!connected) {
                    if (response == null) {
                        err = Error.create(60010,
                                String.format("Network exception, message = %s", t.toString()));
                        LogBus.getInstance().postEvent(logBusContext,
                                isWss ? 16 : 4,
                                createReason(60010, "http response is null"));
                        LogBus.getInstance().postEvent(logBusContext, 29,
                                createNetFailReason(60010));
                    } else {
                        err = Error.create(60027,
                                String.format("Websocket handshake faild, error = %s", t.toString()));
                        LogBus.getInstance().postEvent(logBusContext,
                                isWss ? 16 : 4,
                                createReason(60027, "upgrade http to websocket fail"));
                        LogBus.getInstance().postEvent(logBusContext, 29,
                                createNetFailReason(60027));
                    }
                    hReport.connectStatus = false;
                } else {
                    // SocketTimeoutException is checked before IOException because it is a
                    // subclass of it. Swapping the branches would report pong timeouts as 60010.
                    if (t instanceof SocketTimeoutException) {
                        err = Error.create(60022,
                                "Websocket pong timeout");
                        LogBus.getInstance().postEvent(logBusContext, 29,
                                createNetFailReason(60022));
                    } else if (t instanceof IOException) {
                        err = Error.create(60010,
                                String.format("Network exception, message = %s", t.toString()));
                        LogBus.getInstance().postEvent(logBusContext, 29,
                                createNetFailReason(60010));
                    } else {
                        err = Error.create(900103,
                                String.format("Other exception, error = %s", t.toString()));
                    }
                }

            }
            destroy(WebsocketEvalSession.this, err, true);
        }
    }

    /**
     * Builds the LogBus reason for connect failures. It reads webSocket.request(), so it relies on
     * open() having created the socket, which holds when onFailure is called.
     */
    private String createReason(int errId, String msg) {
        String token = (mTokenId == null ? "" : mTokenId);
        String core = (mCoreType == null ? "" : mCoreType);
        long start = mStartTimeMillis;
        long stop = mStopTimeMillis;
        long stopC = mStopCommitTimeMillis;
        HttpUrl httpUrl = webSocket.request().url();
        String host = httpUrl.host();
        int port = httpUrl.port();
        return String.format("net error, errId=%d, msg=%s, token=%s, core=%s, start=%d, stop=%d, stop_commit=%d, host=%s, port=%d",
                errId, msg, token, core, start, stop, stopC, host, port);
    }

    private String createNetFailReason(int errId) {
        // With coreType c and errId 60010 this gives "c, 60010". When coreType is null it gives an
        // empty string and the errId is dropped too.
        return (mCoreType == null ? "" : mCoreType + ", " + errId);
    }
}
