/*
 * Callback that ResponseErrorProcessor.onFail hands a request error to, unless skipped.
 */
package com.alvivel.axt.service.retrofitservice.helper;

public interface IGlobalNetworkErrorProcessor {
    void globalErrorHandler(IHelperError e);
}
