/*
 * Holds a target URL and an app instance id read from a nested action, which must be non-null.
 */
package com.alvivel.axt.model.dto;

public class QrCodeInfoDTO {

    private Action action;

    private String targetUrl;

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getAppInstanceId() {
        return action.appInstanceId;
    }

    private static class Action {

        String appInstanceId;
    }
}
