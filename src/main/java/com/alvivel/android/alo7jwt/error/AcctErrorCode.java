/*
 * Holds the account service's error code strings, grouped by area, as constants for callers to
 * compare against. Fields of an interface are implicitly public static final, so these are
 * compile-time constants copied into each class that uses them. A changed value takes effect there
 * only after that class is recompiled.
 */
package com.alvivel.android.alo7jwt.error;

/**
 * 此处选用常见的相关错误提示错误码
 */
public interface AcctErrorCode {

    // Standard Error Messages Definition
    String ERR_PARAMETER_VALIDATION = "error.web.validation";
    /**
     * This has the same value as ERR_PARAMETER_VALIDATION, so both names match one code, and the
     * two cannot both appear as case labels in one switch.
     */
    String ERR_PARAMETERS_VALIDATION = "error.web.validation";
    String ERR_SERVICE_INTER_EXCEPTION = "error.common.system";

    String ERR_NOT_SUPPORT_USER_TYPE = "error.account_service.bad_request.not_support_user_type";
    /**
     * Uses a hyphenated account-service segment where most codes use an underscore. Matching is by
     * exact text, so each string must be kept character for character.
     */
    String ERR_MESSAGE_TICKET_INVALID = "error.account-service.message.ticket_invalid";
    //验证码输入错误
    String ERR_LOGIN_INVALID_VERIFY_CODE = "login.invalid_verify_code";
    String ERR_MOBILE_VALIDATION_AUTH_CODE_EXPIRED = "error.account_service.forbidden.authorization_code_is_invalid";
    String ERR_THIRD_PARTY_USER_NOT_FOUND_INVALID_UUID = "error.account_service.not_found.third_party_users.invalid_uuid";

    String WARN_ILLEGAL_PASSWORD = "warn.account-service.illegal_password";

    //Common
    String PARAMETER_IS_MISSING = "error.account_service.bad_request.parameter_is_missing";
    String USER_NOT_FOUND = "error.account_service.not_found.users";
    String INVALID_AUTH_CODE = "error.account_service.bad_request.oauth2.invalid_auth_code";
    String INVALID_OAUTH_TOKEN = "error.account_service.bad_request.oauth2.invalid_oauth_token";
    String ICON_NOT_EXIST_OR_TAKEN = "error.account_service.fobidden.icons.not_exist_or_taken";
    String TPUSER_NOT_FOUND = "error.account_service.not_found.tpusers";
    String INVALID_PLATFORM = "error.account_service.bad_request.oauth2.invalid_platform";
    String INVALID_SERVICE_NAME = "error.account_service.bad_request.oauth2.invalid_service_name";

    //Session
    String INVALID_MOBILE_PHONE_OR_PASSWORD = "error.account_service.invalid.sessions.mobile_phone_or_password";
    /**
     * This is separate from SMS_CODE_NOT_MATCH, which is a bad_request messages code, so checking
     * one does not catch the other.
     */
    String INVALID_PHONE_AND_SMS_MISMATCH = "error.account_service.invalid.sessions.phone_and_sms_mismatch";

    //Token
    String TOKEN_MOBILE_PHONE_MISMATCH = "error.account_service.forbidden.token_and_mobile_phone_mismatch";
    String TOKEN_IS_INVALID = "error.account_service.forbidden.tokens.is_invalid";
    String TOKEN_INVALID_TYPE = "error.account_service.forbidden.tokens.invalid_type";
    String TOKEN_INVALID_SSO_TOKEN = "error.account_service.sso_token.tokens.invalid_sso_token";
    String TOKEN_BLOCKED = "error.account_service.tokens.is_blocked";
    String TOKEN_NOT_FOUND = "error.account_service.not_found.tokens";

    //User
    String USER_ALREADY_BIND = "error.account_service.bad_request.oauth2.user_already_bind";
    String THIRD_USER_ALREADY_BIND = "error.account_service.bad_request.oauth2.third_user_already_bind";
    /**
     * Differs from THIRD_USER_ALREADY_BIND and from TPUSER_ALREADY_BIND below only in its last
     * segment, so each is a separate code.
     */
    String THIRD_TPUSER_ALREADY_BIND = "error.account_service.bad_request.oauth2.third_tpuser_already_bind";
    String USER_ALREADY_EXIST = "error.account_service.forbidden.users.already_exist";
    String USER_INVALID_PASSWORD = "error.account_service.forbidden.users.invalid_password";
    String USER_MOBILE_ALREADY_USED = "error.account_service.forbidden.users.mobile_already_used";

    //SMS
    String SMS_REACH_MAX_DELIVERY_TIMES = "error.account_service.too_many.messages.reach_max_delivery_times";
    String SMS_CODE_NOT_MATCH = "error.account_service.bad_request.messages.sms_code_not_match";
    String SMS_INVALID_USERNAME = "error.account_service.bad_request.messages.invalid_username";
    String SMS_SEND_FAILED = "error.account_service.sms.send_failed";

    //Tp User
    String BAD_REQUEST_SERVICES = "error.account_service.bad_request.services";
    String TPUSER_ALREADY_BIND = "error.account_service.bad_request.oauth2.tpuser_already_bind";
    String TPUSER_NOT_TEACHER = "error.account_service.bad_request.tpusers.not_teacher";
    /**
     * A different string from WARN_ILLEGAL_PASSWORD, which carries a warn prefix, so a check for
     * one does not match the other.
     */
    String TPUSER_PASSWORD_ILLEGAL = "error.account_service.bad_request.password.illegal";
    String TPUSER_ALREADY_EXIST = "error.account_service.forbidden.tpusers.already_exist";
    String TPUSER_MOBILE_ALREADY_USED = "error.account_service.forbidden.tpusers.mobile_already_used";
    /**
     * Separate from TPUSER_MOBILE_ALREADY_USED above: the two are distinct strings and need
     * separate handling.
     */
    String TPUSER_MOBILE_PHONE_ALREADY_BIND = "error.account_service.forbidden.tpuser_mobile_phone_already_bind";
}
