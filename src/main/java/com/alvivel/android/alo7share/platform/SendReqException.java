/*
 * Unchecked exception passed to onError when sendReq rejects a request (-3) or required input is
 * missing (-4); create() uses a fixed default message.
 */
package com.alvivel.android.alo7share.platform;

public class SendReqException extends RuntimeException {

    public static SendReqException create() {
        return new SendReqException();
    }

    public SendReqException() {
        this("The share ev is wrong,you can check if your share parameters are legal...");
    }

    public SendReqException(String msg) {
        super(msg);
    }
}
