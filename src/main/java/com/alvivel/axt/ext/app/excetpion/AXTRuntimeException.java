/*
 * Defines an unchecked exception whose message and optional cause go straight to RuntimeException.
 */
package com.alvivel.axt.ext.app.excetpion;

/**
 * 所有自定义 RuntimeException 的父类
 *
 */
public class AXTRuntimeException extends RuntimeException {

    public AXTRuntimeException(String msg) {
        super(msg);
    }

    public AXTRuntimeException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
