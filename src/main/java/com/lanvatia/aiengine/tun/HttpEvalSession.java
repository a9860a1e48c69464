/*
 * Runs one evaluation session over HTTP as a strict sequence of calls. A Connect message stores
 * init parameters. Start merges them into the start parameters and posts them to an init endpoint,
 * which returns a record id and access token. Feed messages then post audio chunks to that record,
 * and Stop posts an empty end chunk and arms a server timeout. Feed tasks go through an event
 * manager that is run only once init succeeds, because their URLs need the record id and token.
 * After the end chunk, the session polls a fetch endpoint every 500 ms. Final results, server
 * errors and network failures end in destroy, which finishes the session once, cancels pending
 * work, releases the server record and can send one health report to the tunnel.
 */
package com.lanvatia.aiengine.tun;

import com.lanvatia.aiengine.third.okhttp3.Call;
import com.lanvatia.aiengine.third.okhttp3.Callback;
import com.lanvatia.aiengine.third.okhttp3.Cookie;
import com.lanvatia.aiengine.third.okhttp3.CookieJar;
import com.lanvatia.aiengine.third.okhttp3.HttpUrl;
import com.lanvatia.aiengine.third.okhttp3.MediaType;
import com.lanvatia.aiengine.third.okhttp3.MultipartBody;
import com.lanvatia.aiengine.third.okhttp3.OkHttpClient;
import com.lanvatia.aiengine.third.okhttp3.Request;
import com.lanvatia.aiengine.third.okhttp3.RequestBody;
import com.lanvatia.aiengine.third.okhttp3.Response;
import com.lanvatia.aiengine.third.okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

class HttpEvalSession extends EvalSession {
    private static final String HTTP_TAG = "HttpEvalSession";
    /**
     * Read timeout in seconds for every call on the client, including the long-poll fetch, which
     * asks the server to wait 10.
     */
    private static final int HTTP_DEFAULT_READ_TIMEOUT = 30;

    // Sequence number of the next feed chunk, kept per thread
    private static final ThreadLocal<Integer> threadLocal = new ThreadLocal<Integer>() {
        @Override
        public Integer initialValue() {
            return 0;
        }
    };

    /**
     * Receives the health report through sessionReport, at most once per session.
     */
    private HttpEvalTun tun;
    /**
     * Feed and end-chunk tasks are offered here rather than sent at once; run() is called only
     * after the init response has filled recordId and accessToken.
     */
    private EvalEventManager eventManager;
    private OkHttpClient okHttpClient;
    /**
     * Maps a host to the cookie list from its latest response; each response replaces that host's
     * earlier list instead of merging into it.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    private EvalCallbackManager cbManager;

    /**
     * Set by the Connect message; start() copies its keys into the start JSON and reads app,
     * traceId and sdk from it.
     */
    private JSONObject initJsonObj = null;
    /**
     * Holds the pending 500 ms refetch; it is replaced on each reschedule and cancelled by
     * destroy.
     */
    private Timer fetchTimer;

    private String server = "";
    /**
     * recordId and accessToken stay empty until init succeeds; releaseEval treats both being empty
     * as "nothing to release".
     */
    private String recordId = "";
    private String accessToken = "";

    /**
     * In seconds, as passed to connectTimeout below.
     */
    private int connectTimeout;
    /**
     * Sent to the server in the start JSON and used for the Stop timeout timer; on timeout the
     * report records it times 1000 as serverTimeMs.
     */
    private int serverTimeout;

    /**
     * Filled in step by step: connect status and time on init success, io status and server time
     * when a result or server error arrives.
     */
    private HealthyReport hReport = new HealthyReport();
    /**
     * Volatile flag that lets report() send the health report only once.
     */
    private volatile boolean isReported = false;
    /**
     * Taken just before the init request; connectTimeMs is the time from here to a successful init
     * response.
     */
    private long connStartTimestp;
    /**
     * Taken when Stop is accepted; serverTimeMs on a result is measured from here.
     */
    private long serverStartTimestp;

    /**
     * Builds the client only; no request is made until Start arrives.
     */
    HttpEvalSession(HttpEvalTun httpEvalTun, EvalTun.TunProperties props) {
        tun = httpEvalTun;
        connectTimeout = props.connectTimeout;
        serverTimeout = props.serverTimeout;
        server = props.server;
        eventManager = new EvalEventManager();
        cbManager = new EvalCallbackManager(this);

        // Caps the timeout so that seconds times 1000 still fits in an int: 2147483 * 1000 =
        // 2147483000, below Integer.MAX_VALUE 2147483647.
        if (connectTimeout > 2147483) {
            connectTimeout = 2147483;
        }
        okHttpClient = new OkHttpClient()
                .newBuilder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Overwrites the previous list for this host.
                        cookieStore.put(url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        // An unknown host gets an empty list, never null.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .addInterceptor(new RetryRequestIntercept.Builder().build())
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(HTTP_DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // Allows at most 10 of this session's requests to run at once in the dispatcher; the rest
        // wait in its queue.
        okHttpClient.dispatcher().setMaxRequests(10);
    }

    @Override
    public synchronized void send(EvalMsg msg) {
        if (msg == null) {
            XLog.d(HTTP_TAG, "HttpEvalSession-> send: msg is null");
            return;
        }
        // After destroy, any further message is dropped and only logged.
        if (isCompleted()) {
            XLog.d(HTTP_TAG, "HttpEvalSession-> send: eval completed");
            return;
        }

        if (msg instanceof EvalMsg.Connect) {
            // The state change is tried before the server and JSON checks, so a Connect with a bad
            // server still counts as an out-of-order call only when the state is wrong; any failed
            // check destroys the session without a report.
            if (!moveToState(State.CONNECTED)) {
                XLog.d(HTTP_TAG, "HttpEvalSession-> send connect: interface calls in the wrong order, evalLifecycle = " + getCurrentState());
                destroy(this, Error.create(60011, "Interface calls in the wrong order"), false);
                return;
            }
            if (server == null || server.isEmpty()) {
                XLog.d(HTTP_TAG, "WebsocketEvalSession-> open: server is empty");
                destroy(this, Error.create(900106, "Server not specified"), false);
                return;
            }

            // Parsing here only rejects a malformed server string; the requests later build their
            // URLs from the raw server text.
            HttpUrl serverUrl = HttpUrl.parse(server);
            if (serverUrl == null) {
                XLog.d(HTTP_TAG, "WebsocketEvalSession-> open: invalid server url");
                destroy(this, Error.create(900107, "Invalid server url"), false);
                return;
            }

            EvalMsg.Connect connect = (EvalMsg.Connect) msg;
            if (connect.json == null) {
                XLog.d(HTTP_TAG, "HttpEvalSession-> send: connect msg text is null");
                destroy(this, Error.create(900102, "Send msg text is null"), false);
                return;
            }
            connect(connect);
        } else if (msg instanceof EvalMsg.Start) {
            // Start moves to STARTED before its JSON is checked, so a null start JSON destroys a
            // session that has already changed state.
            if (!moveToState(State.STARTED)) {
                XLog.d(HTTP_TAG, "HttpEvalSession-> send start: interface calls in the wrong order, evalLifecycle = " + getCurrentState());
                destroy(this, Error.create(60011, "Interface calls in the wrong order"), false);
                return;
            }
            EvalMsg.Start start = (EvalMsg.Start) msg;
            if (start.json == null) {
                XLog.d(HTTP_TAG, "HttpEvalSession-> send: start msg text is null");
                destroy(this, Error.create(900102, "Send msg text is null"), false);
                return;
            }
            start(start);
        } else if (msg instanceof EvalMsg.Feed) {
            // Feed checks the state without moving it, so any number of Feed messages are allowed
            // between Start and Stop.
            if (getCurrentState() != State.STARTED) {
                XLog.d(HTTP_TAG, "HttpEvalSession-> send feed: interface calls in the wrong order, evalLifecycle = " + getCurrentState());
                destroy(this, Error.create(60011, "Interface calls in the wrong order"), false);
                return;
            }
            EvalMsg.Feed feed = (EvalMsg.Feed) msg;
            // Empty chunks are refused here; the only empty chunk sent is the end chunk that Stop
            // queues.
            if (feed.data == null || feed.data.length == 0) {
                XLog.d(HTTP_TAG, "HttpEvalSession-> send: feed data is null or empty");
                destroy(this, Error.create(900102, "Send msg text is null"), false);
                return;
            }
            // The chunk is posted later from the event manager, not on the caller's thread; the
            // value 3 is handed back to the manager unchanged.
            eventManager.offer(() -> {
                XLog.d(HTTP_TAG, "HttpEvalSession-> feed: feed data, data length = " + feed.data.length);
                feed(feed,false);
                return 3;
            });

        } else if (msg instanceof EvalMsg.Stop) {
            if (!moveToState(State.STOPED)) {
                XLog.d(HTTP_TAG, "HttpEvalSession-> send stop: interface calls in the wrong order, evalLifecycle = " + getCurrentState());
                destroy(this, Error.create(60011, "Interface calls in the wrong order"), false);
                return;
            }
            XLog.d(HTTP_TAG, "HttpEvalSession-> send stop msg: start timeout timer");
            // The timer destroys the session with a server timeout error and a report if no result
            // has ended it first; destroy stops the timer on every other path.
            startTimeoutTm((session) -> {
                XLog.d(HTTP_TAG, "HttpEvalSession-> startTimeoutTimer: timeout timer execute");
                hReport.serverTimeMs = 1000L * serverTimeout;
                destroy(session, Error.create(60014, "Server timeout"), true);
            }, serverTimeout);
            serverStartTimestp = System.currentTimeMillis();

            // Queues an empty end chunk (end=1) behind any feed chunks already offered, so the
            // server sees it last.
            eventManager.offer(() -> {
                feed(new EvalMsg.Feed(new byte[0]),true);
                return 2;
            });
        } else {
            // An unknown message type is only logged; the session keeps running.
            XLog.d(HTTP_TAG, "HttpEvalSession-> send: Unsupported msg type");
        }
    }

    @Override
    public void close() {
        XLog.d(HTTP_TAG, "WebsocketEvalSession-> close: activeClose close");
        destroy(this, null, false);
    }

    private void connect(EvalMsg.Connect connect) {
        XLog.d(HTTP_TAG, "HttpEvalSession-> connect: connect msg, connectMsg = " + connect.json.toString());
        // Only stores the JSON; no request is made until Start.
        initJsonObj = connect.json;
    }

    private void start(EvalMsg.Start start) {
        // Merges init parameters into the start JSON, posts it to the init endpoint, and on
        // success saves recordId and accessToken and runs the queued feed tasks.
        JSONObject startJsonObj;
        String applicationId = null;
        String traceId = null;

        XLog.d(HTTP_TAG, "HttpEvalSession-> start: start msg, startMsg = " + start.json.toString());
        try {
            startJsonObj = start.json;
            if (initJsonObj != null) {
                // Each init key overwrites the same key in the start JSON, so for example a
                // traceId in both ends up with the init value.
                for (String key : initJsonObj.keySet()) {
                    startJsonObj.put(key, initJsonObj.get(key));
                }
                JSONObject appObj = initJsonObj.optJSONObject("app");
                if (appObj != null) {
                    applicationId = JsonUtil.getAndCheckStr(appObj, "applicationId");
                }
                // traceId falls back to the start JSON's tokenId when init has no traceId string.
                traceId = JsonUtil.getAndCheckStr(initJsonObj, "traceId");
                if (traceId == null) {
                    traceId = JsonUtil.getAndCheckStr(startJsonObj, "tokenId");
                }
            }
            startJsonObj.put("serverTimeout", serverTimeout);
            // Edits the sdk object read from initJsonObj; the merge above put that object into
            // startJsonObj under the same key, so the protocol value goes into the posted body.
            JSONObject sdkObj = initJsonObj.optJSONObject("sdk");
            if (sdkObj != null) {
                sdkObj.put("protocol", 2);
            }
            XLog.d(HTTP_TAG, "HttpEvalSession-> start: startJsonObj = " + startJsonObj.toString());
        } catch (JSONException jsonException) {
            XLog.d(HTTP_TAG, "HttpEvalSession-> start: json parse error");
            destroy(this, Error.create(60001, "Parse json param faild"), false);
            return;
        }

        // Stored back trimmed, so feed, fetch and release also build their URLs from the trimmed
        // server.
        server = server.trim();

        // With applicationId "A" and no traceId the URL becomes
        // "<server>/aieval/init?ver=2&appKey=A&sdktun=1"; empty ids are left out.
        StringBuilder urlBuilder = new StringBuilder(server);
        urlBuilder.append("/aieval/init?ver=2");

        if (applicationId != null && !applicationId.isEmpty()) {
            urlBuilder.append("&appKey=").append(applicationId);
        }
        if (traceId != null && !traceId.isEmpty()) {
            urlBuilder.append("&traceId=").append(traceId);
        }
        urlBuilder.append("&sdktun=1");

        XLog.d(HTTP_TAG, "HttpEvalSession-> open: open real url is " + urlBuilder.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), startJsonObj.toString());
        Request request = new Request.Builder()
                .url(urlBuilder.toString())
                .post(requestBody)
                .build();

        // Taken right before enqueueing so connectTimeMs covers the whole init round trip.
        connStartTimestp = System.currentTimeMillis();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XLog.d(HTTP_TAG, "HttpEvalSession-> start callback: request onFailure error = " + e.getMessage());
                destroy(HttpEvalSession.this, Error.create(60010, String.format("Network exception, message = %s", e.getMessage())), true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status but 200 closes the response and ends the session with a report.
                if (response.code() != 200) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> start callback: http server execute fail, http code = " + response.code());
                    response.close();
                    destroy(HttpEvalSession.this, Error.create(60021, "An unexpected HTTP status code"), true);
                    return;
                }
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> start callback: response body is null");
                    destroy(HttpEvalSession.this, Error.create(900104, "Response body is null"), true);
                    return;
                }

                // The body can be read only once; every later check uses this string.
                String result = responseBody.string();
                XLog.d(HTTP_TAG, "HttpEvalSession-> start callback: result json = " + result);
                if (result.isEmpty()) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> start callback: response body is empty");
                    destroy(HttpEvalSession.this, Error.create(60017, "Result is empty"), true);
                    return;
                }

                try {

                    JSONObject jsonObject = new JSONObject(result);
                    int errId = jsonObject.optInt("errId", 0);
                    // A nonzero errId hands the raw server text to the message callback and ends
                    // the session with no error callback, since the server's error is the result.
                    if (errId != 0) {
                        cbManager.msgCallback(new EvalMsg.TextResult(result));
                        destroy(HttpEvalSession.this, null, true);
                        return;
                    }
                    recordId = jsonObject.optString("recordId", "");
                    accessToken = jsonObject.optString("accessToken", "");
                    XLog.d(HTTP_TAG, "HttpEvalSession-> start callback: recordId = " + recordId + ", accessToken = " + maskToken(accessToken));

                    // Runs only after recordId and accessToken are set, because the feed URL is
                    // built from them when each task runs.
                    eventManager.run();
                    hReport.connectStatus = true;
                    hReport.connectTimeMs = (System.currentTimeMillis() - connStartTimestp);

                } catch (JSONException e) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> start: parse json exception = " + e.getMessage());
                    destroy(HttpEvalSession.this, Error.create(60016, "Result not json"), true);
                }

            }
        });
    }

    /**
     * Posts one chunk as a three-part form: feed JSON with seq and end, fetch JSON with the count
     * of results already delivered, and the raw bytes.
     */
    private void feed(EvalMsg.Feed feed, boolean end) {
        JSONObject feedJsonObj = new JSONObject();
        JSONObject fechJsonObj = new JSONObject();

        // Read from the thread-local, so the number depends on which thread runs feed; the first
        // chunk on a thread gets 0.
        int currentSeq = threadLocal.get();

        try {
            feedJsonObj.put("seq", currentSeq);
            feedJsonObj.put("end", end ? 1 : 0);
            // midseq tells the server how many mid results were already delivered, so the response
            // can carry the ones after that.
            fechJsonObj.put("midseq", cbManager.getResultCount());
        } catch (JSONException e) {
            XLog.d(HTTP_TAG, "HttpEvalSession-> feed: parse json exception = " + e.getMessage());
        }

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("feed", "", RequestBody.create(MediaType.parse("application/json;charset=utf-8"), feedJsonObj.toString()))
                .addFormDataPart("fetch", "", RequestBody.create(MediaType.parse("application/json;charset=utf-8"), fechJsonObj.toString()))
                .addFormDataPart("data", "", RequestBody.create(MediaType.parse("application/octet-stream"), feed.data))
                .build();

        XLog.d(HTTP_TAG, "HttpEvalSession-> send: feed data, feed json =" + feedJsonObj.toString());
        XLog.d(HTTP_TAG, "HttpEvalSession-> send: feed data, fetch json =" + fechJsonObj.toString());

        // recordId and accessToken are appended as they are; they were set by the init response
        // before the event manager was run.
        StringBuilder urlBuilder = new StringBuilder(server);
        urlBuilder.append("/aieval/record/")
                .append(recordId)
                .append("/feed?ver=2&sdktun=1&accessToken=")
                .append(accessToken);

        Request request = new Request.Builder()
                .url(urlBuilder.toString())
                .addHeader("Content-Type", "multipart/form-data")
                .post(requestBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XLog.d(HTTP_TAG, "HttpEvalSession-> feed onFailure: request onFailure error = " + e.getMessage());
                destroy(HttpEvalSession.this, Error.create(60010, String.format("Network exception, message = %s", e.getMessage())), true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> feed onResponse: http server execute fail, http code = " + response.code());
                    response.close();
                    destroy(HttpEvalSession.this, Error.create(60021, "An unexpected HTTP status code"), true);
                    return;
                }

                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> feed onResponse: response body is null");
                    destroy(HttpEvalSession.this, Error.create(900104, "Response body is null"), true);
                    return;
                }

                String result = responseBody.string();
                XLog.d(HTTP_TAG, "HttpEvalSession-> feed: result json = " + result);
                if (result.isEmpty()) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> feed: response body is empty");
                    destroy(HttpEvalSession.this, Error.create(60017, "Result is empty"), true);
                    return;
                }
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    int errId = jsonObject.optInt("errId", 0);
                    if (errId != 0) {
                        cbManager.msgCallback(new EvalMsg.TextResult(result));
                        hReport.ioStatus = true;
                        hReport.serverTimeMs = (System.currentTimeMillis() - serverStartTimestp);
                        destroy(HttpEvalSession.this, null, true);
                        return;
                    }

                    // Locks cbManager while mid and final results are delivered from this
                    // response.
                    synchronized (cbManager) {

                        JSONObject midResult = jsonObject.optJSONObject("midResults");
                        // Delivers mid results under keys "count", "count+1" and so on until one
                        // is missing or empty; with count 2 and keys "2" and "3" present, both are
                        // delivered and the loop stops at "4".
                        if (midResult != null) {
                            int count = cbManager.getResultCount();
                            String midResultStr = midResult.optString(String.valueOf(count), null);
                            while (midResultStr != null && !midResultStr.isEmpty()) {
                                cbManager.callbackMidResult(String.valueOf(count), midResultStr);
                                count++;
                                midResultStr = midResult.optString(String.valueOf(count), null);
                            }
                        }

                        JSONObject finalObject = jsonObject.optJSONObject("finalResult");

                        // A final result in a feed response ends the session at once, without
                        // fetch.
                        if (finalObject != null) {
                            String finalResult = finalObject.toString();
                            cbManager.callbackFinalResult(finalResult);
                            XLog.d(HTTP_TAG, "HttpEvalSession-> eval finish, final result = " + finalResult);
                            hReport.ioStatus = true;
                            hReport.serverTimeMs =  (System.currentTimeMillis() - serverStartTimestp);
                            destroy(HttpEvalSession.this, null, true);
                            return;
                        }

                    }

                    // Only the end chunk's response starts polling; responses to earlier chunks
                    // that carry no final result just return.
                    if (end) {
                        XLog.d(HTTP_TAG, "HttpEvalSession-> feed onResponse: end feed, start fetch");
                        fetch();
                    }

                } catch (JSONException e) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> feed onResponse: parse json exception = " + e.getMessage());
                    destroy(HttpEvalSession.this, Error.create(60016, "Result not json"), true);
                }
            }
        });

        // Increased after enqueueing, so the next chunk sent on this thread gets the following
        // number whether or not this request succeeds.
        currentSeq++;
        threadLocal.set(currentSeq);
    }

    /**
     * Long-polls for results: asks the server to wait up to 10 seconds, delivers new mid results,
     * and ends on a final or binary result or schedules another poll.
     */
    private void fetch() {
        StringBuilder urlBuilder = new StringBuilder(server);
        urlBuilder.append("/aieval/record/")
                .append(recordId)
                .append("/fetch?ver=2&sdktun=1&midseq=")
                .append(cbManager.getResultCount())
                .append("&wait=10&accessToken=")
                .append(accessToken);

        XLog.d(HTTP_TAG, "HttpEvalSession-> fetch: fetch data, real url =" + maskToken(urlBuilder.toString()));
        Request request = new Request.Builder()
                .url(urlBuilder.toString())
                .get()
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XLog.d(HTTP_TAG, "HttpEvalSession-> fetch: request onFailure error = " + e.getMessage());
                destroy(HttpEvalSession.this, Error.create(60010, String.format("Network exception, message = %s", e.getMessage())), true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> fetch response: http server execute fail, http code = " + response.code());
                    response.close();
                    destroy(HttpEvalSession.this, Error.create(60021, "An unexpected HTTP status code"), true);
                    return;
                }

                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> fetch response: response body is null");
                    destroy(HttpEvalSession.this, Error.create(900104, "Response body is null"), true);
                    return;
                }

                String result = responseBody.string();
                XLog.d(HTTP_TAG, "HttpEvalSession-> fetch: result json = " + result);
                if (result.isEmpty()) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> fetch: response body is empty");
                    destroy(HttpEvalSession.this, Error.create(60017, "Result is empty"), true);
                    return;
                }

                try {

                    JSONObject jsonObject = new JSONObject(result);
                    int errId = jsonObject.optInt("errId", 0);
                    if (errId != 0) {
                        cbManager.msgCallback(new EvalMsg.TextResult(result));
                        hReport.ioStatus = true;
                        hReport.serverTimeMs = (System.currentTimeMillis() - serverStartTimestp);
                        destroy(HttpEvalSession.this, null, true);
                        return;
                    }

                    JSONObject finalResult = jsonObject.optJSONObject("finalResult");
                    // Read with a null default so that a missing binResult falls through to the
                    // refetch branch.
                    String binResult = jsonObject.optString("binResult", null);
                    JSONObject midResult = jsonObject.optJSONObject("midResults");
                    if (midResult != null) {
                        int count = cbManager.getResultCount();
                        String midResultStr = midResult.optString(String.valueOf(count), null);
                        while (midResultStr != null && !midResultStr.isEmpty()) {
                            cbManager.callbackMidResult(String.valueOf(count), midResultStr);
                            count++;
                            midResultStr = midResult.optString(String.valueOf(count), null);
                        }
                    }

                    // The final result is checked before binResult, so if both are present only
                    // the final result is delivered.
                    if (finalResult != null) {
                        String finalResultStr = finalResult.toString();
                        XLog.d(HTTP_TAG, "HttpEvalSession-> fetch response: eval finish, final result = " + finalResultStr);
                        cbManager.callbackFinalResult(finalResultStr);
                        hReport.ioStatus = true;
                        hReport.serverTimeMs = (System.currentTimeMillis() - serverStartTimestp);
                        destroy(HttpEvalSession.this, null, true);

                    } else if (binResult != null) {
                        XLog.d(HTTP_TAG, "HttpEvalSession-> fetch response: bin finish, base64 result = " + binResult);
                        // The base64 text is decoded with flag 0 and handed to the message
                        // callback as bytes.
                        byte[] binData = Base64.decode(binResult.getBytes("UTF-8"), 0);
                        cbManager.msgCallback(new EvalMsg.BinaryResult(binData));
                        hReport.ioStatus = true;
                        hReport.serverTimeMs = (System.currentTimeMillis() - serverStartTimestp);
                        destroy(HttpEvalSession.this, null, true);

                    } else {
                        // Neither result yet: poll again after a delay instead of at once.
                        reFetchDelay();
                    }

                } catch (JSONException e) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> fetch: parse json exception = " + e.getMessage());
                    destroy(HttpEvalSession.this, Error.create(60016, "Result not json"), true);
                }
            }
        });
    }

    /**
     * Asks the server to release the record; it is called only from destroy, so its outcome is
     * logged and never reported.
     */
    private void releaseEval() {
        // Both values still empty means init never succeeded, so there is no record to release.
        if (recordId.isEmpty() && accessToken.isEmpty()) {
            XLog.d(HTTP_TAG, "HttpEvalSession-> releaseEval: no start success, not need release");
            return;
        }
        StringBuilder urlBuilder = new StringBuilder(server);
        urlBuilder.append("/aieval/record/")
                .append(recordId)
                .append("/release?ver=2&sdktun=1&accessToken=")
                .append(accessToken);

        XLog.d(HTTP_TAG, "HttpEvalSession-> releaseEval: release, real url =" + maskToken(urlBuilder.toString()));
        Request request = new Request.Builder()
                .url(urlBuilder.toString())
                .get()
                .build();

        // Errors here are only logged; the session is already completed when this runs.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XLog.d(HTTP_TAG, "HttpEvalSession-> releaseEval: onFailure error = " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> releaseEval: http server execute fail, http code = " + response.code());
                    response.close();
                    return;
                }

                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> releaseEval: response body is null");
                    return;
                }
                String result = responseBody.string();
                XLog.d(HTTP_TAG, "HttpEvalSession-> releaseEval: result json = " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errId = jsonObject.optInt("errId", 0);
                    if (errId != 0) {
                        XLog.d(HTTP_TAG, "HttpEvalSession-> releaseEval: error, errId = " + errId + " ,error = " + jsonObject.optString("error", "")
                                + ", errDomain = " + jsonObject.optString("errDomain", ""));
                    }
                } catch (JSONException e) {
                    XLog.d(HTTP_TAG, "HttpEvalSession-> releaseEval: parse json exception = " + e.getMessage());
                }

            }
        });

    }

    // Hides the session access token in text written to the log
    private String maskToken(String text) {
        // An empty token is not replaced, since replacing it would put the mask between every
        // character.
        if (accessToken.isEmpty()) {
            return text;
        }
        return text.replace(accessToken, "***");
    }

    /**
     * Schedules one fetch 500 ms from now on a new Timer thread.
     */
    private void reFetchDelay() {
        XLog.d(HTTP_TAG, "HttpEvalSession-> reFetchDelay: refetch scheduled");
        // Cancels any earlier timer so at most one delayed poll is pending.
        if (fetchTimer != null) {
            fetchTimer.cancel();
        }
        fetchTimer = new Timer();
        fetchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                XLog.d(HTTP_TAG, "HttpEvalSession-> reFetchDelay: refetch schedule start");
                fetch();
            }
        }, 500L);
    }


    /**
     * Ends the session once: later calls return at the completed check, so the first error or
     * result wins.
     */
    private synchronized void destroy(EvalSession session, Error error, boolean needReport) {
        if (isCompleted()) {
            XLog.d(HTTP_TAG, "HttpEvalSession-> destroy: session is completed");
            return;
        }
        // Marked completed first so that the failure callbacks triggered by cancelAll below, and a
        // late timer, reach this check and return.
        completed();
        if (error != null) {
            // A null error, used for results, server errIds and close, skips the error callback.
            cbManager.errorCallback(error);
        }
        cbManager.release();

        eventManager.cancel(() -> {
            XLog.d(HTTP_TAG, "HttpEvalSession-> destroy: release event resource");
        });
        if (fetchTimer != null) {
            fetchTimer.cancel();
        }
        // Cancels this session's queued and running calls; their onFailure handlers then call
        // destroy, which returns at once.
        okHttpClient.dispatcher().cancelAll();
        // Enqueued after cancelAll so that the release request itself is not cancelled.
        releaseEval();
        stopTimeoutTm();

        // Caller-side close passes false, so only server outcomes, network failures and timeouts
        // send the health report.
        if (needReport) {
            report();
        }

    }

    /**
     * Stamps the report time and passes the report to the tunnel; isReported keeps a second call
     * from sending it again.
     */
    private synchronized void report() {
        if (!isReported) {
            hReport.reportTimestamp = System.currentTimeMillis();
            XLog.d(HTTP_TAG, "HttpEvalSession-> report: report tun, report = " + hReport);
            tun.sessionReport(hReport);
            isReported = true;
        }
    }
}
