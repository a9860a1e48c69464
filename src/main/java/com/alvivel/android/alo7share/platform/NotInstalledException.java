/*
 * Unchecked exception for a share app that is not installed; create() and the no-argument
 * constructor use a fixed default message.
 */
package com.alvivel.android.alo7share.platform;

public class NotInstalledException extends RuntimeException{
    public static NotInstalledException create() {
        return new NotInstalledException();
    }

    public NotInstalledException() {
        this("The share ev is not installed.installed it and retry!");
    }

    public NotInstalledException(String msg) {
        super(msg);
    }
}
