/*
 * Mutable event object carrying two strings, a type and an error code, both set in the
 * constructor.
 */
package com.alvivel.axt.web;

public class CaptchaVerifyEvent {
    public String type;
    public String errorCode;

    public CaptchaVerifyEvent(String type, String errorCode) {
        this.type = type;
        this.errorCode = errorCode;
    }
}
