/*
 * Maps server error code strings to localized, user-facing messages and decides which codes force
 * a fresh login. Constants name the codes, grouped by feature. getErrorMessage switches on the
 * exact string and reads the text from the application's resources, falling back to a generic
 * unknown-error message. isReLoginRequired compares case-insensitively against the session codes.
 * Only some constants have their own message, and every other code gets the fallback; dubbing
 * codes come from DubbingErrorCode and share the same switch.
 */
package com.alvivel.android.commonlib.network;

import android.content.res.Resources;

import com.alvivel.android.library.R;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.logger.LogUtil;

public class ASErrorCode {
    // 全局
    public static final String GLOBAL_ERR_GUEST_PERMISSION_DENIED = "session.guest_permission_denied";
    public static final String GLOBAL_ERR_VERSION_IS_GONE = "version.current_version_is_gone";

    /**
     * Kick-out, together with the expired, blocked and authorization-failed session codes, is what
     * isReLoginRequired treats as needing a new login.
     */
    public static final String GLOBAL_ERR_KICK_OUT = "session.kicked_out";
    public static final String GLOBAL_ERR_SESSION_EXPIRED = "session.expired";
    public static final String GLOBAL_ERR_HTTPS_NEEDED = "protocol.https_needed";
    public static final String GLOBAL_ERR_SERVER_MESSAGE = "global.server_message";

    /**
     * Constants are compile-time strings, so they can serve as case labels in the getErrorMessage
     * switch.
     */
    public static final String ERR_GLOBAL_NOT_FOUND = "global.not_found";
    // 登录
    public static final String ERR_PASSPORT_ID = "login.invalid_passport_id";
    public static final String ERR_SMS_INVALID_PASSPORT_ID = "sms.invalid_passport_id";
    public static final String ERR_INVALID_CREDENTIAL = "login.invalid_mobile_phone_or_password";
    public static final String ERR_SMS_REACH_THE_LIMIT_TIME = "sms.login_sms.reach_the_limit_time";
    public static final String ERR_LOGIN_INVALID_VERIFY_CODE = "login.invalid_verify_code";
    public static final String ERR_NOT_BIND = "login.should_bind_mobile_phone";
    public static final String ERR_MOBILE_NOT_VALIDATED = "login.mobile_phone_is_not_validated";
    public static final String ERR_INVALID_PASSWORD = "login.invalid_password";
    public static final String ERR_NOT_REGISTERED = "login.not_registed";
    public static final String ERR_INVALID_PASSPORT_ID_ON_STUDY_CARD = "login.invalid_passport_id_on_study_card";
    public static final String ERR_ILLEGAL_PASSWORD = "error.account_service.bad_request.password.illegal";

    // 忘记密码
    public static final String ERR_INVALID_MOBILE_PHONE = "forget_password.invalid_mobile_phone";
    public static final String ERR_FORGET_PASSWD_INVALID_VERIFY_CODE = "forget_password.invalid_verify_code";
    public static final String ERR_NOT_FOUND_USERS = "error.account_service.not_found.users";
    public static final String ERR_SMS_CODE_NOT_MATCH = "error.account_service.bad_request.messages.sms_code_not_match";
    public static final String ERR_INVALID_OLD_PASSWORD = "error.account_service.forbidden.users.invalid_password";

    // 验证手机号
    public static final String ERR_VALIDATE_MOBILE_NUMBER_USED = "validate_mobile_phone.mobile_phone_has_already_been_used";
    public static final String ERR_VALIDATE_MOBILE_VERIFY_CODE = "validate_mobile_phone.invalid_verify_code";
    public static final String ERR_VALIDATE_MOBILE_USER_BINDED = "validate_mobile_phone.user_has_already_binded_mobile_phone";
    public static final String ERR_BIND_MOBILE_NOT_ALLOWED_BIND = "bind_mobile_phone.not_allowed_bind";
    public static final String ERR_BIND_MOBILE_ALREADY_BINDED = "bind_mobile_phone.current_user_has_already_bound_mobile_phone";
    public static final String ERR_BIND_MOBILE_VERIFY_CODE = "bind_mobile_phone.invalid_verify_code";
    public static final String ERR_BIND_MOBILE_NUMBER_USED = "bind_mobile_phone.mobile_phone_has_already_been_used";
    public static final String ERR_BIND_MOBILE_NEED_CONFIRM = "bind_mobile_phone.need_bind_confirm";

    // 更新用户信息
    public static final String ERR_TICKET_INVALID = "error.account-service.message.ticket_invalid";

    // Session
    public static final String GLOBAL_ERR_SESSION_AUTH_FAILED = "session.authorization_failed";
    public static final String GLOBAL_ERR_SESSION_BLOCKED = "session.blocked_access_token";

    // 加入班级
    public static final String ERR_CLAZZ_NOT_FIND = "clazzs.not_find_clazzs";
    public static final String ERR_EXPIRED_HOMEWORK = "homework.expired_homework";
    public static final String ERR_CLAZZ_EXPIRED = "clazzs.expired";
    public static final String ERR_PUBLIC_CLAZZ_FULL = "clazzs.public_clazz_is_full";
    public static final String ERR_PRIVATE_CLAZZ_FULL = "clazzs.private_clazz_is_full";
    public static final String ERR_CLAZZ_BEYOND_CAPACITY = "clazzs.beyond_capacity";
    public static final String ERR_CLAZZ_SERVER_ERROR = "clazzs.awj_server_error";
    public static final String ERR_STUDY_CARD_IS_MIGRATED = "login.study_card_is_migrated";
    public static final String ERR_ALREADY_ADD_THE_CLAZZ = "clazzs.already_join_clazz";

    // 评测
    public static final String ERR_INVALID_AWJ_LESSON_ID = "awj_lesson.invalid_awj_lesson_id";
    public static final String ERR_INVALID_HOMEWORK_ID = "homework.invalid_homework_id";
    public static final String ERR_INVALID_COURSE_ID = "study.invalid_course_id";
    public static final String ERR_INVALID_UNIT_ID = "study.invalid_unit_id";
    public static final String ERR_INVALID_UNIT = "readings.invalid_unit";
    public static final String ERR_STORY_INVALID_UNIT = "readings.invalid_unit";
    public static final String ERR_LISTEN_INVALID_UNIT = "ear_exercises.invalid_unit";
    public static final String ERR_INVALID_ALBUM = "ear_exercises.invalid_album";
    public static final String ERR_NO_ACCESSIBLE_VISA = "study.no_accessible_visa";
    public static final String ERR_EVALUATION_VISA_NOEXISTENT = "evaluation.visa_nonexistent";
    public static final String ERR_HOMEWORK_NO_ACCESSIBLE_VISA = "homework.no_accessible_visa";
    public static final String ERR_EVALUATION_NOT_READY = "evaluation.not_ready";
    public static final String ERR_NOT_ACCESS_TO_THE_COURSE = "study.not_access_to_the_course";

    // 学习计划评测任务完成更新
    public static final String ERR_UPDATE_TASK_READ_INVALID_AWJLESSON_ID = "tasks.invalid_awj_lesson_id ";
    public static final String ERR_UPDATE_TASK_READ_INVALID_INVALID_USER = "tasks.invalid_user ";
    public static final String ERR_UPDATE_TASK_READ_INVALID_HOMEWORK_ID = "tasks.invalid_homework_id";


    // 生成中心展示作品视频
    public static final String CENTER_SHOW_WORK_LIKE_REPEAT = "resource.repeat.praise";
    public static final String CENTER_SHOW_WORK_INVALID = "invalid_work";


    // 购买商品
    public static final String GOODS_INVALID = "store.invalid_goods";
    public static final String GOODS_LACK_OF = "store.lack_of_goods";

    // 没有金币
    private static final String LACK_OF_COIN = "store.lack_of_gold";
    public static final String GOODS_NUMBER_BEYOND_LIMIT_ = "store.number_beyond_limit";
    public static final String ERR_INVALID_VENDOR = "gold.invalid_vendor_id";
    public static final String ERR_GOLD_NOT_ENOUGH = "gold.not_enough_gold";


    // 配件
    private static final String ACCESSORY_EXISTED = "store.active_accessory_existed";

    // 绘本
    public static final String LIBRARY_BOOK_NO_ACCESSIBLE_VISA = "library_book.no_accessible_visa";

    // 听说兴趣课
    public static final String ERR_UNABLE_TO_START_AWJLESSON = "awj_lesson.cannot_start";

    // 听说兴趣课Album（动态匹配）
    public static final String ERR_INVALID_ALBUM_ID = "ear_exercises.invalid_album_id";
    public static final String ERR_INVALID_ALBUM_TYPE = "ear_exercises.invalid_album_type";
    // 图片绘本Album
    public static final String ALBUM_RESOURCES_INVALID_ID = "resources.invalid_album_id";

    public static final String ERR_SERVER_ERROR_AWJ_SERVER_ERROR = "server_error.awj_server_error";

    public static final String ERR_WISDOM_COURSE_HIDDEN = "wisdom.hidden_course";


    /**
     * errorCode must not be null, because a switch on a null String throws NullPointerException.
     * Matching is exact and case-sensitive, so "SESSION.EXPIRED" gets the unknown-error text here
     * even though isReLoginRequired returns true for it.
     */
    public static String getErrorMessage(String errorCode) {
        // Text comes from the application's resources, so this works without an activity at hand.
        Resources resources = Utils.getApp().getResources();
        String errorMsg;
        // Each case label must be a distinct compile-time constant. A new constant equal to an
        // existing label, from this class or DubbingErrorCode, stops the switch from compiling.
        switch (errorCode) {
            case GLOBAL_ERR_GUEST_PERMISSION_DENIED:
                errorMsg = resources.getString(R.string.login_required);
                break;
            case GLOBAL_ERR_VERSION_IS_GONE:
                errorMsg = resources.getString(R.string.global_err_version_is_gone);
                break;
            case GLOBAL_ERR_KICK_OUT:
                errorMsg = resources.getString(R.string.global_err_kick_out);
                break;
            // Four session codes share one expired-session message. The tokens-is-blocked code has
            // no constant but also appears as a literal in isReLoginRequired, so the two methods
            // stay aligned only if both are edited together.
            case GLOBAL_ERR_SESSION_EXPIRED:
            case GLOBAL_ERR_SESSION_AUTH_FAILED:
            case "error.account_service.tokens.is_blocked":
            case GLOBAL_ERR_SESSION_BLOCKED:
                errorMsg = resources.getString(R.string.global_err_session_expired);
                break;
            // HTTPS-needed logs a configuration error and returns an empty string, the only case
            // with no text, so callers that show the result must cope with an empty message.
            case GLOBAL_ERR_HTTPS_NEEDED:
                clientErrorLog();
                errorMsg = "";
                break;
            case ACCESSORY_EXISTED:
                errorMsg = resources.getString(R.string.goods_existed);
                break;
            case LACK_OF_COIN:
                errorMsg = resources.getString(R.string.lack_of_coin);
                break;
            case ALBUM_RESOURCES_INVALID_ID:
                errorMsg = resources.getString(R.string.resource_not_exist);
                break;
            // Account-service codes with no constant are matched by their literal string.
            case "error.account_service.sms.send_failed":
                errorMsg = resources.getString(R.string.try_again_later);
                break;
            case "error.account_service.forbidden.users.already_exist":
                errorMsg = resources.getString(R.string.user_already_exist);
                break;
            // The SMS login limit and the account-service delivery limit show the same limit tip.
            case ERR_SMS_REACH_THE_LIMIT_TIME:
            case "error.account_service.too_many.messages.reach_max_delivery_times":
                errorMsg = resources.getString(R.string.sms_reach_limit_tips);
                break;
            // Each dubbing code gets its own message, except the two forbidden codes, which share
            // one.
            case DubbingErrorCode.DUBBING_ERR_WORK_IS_MERGING:
                errorMsg = resources.getString(R.string.dubbing_error_work_is_merging);
                break;
            case DubbingErrorCode.DUBBING_ERR_ALBUM_NOT_FOUND:
                errorMsg = resources.getString(R.string.dubbing_error_album_not_found);
                break;
            case DubbingErrorCode.DUBBING_ERR_VIDEO_NOT_FOUND:
                errorMsg = resources.getString(R.string.dubbing_error_video_not_found);
                break;
            case DubbingErrorCode.DUBBING_ERR_FORBIDDEN:
            case DubbingErrorCode.ERR_FORBIDDEN:
                errorMsg = resources.getString(R.string.dubbing_error_forbidden);
                break;
            case DubbingErrorCode.DUBBING_ERR_USER_NOT_FOUND:
                errorMsg = resources.getString(R.string.dubbing_error_user_not_found);
                break;
            case DubbingErrorCode.DUBBING_ERR_WORK_NOT_FOUND:
                errorMsg = resources.getString(R.string.dubbing_error_work_not_found);
                break;
            case DubbingErrorCode.DUBBING_ERR_COLUMN_NOT_FOUND:
                errorMsg = resources.getString(R.string.dubbing_error_column_not_found);
                break;
            case DubbingErrorCode.DUBBING_ERR_WORK_IS_RELEASED:
                errorMsg = resources.getString(R.string.dubbing_error_work_is_released);
                break;
            case DubbingErrorCode.DUBBING_ERR_SYSTEM_ERROR:
                errorMsg = resources.getString(R.string.dubbing_error_system_error);
                break;
            // Every code without a case lands here, including most constants in this class, such
            // as the class, homework, evaluation and store codes.
            default:
                errorMsg = resources.getString(R.string.global_error_unknown);
                break;
        }
        return errorMsg;
    }

    /**
     * Logs at error level that the server requires https and that the configuration should be
     * checked; only the HTTPS-needed case calls it.
     */
    private static void clientErrorLog() {
        LogUtil.e("ERROR!!!", "Server需要https协议, 目前只有产品环境需要https, 请检查配置");
    }

    /**
     * Returns false for null, since equalsIgnoreCase returns false on a null argument. Case is
     * ignored, so "SESSION.KICKED_OUT" returns true. Four of the five codes are constants and one
     * is a literal; all five map to kick-out or expired-session text in getErrorMessage.
     */
    public static boolean isReLoginRequired(String errorCode) {
        return GLOBAL_ERR_SESSION_EXPIRED.equalsIgnoreCase(errorCode) ||
                GLOBAL_ERR_KICK_OUT.equalsIgnoreCase(errorCode) ||
                GLOBAL_ERR_SESSION_BLOCKED.equalsIgnoreCase(errorCode) ||
                GLOBAL_ERR_SESSION_AUTH_FAILED.equalsIgnoreCase(errorCode) ||
                "error.account_service.tokens.is_blocked".equalsIgnoreCase(errorCode);
    }
}
