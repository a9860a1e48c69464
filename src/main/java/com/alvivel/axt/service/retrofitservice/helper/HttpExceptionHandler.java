/*
 * Turns failures from Retrofit calls into HelperError objects and shows the user a matching
 * message. convert2HelpError picks the wrapper: an HTTP error response becomes a HelperError2
 * built from its status, body text and headers, and any other exception is wrapped as it is.
 * showNetworkError then handles a logout inside an Activity or a forced upgrade, or chooses a
 * toast text from the error's status and exception type.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.exception.HttpRequestException;
import com.alvivel.axt.service.retrofitservice.ErrorHandler;
import com.alvivel.axt.update.UpgradeController;
import com.alvivel.axt.utils.ToastUtil;

import java.net.ConnectException;

import org.apache.commons.lang3.StringUtils;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * http异常处理类
 */
public class HttpExceptionHandler {

    /*是否允许错误的消息打印*/
    private static boolean isLogEnabled =
        AxtApplication.getContext().getResources().getBoolean(R.bool.log_enabled);
    private Context context;

    public HttpExceptionHandler(Context context) {
        this.context = context;
    }

    public void handleHttpError(Throwable e) {
        HelperError helperError = convert2HelpError(e);
        showNetworkError(context, helperError);
    }

    public void handleHttpError(IHelperError e) {
        showNetworkError(context, e);
    }

    public static HelperError convert2HelpError(Throwable e) {
        HelperError error = null;

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            Response body = httpException.response();
            String errorResponse = HelperUtil.getErrorBodyText(body);
            // Logging depends on the log_enabled resource, which is read once when the class
            // loads.
            if (isLogEnabled) {
                Log.e(
                    "HttpExceptionHandler",
                    "retrofit====  API return error. Error code: "
                        + body.code()
                        + ", error message: "
                        + errorResponse);
            }
            // The status, error body and headers go into an HttpRequestException, so HelperError
            // picks up httpcode and errorContent and HelperError2 can parse the body as JSON:API.
            error =
                new HelperError2(
                    new HttpRequestException(body.code(), errorResponse, body.headers().toMultimap()));
        } else if (e instanceof Exception) {
            error = new HelperError((Exception) e);
        } else {
            // A Throwable that is not an Exception, such as an Error, is wrapped so that
            // HelperError can hold it.
            error = new HelperError(new Exception("Retrofit on failure.", e));
        }
        return error;
    }

    public static HelperError convertBaas4THelperError(Throwable e) {
        HelperError error = convert2HelpError(e);
        // Parses the body into the base string map right away, so getMinErrorCode works without a
        // prior getErrorMeta call.
        error.generateErrorMeta();
        return error;
    }

    public static void showNetworkError(Context context, IHelperError helperError) {
        String tips = null;

        // 仅在Activity中处理登出
        if (helperError.isLogout() && context instanceof Activity) {
            ErrorHandler.handleTokenInvalidError((Activity) context, null);
            return;
        }

        Exception e = helperError.getHttpException();

        // The checks run in order: status 500 and above first, then 410, then the exception's name
        // and text. A forced upgrade leaves tips null, so no toast appears; a 503, for example,
        // shows the http_503 text.
        if (helperError.isServerError()) {
            tips = context.getString(R.string.http_503);
        } else if (helperError.isForceUpgrade()) {
            UpgradeController.forceUpgradeByBusinessRequired(context, null);
        } else {
            // Matching by class name and by toString also catches timeout and unknown-host
            // exceptions that appear in the messages of other exceptions.
            if (e.getClass().getCanonicalName().contains("TimeoutException")
                || e.toString().contains("TimeoutException")) {
                tips = context.getString(R.string.connection_timeout);
            } else if (e.getClass().getCanonicalName().contains("UnknownHostException")
                || e.toString().contains("UnknownHostException")
                || (e.getCause() != null && e.getCause().toString().contains("UnknownHostException"))) {
                tips = context.getString(R.string.loading_error_from_net);
            } else if (e.getClass().getCanonicalName().contains("HttpRequestException")
                && ((HttpRequestException) e).errorContent.contains("permission error")) {
                tips = context.getString(R.string.permission_operate_failed);
            } else if (e.getCause() != null && StringUtils.contains(e.getCause().toString(), "SocketTimeoutException")) {
                tips = context.getString(R.string.loading_error_from_net);
            } else if (e instanceof ConnectException) {
                tips = context.getString(R.string.loading_error_from_net);
            } else {
                tips = context.getString(R.string.operate_failed);
            }
        }

        if (!Validator.isEmpty(tips)) ToastUtil.showErrorToast(tips);
    }
}
