/*
 * Sends recording errors and progress steps as business Kibana log events through one lazily
 * created shared instance. Each send method builds a JSON extras string. Then, while holding that
 * instance's lock, it sets a timestamp, the event name and the extras, and sends. The constants
 * supply event names, JSON keys and code-position strings that callers place in the extras. Any
 * exception during building or sending is caught and dropped, so logging never reaches the caller
 * as a failure.
 */
package com.alvivel.android.recording.util;

import com.alvivel.android.kibana.model.BusinessKibanaLogEvent;
import com.google.gson.JsonObject;

public class RecordErrorKibanaUtils extends BusinessKibanaLogEvent {

  /**
   * Volatile so that the double-checked null test in getInstance sees a fully built object when it
   * was created on another thread.
   */
  public static volatile RecordErrorKibanaUtils instance;

  /**
   * The first check skips locking once the instance is set. The second check, made under the class
   * lock, stops two threads that both saw null from each creating an instance.
   */
  public static RecordErrorKibanaUtils getInstance() {
    if (instance == null) {
      synchronized (RecordErrorKibanaUtils.class) {
        if (instance == null) {
          instance = new RecordErrorKibanaUtils();
        }
      }
    }
    return instance;
  }

  /**
   * Constants for kibana error logging.
   */
  public static final String ERROR = "record_error";
  /**
   * ERROR names the failure events sent by both send overloads that take no name argument; NORMAL
   * names the step events from sendStep.
   */
  public static final String NORMAL = "record_normal";

  /**
   * Keys for the extras JSON, used with send(key, value) or inside objects passed to the
   * JsonObject overloads.
   */
  public static final String KEY_ERROR_MESSAGE = "error_message";     // 错误描述
  public static final String KEY_CODE_POSITION = "code_position";     // 错误代码位置
  public static final String KEY_AUDIO_FILE_PATH = "audio_file_path";
  public static final String KEY_AUDIO_FILE_LENGTH = "audio_file_length";
  public static final String KEY_CURRENT_POSITION = "current_position";

  /**
   * Code-position values are written as Class.method.outcome, for example
   * RawAudioRecorder.startRecord.init_failed.
   */
  public static final String CODE_POS_DUBBING_ACTIVITY_ON_CLICK_ENCODE_PCM_FAILED = "DubbingActivity.onClick.encode_pcm_failed";
  public static final String CODE_POS_DUBBING_ACTIVITY_ON_CLICK_GET_DURATION_FAILED = "DubbingActivity.onClick.get_duration_failed";
  public static final String CODE_POS_DUBBING_ACTIVITY_ON_CLICK_PROCESS_RESULT_FAILED = "DubbingActivity.onClick.process_result_failed";

  public static final String CODE_POS_RECORD_AUDIO_INVALID_FILE = "DubbingActivity.recordAudio.invalid_file";
  public static final String CODE_POS_RECORD_AUDIO_FILE_CHECK_FAILED = "DubbingActivity.recordAudio.file_check_failed";
  public static final String CODE_POS_RECORD_AUDIO_START_FAILED = "DubbingActivity.recordAudio.start_failed";
  public static final String CODE_POS_RECORD_AUDIO_ON_FAIL = "DubbingActivity.recordAudio.onRecordFail";

  public static final String CODE_POS_RECORD_SUCCESS_PROCESS_START = "DubbingActivity.recordSuccess.process_start";
  public static final String CODE_POS_RECORD_SUCCESS_PROCESS_COMPLETE = "DubbingActivity.recordSuccess.process_complete";

  public static final String CODE_POS_RAW_AUDIO_RECORDER_INIT_FAILED = "RawAudioRecorder.startRecord.init_failed";
  public static final String CODE_POS_RAW_AUDIO_RECORDER_OUTPUT_STREAM_FAILED = "RawAudioRecorder.startRecord.output_stream_failed";
  public static final String CODE_POS_RAW_AUDIO_RECORDER_FILE_CREATE_FAILED = "RawAudioRecorder.startRecord.file_create_failed";
  public static final String CODE_POS_RAW_AUDIO_RECORDER_START_RECORDING_FAILED = "RawAudioRecorder.recordThread.start_recording_failed";
  public static final String CODE_POS_RAW_AUDIO_RECORDER_RECORD_LOOP_FAILED = "RawAudioRecorder.recordThread.record_loop_failed";
  public static final String CODE_POS_RAW_AUDIO_RECORDER_STREAM_FLUSH_FAILED = "RawAudioRecorder.recordThread.stream_flush_failed";
  public static final String CODE_POS_RAW_AUDIO_RECORDER_STREAM_CLOSE_FAILED = "RawAudioRecorder.recordThread.stream_close_failed";

  public static final String CODE_POS_RECORDING_UTIL_ENCODE_PCM_AAC_FILE_CREATE_FAILED = "RecordingUtil.encodePCMAsAAC.file_create_failed";
  public static final String CODE_POS_RECORDING_UTIL_ENCODE_PCM_AAC_OUTPUT_STREAM_FAILED = "RecordingUtil.encodePCMAsAAC.output_stream_failed";
  public static final String CODE_POS_RECORDING_UTIL_ENCODE_PCM_AAC_MEDIA_CODEC_RELEASE_FAILED = "RecordingUtil.encodePCMAsAAC.mediaCodec_release_failed";
  public static final String CODE_POS_RECORDING_UTIL_ENCODE_PCM_AAC_OUTPUT_STREAM_FLUSH_FAILED = "RecordingUtil.encodePCMAsAAC.outputStream_flush_failed";
  public static final String CODE_POS_RECORDING_UTIL_ENCODE_PCM_AAC_MEDIA_CODEC_STOP_FAILED = "RecordingUtil.encodePCMAsAAC.mediaCodec_stop_failed";
  public static final String CODE_POS_RECORDING_UTIL_ENCODE_PCM_AAC_INPUT_STREAM_CLOSE_FAILED = "RecordingUtil.encodePCMAsAAC.inputStream_close_failed";
  public static final String CODE_POS_RECORDING_UTIL_ENCODE_PCM_AAC_OUTPUT_STREAM_CLOSE_FAILED = "RecordingUtil.encodePCMAsAAC.outputStream_close_failed";

  public static final String CODE_POS_RECORDING_UTIL_APPEND_SILENCE_EXCEPTION = "RecordingUtil.appendSilence.exception";
  public static final String CODE_POS_RECORDING_UTIL_APPEND_SILENCE_INVALID_PARAMS_RETURN = "RecordingUtil.appendSilence.invalid_params_return";
  public static final String CODE_POS_RECORDING_UTIL_APPEND_SILENCE_INVALID_BYTES_RETURN = "RecordingUtil.appendSilence.invalid_bytes_return";
  public static final String CODE_POS_RECORDING_UTIL_APPEND_TRACKS_EXCEPTION = "RecordingUtil.appendTracks.exception";
  public static final String CODE_POS_RECORDING_UTIL_APPEND_TRACKS_INVALID_PARAMS_RETURN = "RecordingUtil.appendTracks.invalid_params_return";
  public static final String CODE_POS_RECORDING_UTIL_APPEND_TRACKS_INVALID_FILE_RETURN = "RecordingUtil.appendTracks.invalid_file_return";

  /**
   * Wraps one key-value pair in a JSON object and sends it as an ERROR event. For example,
   * send(KEY_ERROR_MESSAGE, "timeout") yields extras {"error_message":"timeout"}.
   */
  public void send(String key, String value) {
    try {
      JsonObject json = new JsonObject();
      json.addProperty(key, value);

      // These methods act on getInstance(), not on this, so calling them on any instance logs
      // through the shared one. Holding its lock keeps another thread's setters from running
      // between this setter chain and send.
      synchronized (getInstance()) {
        getInstance().setCtimestamp()
            .setName(ERROR)
            .setExtras(json.toString())
            .send(true);
      }
    } catch (Exception e) {

    }
  }

  /**
   * Sends caller-built extras as an ERROR event. A null extras throws on toString, and the catch
   * drops that without sending.
   */
  public void send(JsonObject extras) {
    try {
      synchronized (getInstance()) {
        getInstance().setCtimestamp()
            .setName(ERROR)
            .setExtras(extras.toString())
            .send(true);
      }
    } catch (Exception e) {

    }
  }

  /**
   * Same as the previous overload, but with a caller-chosen event name, such as NORMAL, in place
   * of ERROR.
   */
  public void send(String name, JsonObject extras) {
    try {
      synchronized (getInstance()) {
        getInstance().setCtimestamp()
            .setName(name)
            .setExtras(extras.toString())
            .send(true);
      }
    } catch (Exception e) {

    }
  }

  /**
   * Logs a progress step as a NORMAL event with extras {"step": stepName}. A null stepName still
   * sends, because Gson's addProperty stores it as JSON null.
   */
  public void sendStep(String stepName) {
    try {
      JsonObject json = new JsonObject();
      json.addProperty("step", stepName);

      synchronized (getInstance()) {
        getInstance().setCtimestamp()
            .setName(NORMAL)
            .setExtras(json.toString())
            .send(true);
      }
    } catch (Exception e) {

    }
  }

}
