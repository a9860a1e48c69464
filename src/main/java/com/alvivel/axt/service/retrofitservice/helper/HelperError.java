/*
 * Wraps any exception from a request. When that exception is, or directly wraps, an
 * HttpRequestException, it keeps the HTTP status and error body for the checks below. Callers ask
 * questions such as isLogout, isServerError or isNetworkError instead of inspecting exceptions
 * themselves. The error body can be parsed lazily into a string map by generateErrorMeta or
 * getErrorMeta; getMinErrorCode reads that map only after one of them has run, and returns an
 * empty string before that.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.AXT;
import com.alvivel.axt.lib.exception.HttpRequestException;
import com.alvivel.axt.lib.exception.RemoteStorageException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class HelperError<T> implements IHelperError {

    public static final int HTTPCODE_403 = 403;
    public static final int HTTPCODE_410 = 410;
    public static final int HTTPCODE_401 = 401;
    public static final int HTTPCODE_414 = 414;
    public static final int HTTPCODE_412 = 412;
    public static final int HTTPCODE_413 = 413;
    public static final int HTTPCODE_404 = 404;
    private static final int HTTPCODE_MIN_SERVERERROR = 500;
    private int httpcode;
    private String errorContent;
    private Exception e;
    private HttpRequestException httpe = null;

    private Map<String, String> errorMeta;

    /**
     * When both the cause and the exception itself are HttpRequestException, the exception itself
     * wins because it is checked second. With neither, httpcode stays 0 and errorContent stays
     * null, so every status check below returns false.
     */
    public HelperError(Exception e) {
        if (e != null && e.getCause() instanceof HttpRequestException) {
            httpe = (HttpRequestException) e.getCause();
        }

        if (e instanceof HttpRequestException) {
            httpe = (HttpRequestException) e;
        }

        if (httpe != null) {
            httpcode = httpe.errorCode;
            errorContent = httpe.errorContent;
        }
        this.e = e;
    }

    public boolean isConflict() {
        // True only for status 400 with exactly this body text; different spacing or extra fields
        // do not match.
        return httpcode == 400 && "{\"error_code\":\"version_outdated\"}".equals(errorContent);
    }

    public boolean isHTTPNotFound() {
        return HTTPCODE_404 == httpcode;
    }

    public boolean isHttpCode409() {
        return httpcode == 409;
    }

    public boolean isHttpCode403() {
        return httpcode == HTTPCODE_403;
    }

    public boolean isHttpCode414() {
        return httpcode == HTTPCODE_414;
    }

    public boolean isHttpCode412() {
        return httpcode == HTTPCODE_412;
    }

    public boolean isHttpCode413() {
        return httpcode == HTTPCODE_413;
    }

    @Override
    public boolean isNetworkError() {
        if (isHTTPNotFound()
                || isConflict()
                || isHttpCode409()) {
            return false;
        }
        if (e instanceof RemoteStorageException) {
            return true;
        }

        return e != null && e.getClass().getPackage().getName().startsWith("java.net");
    }

    public String getMessage() {
        // Prefers the HTTP error body, then the message of the wrapped cause, then the exception's
        // own message; with no exception it returns an empty string.
        if (httpe != null) {
            return httpe.errorContent;
        }
        if (e != null) {
            Throwable cause = e.getCause();
            if (cause != null) {
                return cause.getMessage();
            }
            return e.getMessage();
        }
        return "";
    }

    @Override
    public int getHTTPCode() {
        return httpcode;
    }

    public String getErrorCode() {
        return "";
    }

    public String getErrorDetail() {
        return "";
    }

    public String getContent() {
        return errorContent;
    }

    public Object getLocalModel() {
        return null;
    }

    public Exception getException() {
        return e;
    }

    @Override
    public Exception getHttpException() {
        if (httpe == null) {
            return e;
        }
        return httpe;
    }

    /**
     * 生成错误meta对象, 用于解析服务器错误提示
     *
     * <p>注意, 在这里只是对 content 做了一个从 json 到 Map对象的转换操作, 并未检查其具体合法性.
     *
     * <p>所以仅在需要使用之前调用该函数进行强制生成操作, 并自行检验 errorMeta对象 和 其get方法 的返回值 是否有效或者安全. </p>
     */
    public void generateErrorMeta() {
        try {
            Type type = new TypeToken<Map<String, String>>() {}.getType();
            // Gson throws on a body that is not a flat JSON object of strings; that exception is
            // only printed, and errorMeta keeps its previous value.
            this.errorMeta = AXT.getGson().fromJson(errorContent, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Map<String, String> getErrorMeta() {
        // A null map, left by a failed parse or by no parse yet, is parsed again on each call.
        if (this.errorMeta == null) {
            generateErrorMeta();
        }
        return this.errorMeta;
    }

    public String getMinErrorCode() {
        return errorMeta != null ? errorMeta.get("errorCode") : "";
    }

    public boolean isLogout() {
        // A 401 always means logout; a 403 does only when the body mentions a blocked token.
        if (httpcode == HTTPCODE_401) {
            return true;
        }
        if (httpcode == HTTPCODE_403) {
            return errorContent != null && errorContent.contains("token blocked");
        }
        return false;
    }

    public boolean isNotAzjUser() {
        return HTTPCODE_401 == httpcode;
    }

    public boolean isTokenExpired() {
        return HTTPCODE_401 == httpcode;
    }

    public boolean isForceUpgrade() {
        return HTTPCODE_410 == httpcode;
    }

    /**
     * server err 指 500 以上请求错误
     */
    public boolean isServerError() {
        return httpcode >= HTTPCODE_MIN_SERVERERROR;
    }

    public boolean isRemote() {
        return true;
    }

    public void setHttpcode(int httpcode) {
        this.httpcode = httpcode;
    }
}
