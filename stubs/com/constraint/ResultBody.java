// Stand-in for the SingSound speech evaluation SDK (com.constraint), which no registry serves:
// the end-of-evaluation status (code 0 = no error).
package com.constraint;

public class ResultBody {
    private final int code;
    private final String message;

    public ResultBody(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
