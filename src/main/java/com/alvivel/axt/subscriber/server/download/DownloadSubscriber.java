/*
 * Handles a download request event by sending a GET to its url, writing the body into the file
 * given by the request's data, and reporting progress along the way. The outcome is posted on the
 * shared event bus.
 */
package com.alvivel.axt.subscriber.server.download;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.axt.event.common.AbstractEvent;
import com.alvivel.axt.event.common.ProgressEvent;
import com.alvivel.axt.event.download.Download_request;
import com.alvivel.axt.event.download.Download_response;
import com.alvivel.axt.service.HTTPRequest;
import com.alvivel.axt.service.Service;

import java.io.File;

public class DownloadSubscriber {
  public void onEvent(Download_request requestEvent) {
    // Created once, before the request, so both callbacks post the same object, which stays tied
    // to the originating request.
    final Download_response responseEvent = new Download_response();
    responseEvent.requestEvent = requestEvent;

    // Ties progress updates to the originating request.
    ProgressEvent downloadProgressEvent = new ProgressEvent();
    downloadProgressEvent.requestEvent = requestEvent;

    HTTPRequest.make(Service.API.makeAPIWithUrl(HTTPRequest.METHOD.GET, requestEvent.url))
        .setDownloadProgressEvent(downloadProgressEvent)
        .setResponseFile(requestEvent.data)
        .isMute(requestEvent.isMute)
        .request(new HTTPRequest.RequestCallback<File>() {
          @Override
          public void onSuccess(AbstractEvent<File> event) {
            CommonApplication.getEventBus().post(responseEvent.wrap(event));
          }

          // Posts exactly as onSuccess does, so subscribers must read the outcome from the wrapped
          // event.
          @Override
          public void onError(AbstractEvent<File> event) {
            CommonApplication.getEventBus().post(responseEvent.wrap(event));
          }
        });
  }
}
