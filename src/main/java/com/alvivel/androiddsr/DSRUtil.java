/*
 * Exposes a native library to Java: loading the class loads the AndroidDSR library, and every
 * method is a native entry point implemented there that returns either an int or a DSRResult.
 * Recording, playback, upload and assessment calls take an integer index plus callback objects,
 * which are handed to the native side for finish, volume and progress reports.
 */
package com.alvivel.androiddsr;

import android.content.Context;

public class DSRUtil {
  static {
    // Runs once at class initialization; if the library cannot be loaded, the error surfaces
    // there, before any native method is reached.
    System.loadLibrary("AndroidDSR");
  }

  public native int andoridInitialize(Context self);

  public native int initialize();

  public native int newInstance();

  public native int prepare(int count);

  public native int startRecord(int index, PlayOrRecordFinish finish,
      PlayOrRecordVolume volume);

  public native int setMeta(int index, String meta);

  public native int stopRecorde(int index);

  public native int trackIsRecorded(int index, boolean is_recored);

  public native DSRResult audioCurrentInputs();

  public native DSRResult audioCurrentOutputs();

  public native int startPlayBack(int index, PlayOrRecordFinish finish,
      PlayOrRecordVolume volume);

  public native int stopPlayBack(int index);

  public native int free();

  public native int upload(int index, UploadOrAssesFinish finish,
      UploadOrAssesProgress progress);

  public native int uploadWithParams(String fragmentId,
      int index, UploadOrAssesFinish finish, UploadOrAssesProgress progress);

  public native int setUserAgent(String userAgent);

  public native int setUploadURI(String url);

  public native int setAssessURI(String url);

  public native int cancelUpload();

  public native int asses(int index, String str, UploadOrAssesFinish finish,
      UploadOrAssesProgress progress);

  public native int assesWithParams(String fragmentId,
      int index, String str, UploadOrAssesFinish finish, UploadOrAssesProgress progress);

  public native int cancelAsses();

  public native int setRecordVASMode(int mode, int volume, int timeout);

  public native int setRecordFixDurationModeWithDuration(int duration);
}
