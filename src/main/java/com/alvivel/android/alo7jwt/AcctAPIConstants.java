/*
 * Holds the string constants the account client shares: JSON keys and the media type for request
 * bodies, the authorization prefix, a date pattern, backend service names, user types, third-party
 * platform codes, bind states, SMS business codes and roles.
 */
package com.alvivel.android.alo7jwt;

public interface AcctAPIConstants {

    String JSON_MIME_TYPE = "application/json";

    String KEY_ACCESS_TOKEN = "accessToken";
    String KEY_REFRESH_TOKEN = "refreshToken";
    String KEY_REFRESH_TOKEN_EXPIRE_AT = "refreshTokenExpiresAt";
    /**
     * Ends with a space because JWTHandler builds header values by plain concatenation, so token
     * abc becomes "Bearer abc".
     */
    String KEY_JWT_TOKEN_BEARER = "Bearer ";
    /**
     * SimpleDateFormat-style pattern with a literal T between date and time, and Z for a numeric
     * zone offset such as +0800.
     */
    String ACCT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    String KEY_OAUTH_TOKEN = "oauthToken";

    String BACKEND_SERVICE_NAME_UPLOAD = "upload-service";
    String BACKEND_SERVICE_NAME_STUDENT = "student-api";
    String BACKEND_SERVICE_NAME_AWJ = "awj-api";
    String BACKEND_SERVICE_NAME_AXT_API = "axt-api";
    String BACKEND_SERVICE_NAME_COURSEWARE = "courseware-api";

    String AUTH_CODE = "authorizationCode";

    //用户类型
    String USER_TYPE_USER = "USER";
    String USER_TYPE_TPUSER = "TPUSER";

    //第三方登录平台
    String PLATFORM_WECHAT_USER = "wechat_uapp";
    String PLATFORM_WECHAT_TPUSER = "wechat_tapp";
    String PLATFORM_WEIBO_USER = "weibo_uapp";
    String PLATFORM_WEIBO_TPUSER = "weibo_tapp";

    String ACCT_STAT_BOUND = "HAS_BIND";
    String ACCT_STAT_NOT_BIND = "NOT_BIND";

    /**
     * Sent as businessCode; exchangeTicket always sends PASSWORD_RESET, while requestSmsCode and
     * exchangeTicketByBizCode take any of these from the caller.
     */
    String SMS_BIZ_CODE_REGISTER_AND_LOGIN = "REGISTER_AND_LOGIN";
    String SMS_BIZ_CODE_BIND_TPUSER = "BIND_TPUSER_MOBILE";
    String SMS_BIZ_CODE_PASSWORD_RESET = "PASSWORD_RESET";
    String SMS_BIZ_CODE_UPDATE_MOBILE_PHONE = "UPDATE_MOBILE_PHONE";
    String SMS_BIZ_CODE_VERIFY_BEFORE_MOBILE_PHONE = "VERIFY_BEFORE_MOBILE_PHONE";
    String SMS_BIZ_CODE_UPDATE_TEACHER_MOBILE_PHONE = "UPDATE_TEACHER_MOBILE_PHONE";

    //TPUser角色
    String TPUSER_ROLE_PARENT = "PARENT";
    String TPUSER_ROLE_TEACHER = "TEACHER";

    //短信调用方法参数
    String KEY_SMS_TICKET = "smsTicket";

    String KEY_WARN = "warns";
}
