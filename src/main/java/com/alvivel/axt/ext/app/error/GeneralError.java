/*
 * Bundles an error category, the throwable behind it and an optional message into one value; all
 * three fields are final and set once, with the two-argument constructor leaving message null.
 */
package com.alvivel.axt.ext.app.error;

/**
 * 全局概括的错误
 */
public class GeneralError {

    public enum Type {
        // 数据库错误
        DATABASE,
        // 网络错误
        NETWORK,
        // 硬盘问题
        DISK,
        UNKNOWN,
        PROGRAM;
    }

    public final Type type;

    public final Throwable throwable;

    public final String message;

    public GeneralError(Type type, Throwable e, String message) {
        this.type = type;
        this.throwable = e;
        this.message = message;
    }

    public GeneralError(Type type, Throwable e) {
        this(type, e, null);
    }


}
