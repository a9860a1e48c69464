/*
 * Carries an error as an integer id paired with a message, and instances come only from the static
 * create factory because both constructors are private. The package-private constants come in
 * message and id pairs. Some messages contain a %s placeholder that create does not fill, so the
 * text must be formatted before it is passed in. Instances expose getters only, so an error's id
 * and message stay fixed once made.
 */
package com.lanvatia.aiengine.tun;

public class Error {
    private int    errId;
    private String errMsg;

    /**
     * Private like the two-argument constructor, so outside code can only obtain instances through
     * create.
     */
    private Error() {
    }

    private Error(int id, String msg) {
        this.errId = id;
        this.errMsg = msg;
    }

    public int getErrId() {
        return this.errId;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    /**
     * Each id constant is paired with the message constant just above it. The ids fall into a
     * 600xx group and a 9001xx group.
     */
    static final String ERROR_MSG_PARSE_JSON_FAILD                = "Parse json param faild";
    static final int    ERROR_ID_PARSE_JSON_FAILD                 = 60001;

    static final String ERROR_MSG_SERVER_TIMEOUT                   = "Server timeout";
    static final int ERROR_ID_SERVER_TIMEOUT                       = 60014;

    static final String ERROR_MSG_CALL_WRONG_ORDER                 = "Interface calls in the wrong order";
    static final int    ERROR_ID_CALL_WRONG_ORDER                  = 60011;

    /**
     * The %s is filled by the caller, for example String.format(ERROR_MSG_NETWORK_EXCEPTION,
     * "reset") gives "Network exception, message = reset".
     */
    static final String ERROR_MSG_NETWORK_EXCEPTION                = "Network exception, message = %s";
    static final int    ERROR_ID_NETWORK_EXCEPTION                 = 60010;

    static final String ERROR_MSG_HTTP_STATUS_CODE_UNEXPECTED      = "An unexpected HTTP status code";
    static final int    ERROR_ID_HTTP_STATUS_CODE_UNEXPECTED       = 60021;

    static final String ERROR_MSG_WEBSOCKET_HANDSHAKE_FAILD        = "Websocket handshake faild, error = %s";
    static final int    ERROR_ID_WEBSOCKET_HANDSHAKE_FAILD         = 60027;

    static final String ERROR_MSG_WEBSOCKET_PONG_TIMEOUT           = "Websocket pong timeout";
    static final int    ERROR_ID_WEBSOCKET_PONG_TIMEOUT            = 60022;

    static final String ERROR_MSG_RESULT_NOT_JSON                  = "Result not json";
    static final int    ERROR_ID_RESULT_NOT_JSON                   = 60016;

    static final String ERROR_MSG_RESULT_IS_EMPTY                  = "Result is empty";
    static final int    ERROR_ID_RESULT_IS_EMPTY                   = 60017;

    static final String ERROR_MSG_MISS_SERVER_PARAM                = "Server not specified";
    static final int    ERROR_ID_MISS_SERVER_PARAM                 = 900106;

    static final String ERROR_MSG_INVALID_SERVER_URL               = "Invalid server url";
    static final int    ERROR_ID_INVALID_SERVER_URL                = 900107;

    static final String ERROR_MSG_MISS_CORETYPE                    = "Coretype not specified";
    static final int    ERROR_ID_MISS_CORETYPE                     = 900100;

    static final String ERROR_MSG_PARAM_IS_NULL                    = "Param is null";
    static final int    ERROR_ID_PARAM_IS_NULL                     = 900101;

    static final String ERROR_MSG_WEBSOCKET_OPT_TIMEOUT            = "Websocket operation timeout";
    static final int    ERROR_ID_WEBSOCKET_OPT_TIMEOUT             = 900105;

    static final String ERROR_MSG_OTHER_FAILURE                    = "Other exception, error = %s";
    static final int    ERROR_ID_OTHER_FAILURE                     = 900103;

    static final String ERROR_MSG_SEND_MSG_IS_NULL                 = "Send msg text is null";
    static final int    ERROR_ID_SEND_MSG_IS_NULL                  = 900102;

    static final String ERROR_MSG_RESULT_BODY_IS_NULL              = "Response body is null";
    static final int    ERROR_ID_RESULT_BODY_IS_NULL               = 900104;

    /**
     * Wraps the pair as given; nothing ties errID to one of the constants above, so any id and any
     * text, null included, is accepted.
     */
    public static Error create(int errID, String errMsg) {
        return new Error(errID, errMsg);
    }
}
