// Stand-in for the LeanCloud storage SDK (com.avos.avoscloud), which no registry serves: the error
// a storage call ends with.
package com.avos.avoscloud;

public class AVException extends Exception {
    public static final int OBJECT_NOT_FOUND = 101;

    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
