package com.alvivel.androiddsr;

public class ErrorCode {
  /**
   * Zero means no error and every failure is negative. The ordinal differs from the code:
   * INTERNAL_ERROR has ordinal 22 but code -65535. Compare with getCode(), never ordinal(). There
   * is no int-to-constant lookup here, so mapping a raw code means scanning values().
   */
  public enum alo7_sas_error_code_t {
    ALO7_SAS_ERROR_CODE_NO_ERROR(0),            // No error.
    ALO7_SAS_ERROR_CODE_OUT_OF_MEMORY(-1),        // Out of memory.
    ALO7_SAS_ERROR_CODE_NULL_SAS(-2),            // Null sas parameter.
    ALO7_SAS_ERROR_CODE_NOT_PREPARED(-3),            // Sas is not prepared.
    ALO7_SAS_ERROR_CODE_ALREADY_PREPARED(-4),        // Sas is already prepared.
    ALO7_SAS_ERROR_CODE_INVALID_ARGUMENT(-5),        // Invalid parameters.
    ALO7_SAS_ERROR_CODE_INVALID_TRACK_INDEX(-6),        // Invalid track index.
    ALO7_SAS_ERROR_CODE_INVALID_TRACK_COUNT(-7),        // Invalid track count.
    ALO7_SAS_ERROR_CODE_INVALID_SENTENCE(-8),        // Invalid sentence.
    ALO7_SAS_ERROR_CODE_INVALID_MODE(-9),            // Invalid mode.
    ALO7_SAS_ERROR_CODE_NULL_OUT_POINTER(-10),        // Null output pointer.
    ALO7_SAS_ERROR_CODE_TRACK_IN_USE(-11),            // Track is in use.
    ALO7_SAS_ERROR_CODE_AUDIO_DEVICE_UNAVAILABLE(-12),    // Audio device is unavailable.
    ALO7_SAS_ERROR_CODE_AUDIO_IN_USE(-13),            // Audio is in use.
    ALO7_SAS_ERROR_CODE_AUDIO_NOT_ACTIVE(-14),        // Audio is not active.
    ALO7_SAS_ERROR_CODE_AUDIO_IN_STOPPING(-15),        // Audio is in stopping.
    ALO7_SAS_ERROR_CODE_POSTER_NETWORK_ERROR(-16),        // Poster network error.
    ALO7_SAS_ERROR_CODE_POSTER_REQUEST_ERROR(-17),        // Poster request error.
    ALO7_SAS_ERROR_CODE_POSTER_SERVER_ERROR(-18),        // Poster server error.
    ALO7_SAS_ERROR_CODE_POSTER_CANCELLED(-19),        // Poster cancelled.
    ALO7_SAS_ERROR_CODE_RECORD_CANCELLED(-20),        // Record cancelled.
    ALO7_SAS_ERROR_CODE_TRACK_NOT_RECORDED(-21),        // Track is not recorded.
    ALO7_SAS_ERROR_CODE_INTERNAL_ERROR(-65535);            // Internal error.

    /**
     * This stays 0 if the no-argument constructor is used, which is the same as NO_ERROR.
     */
    private int code;

    alo7_sas_error_code_t() {
    }

    alo7_sas_error_code_t(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }
  }
}
