/*
 * Error-code string constants, mostly dotted names such as "clazz.student_duplicated". Code that
 * checks an error-code string compares it against these with equals or a switch. Because each
 * value is a compile-time constant, a switch can use these constants as case labels.
 */
package com.alvivel.axt.service.retrofitservice.model;

public interface ErrorCode {

  //  error code
  String ERROR_VALIDATE_INVITE_CODE_ALREADY_JOINED = "already_joined";
  String ERROR_VALIDATE_INVITE_CODE_FORBIDDEN_OPERATION = "teacher.forbidden_operation";
  String ERROR_VALIDATE_INVITE_CODE_INVALID_CODE = "teacher.invalid_code";
  String ERR_LOGIN_INVALID_VERIFY_CODE = "login.invalid_verify_code";

  String INVITE_STUDENT_PRIVATE_FULL = "clazz.student_private_full";

  String INVITE_STUDENT_PUBLIC_FULL = "clazz.student_public_full";

  String INVITE_STUDENT_INVALID = "clazz.student_card_invalid";

  String INVITE_STUDENT_DUPLICATED = "clazz.student_duplicated";

  String INVITE_TEACHER_TEACHERS_CLAZZ_REACH_LIMIT = "clazz.limited_size";

  String INVITE_TEACHER_TEACHER_DUPLICATED = "clazz.teacher_duplicated";

  /**
   * Has the same value as CLAZZ_NO_PERMISSION, so a code that matches one matches both, and a
   * single switch cannot use both as case labels.
   */
  String INVITE_TEACHER_TEACHER_HAS_NO_PERMISSION = "clazz.no_permission";

  String CLAZZ_NO_PERMISSION = "clazz.no_permission";

  String SEARCH_STUDENT_NOT_FOUND = "student.not_found";

  String TEACHER_CLAZZ_RECORD_NOT_FOUND = "teacher.clazz_status.not_found";

  String TEACHER_CLAZZ_WORK_NOT_FOUND = "teacher.clazz_work.not_found";
}
