/*
 * Sends an HTTPRequest through the Ion library and turns the reply into an AbstractEvent for the
 * RequestCallback. request() builds the Ion call from the API method and filled URL, then adds the
 * cookie from the application cookie manager, the headers, queries, body (except for GET), timeout
 * and progress handlers, and reads the reply as a stream. Ion's completion is passed to
 * TaskExecutor, where onResult maps network errors and HTTP status codes to success or error
 * events, decodes JSON into the callback's type or writes the body to responseFile, stores
 * Set-Cookie values back into the cookie manager, and closes the stream.
 */
package com.alvivel.axt.service;

import android.content.Context;
import android.webkit.CookieSyncManager;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.IOUtil;
import com.alvivel.android.lib.util.JsonUtil;
import com.alvivel.android.lib.util.LogUtil;
import com.alvivel.android.lib.util.TaskExecutor;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.R;
import com.alvivel.axt.event.common.AbstractEvent;
import com.alvivel.axt.event.common.EventStatus;
import com.alvivel.axt.AXT;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class IonHTTPRequest extends HTTPRequest {

    static Context context = CommonApplication.getContext();
    /**
     * Configured in the constructor for two fixed decimals without grouping, so a ratio of 1/3 is
     * shown as "33.33%" in an English locale.
     */
    NumberFormat percentFormat = NumberFormat.getPercentInstance();

    public IonHTTPRequest(Service.API api) {
        super(api);
        this.percentFormat.setGroupingUsed(false);
        this.percentFormat.setMaximumFractionDigits(2);
        this.percentFormat.setMinimumFractionDigits(2);
    }

    @Override
    public <T> void request(final RequestCallback<T> callback) {
        if (check()) {
            LoadBuilder<Builders.Any.B> builders = AXT.getIon(context).build(context);
            // Ion is given the enum name (GET, POST, DELETE or PUT) as the HTTP verb and the URL
            // with its placeholders already filled.
            final Builders.Any.B b = builders.load(api.method.name(), fillRestfulUrl(api.getUrl()));

            try {
                // Empties Ion's own cookie store, so the Cookie header set next from the
                // application cookie manager is the cookie source; any failure here is ignored.
                if ((Ion.getDefault(context).getCookieMiddleware() != null) && (Ion.getDefault(context).getCookieMiddleware().getCookieStore() != null)) {
                    Ion.getDefault(context).getCookieMiddleware().getCookieStore().removeAll();
                }
            } catch (Exception ex) {
            }

            setCookie(b);
            addHeaders(b);
            addQueries(b);

            if (!api.method.equals(METHOD.GET)) {
                addBodyData(b);
            }

            b.setTimeout(timeout);

            addProgressHander(b);

            // The reply is read as a raw stream together with its headers and status, so onResult
            // can choose between text, JSON and file handling.
            b.asInputStream().withResponse().setCallback(new FutureCallback<Response<InputStream>>() {
                @Override
                public void onCompleted(final Exception e, final Response<InputStream> result) {
                    // onResult, and therefore the RequestCallback, runs as a task on
                    // TaskExecutor's executor rather than inside Ion's completion callback.
                    TaskExecutor.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            onResult(e, result, callback);
                        }
                    });
                }
            });
        } else {
            // An invalid request reports an error with code 0 straight to the callback, before
            // request() returns.
            AbstractEvent<T> responseEvent = new AbstractEvent<T>() {};
            String msg = "IonHTTPRequest " + context.getString(R.string.http_invalid_request);
            fillErrorEvent(responseEvent, msg, 0, false);
            callback.onError(responseEvent);
            LogUtil.d("[IonHTTPRequest.request]" + msg + "\n" + toString());
        }
    }

    private <T> void onResult(Exception e, Response<InputStream> result, RequestCallback<T> callback) {
        InputStream instream = null;
        AbstractEvent<T> responseEvent = new AbstractEvent<T>() {};
        try {
            if (e != null) {// error may be network error
                String msg = e.getMessage();
                // Only timeouts get their own message; unknown hosts and every other exception get
                // the generic network message. Types are matched by substring of the class name.
                if (e.getClass().getCanonicalName().contains("TimeoutException")) {
                    msg = context.getString(R.string.connection_timeout);
                } else if (e.getClass().getCanonicalName().contains("UnknownHostException")) {
                    msg = context.getString(R.string.loading_error_from_net);
                } else {
                    msg = context.getString(R.string.loading_error_from_net);
                }

                fillErrorEvent(responseEvent, msg, 0, false);
                callback.onError(responseEvent);

                LogUtil.e(e);
                return;
            }

            String requestHeader = result.getRequest().toString();
            String responseHeader = result.getHeaders().getHeaders().toString();

            // Stays empty unless the content type is text or JSON.
            String responseStringContent = "";

            String responseContentType = result.getHeaders().getHeaders().get("Content-Type");
            boolean isTextContent = isTextContent(responseContentType);

            int responseCode = result.getHeaders().code();

            boolean isAXTAPIServer = false;

            // get timestamp from the axt api server header
            String alo7_header = result.getHeaders().getHeaders().get("X-ALO7-AXT");
            if (alo7_header != null) {
                isAXTAPIServer = true;
                try {
                    Map<String, String> header_data = parseHeaderData(alo7_header);
                    responseEvent.al7_server_time = Long.parseLong(header_data.get("timestamp"));
                } catch (Exception e1) {

                }
            }

            receiveCookie(result);

            // Non-text bodies are left unread here so that the success branch can copy them into
            // responseFile.
            instream = result.getResult();

            if (isTextContent) {
                try {
                    responseStringContent = IOUtil.inputStreamToString(instream, "UTF-8");
                } catch (IOException e1) {
                    LogUtil.e(e1);
                }
            }

            LogUtil.d("[IonHTTPRequest.request.callBack]-->\n" + toString() + "\n--->" + requestHeader + "----->\n" + responseHeader + "<------" + responseStringContent);

            switch (responseCode) {
                case HTTPStatus.OK_200:
                case HTTPStatus.Created_201:
                    responseEvent.description = context.getString((responseCode == HTTPStatus.OK_200) ? R.string.http_200 : R.string.http_201);

                    // Takes T from the callback's generic interface; a callback that does not
                    // implement RequestCallback with a concrete type argument makes this cast
                    // throw, and the outer catch reports it as an error.
                    Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];

                    // Only an exact "application/json" content type with a non-empty body is
                    // decoded; a String callback gets the raw text, any other type goes through
                    // JsonUtil. Anything else falls to the file branch.
                    if ("application/json".equals(responseContentType) && !Validator.isEmpty(responseStringContent)) {
                        if (type.toString().equals("class java.lang.String")) {
                            responseEvent.data = (T) responseStringContent;
                        } else {
                            responseEvent.data = (T) JsonUtil.fromJson(responseStringContent, type);
                        }
                    } else {
                        if (responseFile != null) {
                            IOUtil.writeToFile(responseFile, instream);
                        } else {
                            // A success reply that is neither JSON nor saved to a file is treated
                            // as a failure via the outer catch.
                            throw new Exception(context.getString(R.string.loading_error_from_net));
                        }
                    }

                    responseEvent.statusCode = EventStatus.success;
                    callback.onSuccess(responseEvent);
                    return;

                // 503, 401, 404 and 410 pass isAXTAPIServer, so the event is marked
                // fail_maybe_handled_globally when the reply came from the API server; the other
                // codes always give a plain fail.
                case HTTPStatus.Service_Unavailable_503:
                    fillErrorEvent(responseEvent, context.getString(R.string.http_503), responseCode, isAXTAPIServer);
                    break;
                case HTTPStatus.BadRequest_400:
                    fillErrorEvent(responseEvent, context.getString(R.string.http_400), responseCode, false);
                    break;
                case HTTPStatus.Unauthorized_401:
                    fillErrorEvent(responseEvent, context.getString(R.string.http_401), responseCode, isAXTAPIServer);
                    break;
                case HTTPStatus.Forbidden_403:
                    fillErrorEvent(responseEvent, context.getString(R.string.http_403), responseCode, false);
                    break;
                case HTTPStatus.MethodNotAllowed_405:
                    fillErrorEvent(responseEvent, context.getString(R.string.http_405), responseCode, false);
                    break;
                case HTTPStatus.Gone_410:
                    fillErrorEvent(responseEvent, context.getString(R.string.http_410), responseCode, isAXTAPIServer);
                    break;
                case HTTPStatus.NotFound_404:
                    // The 404 body is attached as extra data: as a JSONObject for the API server,
                    // otherwise, or if parsing fails, as the raw string.
                    Object object = responseStringContent;
                    try {
                        if (isAXTAPIServer) {
                            object = new JSONObject(responseStringContent);
                        }
                    } catch (Exception ex) {
                        LogUtil.e(ex);
                    }

                    responseEvent.setExtraData(object);

                    fillErrorEvent(responseEvent, context.getString(R.string.http_404), responseCode, isAXTAPIServer);
                    break;

                default:
                    // Any other code reuses the 503 text with the code appended, e.g. "...[502]".
                    fillErrorEvent(responseEvent, context.getString(R.string.http_503) + "[" + responseCode + "]", responseCode, false);
                    break;
            }

            callback.onError(responseEvent);
        } catch (Exception te) {

            fillErrorEvent(responseEvent, te.getMessage(), 0, false);
            callback.onError(responseEvent);

            LogUtil.e(te);
        } finally {// close the input stream when done

            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets fail or fail_maybe_handled_globally with the HTTP code as sub status; when the device
     * has no network, the message is replaced by the network error text. Otherwise the
     * concatenation turns a null message into the text "null".
     */
    public void fillErrorEvent(AbstractEvent<?> responseEvent, String msg, int httpCode, boolean handleGlobally) {
        responseEvent.statusCode = handleGlobally ? EventStatus.fail_maybe_handled_globally : EventStatus.fail;
        responseEvent.statusCodeSub = httpCode;
        responseEvent.description = msg;

        if (!Device.isNetworkConnected()) {
            responseEvent.description = context.getString(R.string.loading_error_from_net);
        } else {
            responseEvent.description = "" + responseEvent.description;
        }
    }

    /**
     * True for any "text/" type and for exactly "application/json"; a null or empty type counts as
     * non-text.
     */
    private boolean isTextContent(String mime) {
        if (!Validator.isEmpty(mime)) {
            if (mime.startsWith("text/")) {
                return true;
            } else if ("application/json".equals(mime)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each callback updates the same event object and posts it on the application event bus; e.g.
     * 512 of 2048 bytes gives "25.00%", and an unknown total of 0 gives "N%".
     */
    private void addProgressHander(final Builders.Any.B b) {
        if (downloadProgressEvent != null) {
            b.progressHandler(new ProgressCallback() {
                @Override
                public void onProgress(long progress, long max) {
                    downloadProgressEvent.max = max;
                    downloadProgressEvent.progress = progress;
                    downloadProgressEvent.text = (max == 0) ? "N%" : percentFormat.format((progress * 1.0) / max);
                    CommonApplication.getEventBus().post(downloadProgressEvent);
                }
            });
        }

        if (uploadProgressEvent != null) {
            b.uploadProgressHandler(new ProgressCallback() {
                @Override
                public void onProgress(long progress, long max) {
                    uploadProgressEvent.max = max;
                    uploadProgressEvent.progress = progress;
                    uploadProgressEvent.text = (max == 0) ? "N%" : percentFormat.format((progress * 1.0) / max);
                    CommonApplication.getEventBus().post(uploadProgressEvent);
                }
            });
        }
    }

    /**
     * Any upload file switches the whole body to multipart, with the body parameters sent as
     * multipart fields; files that do not exist or are not regular files are skipped. Without
     * files the parameters go as form parameters.
     */
    private void addBodyData(Builders.Any.B b) {
        boolean isMutipart = false;

        if ((bodyFiles != null) && bodyFiles.size() > 0) {
            isMutipart = true;
        }

        if (!isMutipart) {
            b.setBodyParameters(bodyParams);
        } else {
            b.setMultipartParameters(bodyParams);
            Set<String> fileNames = bodyFiles.keySet();
            for (String name : fileNames) {
                File file = bodyFiles.get(name);
                if (file != null && file.exists() && file.isFile()) {
                    b.setMultipartFile(name, file);
                }
            }
        }
    }

    private void setCookie(Builders.Any.B b) {
        // The cookie is looked up with the API URL before placeholders are filled.
        String cookie = CommonApplication.getCookieManager().getCookie(api.getUrl());
        b.addHeader("Cookie", cookie);
    }

    private void receiveCookie(final Response<InputStream> result) {
        // Each Set-Cookie value is stored against the API URL and synced right away.
        List<String> setCookieHeaders = (List) result.getHeaders().getHeaders().getMultiMap().get("Set-Cookie");
        if (setCookieHeaders != null) {
            for (String cookie : setCookieHeaders) {
                CommonApplication.getCookieManager().setCookie(api.getUrl(), cookie);
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    private void addHeaders(Builders.Any.B b) {
        if (headers != null && headers.size() != 0) {
            Set<String> keys = headers.keySet();
            for (String k : keys) {
                List<String> values = headers.get(k);
                if (values != null && values.size() != 0) {
                    for (String v : values) {
                        b.addHeader(k, v);
                    }
                }
            }
        }
    }

    private void addQueries(Builders.Any.B b) {
        if (queries != null && queries.size() != 0) {
            b.addQueries(queries);
        }
    }

    /**
     * The only requirement for sending is that an API is set.
     */
    private boolean check() {
        boolean result = (api != null);
        return result;
    }

    /**
     * Splits on ";" and then "=", URL-decoding both sides, so "a=1;timestamp=99" gives {a=1,
     * timestamp=99}. A segment without "=" throws an index error, which onResult catches and
     * ignores.
     */
    private Map<String, String> parseHeaderData(String headerData) {
        HashMap<String, String> hds = new HashMap<>();

        String[] kvs = headerData.split(";");

        for (String s : kvs) {
            String[] tkv = s.split("=");
            try {
                hds.put(URLDecoder.decode(tkv[0], "UTF-8"), URLDecoder.decode(tkv[1], "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LogUtil.e(e);
            }
        }

        return hds;
    }
}
