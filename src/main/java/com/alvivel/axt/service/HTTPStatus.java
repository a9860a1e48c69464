/*
 * Named int constants for HTTP status codes; 412 and 413 carry app-specific names rather than
 * their standard HTTP meanings.
 */
package com.alvivel.axt.service;

public class HTTPStatus {

    public static final int OK_200 = 200;
    public static final int Created_201 = 201;
    public static final int BadRequest_400 = 400;
    public static final int Unauthorized_401 = 401;
    public static final int Forbidden_403 = 403;
    public static final int NotFound_404 = 404;
    public static final int MethodNotAllowed_405 = 405;
    public static final int PUBLIC_CLAZZ_FULL_412 = 412;
    public static final int TRAINING_CLAZZ_FULL_413 = 413;
    public static final int Conflict_409 = 409;
    public static final int Gone_410 = 410;
    public static final int Service_Unavailable_503 = 503;
    /**
     * 999 lies outside the 100–599 range that HTTP defines, so it serves as a catch-all for any
     * status not listed above.
     */
    public static final int Others_xxx = 999;
}
