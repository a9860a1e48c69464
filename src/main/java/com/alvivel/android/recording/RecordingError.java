package com.alvivel.android.recording;

/**
 * 录音错误处理接口
 */
public interface RecordingError {

    /**
     * No error
     */
    String MSG_NO_ERROR = "no_error";
    /**
     * No record permission
     */
    String MSG_NO_RECORD_PERMISSION = "no_record_permission";

    /**
     * Not initialized
     */
    String MSG_NOT_INITIALIZED = "not_initialized";

    /**
     * Initialization failed error
     */
    String MSG_INITIALIZATION_FAILED = "initialization_failed";

    /**
     * Invalid argument
     */
    String MSG_INVALID_ARGUMENT = "invalid_argument";

    /**
     * Not supported
     */
    String MSG_NOT_SUPPORTED = "not_supported";

    /**
     * Illegal state
     */
    String MSG_ILLEGAL_STATE = "illegal_state";

    /**
     * IO failed error
     */
    String MSG_IO_FAILED = "io_failed";

    /**
     * Invalid record id
     */
    String MSG_INVALID_RECORD_ID = "invalid_record_id";

    /**
     * Unknown error
     */
    String MSG_UNKNOWN_ERROR = "unknown";

    /**
     * Error # for start recording failure
     */
    int START_RECORDING_FAIL = -110;

    /**
     * Error # for stop recording failure
     */
    int STOP_RECORDING_FAIL = -111;

    /**
     * Error # for start replay failure
     */
    int START_REPLAY_FAIL = -120;

    /**
     * Error # for stop replay failure
     */
    int STOP_REPLAY_FAIL = -121;

    /**
     * 获取录音文件失败
     */
    int GET_AUDIO_FILE_FAIL = -130;

    /**
     * 删除录音文件失败
     */
    int DEL_AUDIO_FILE_FAIL = -131;

    /**
     * No error
     */
    int NO_ERROR = 0;


}
