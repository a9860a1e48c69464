/*
 * Audio track contract holding default format values: 44100 Hz, 16-bit samples, two channels and a
 * 64000 bit rate.
 */
package com.alvivel.android.recording.track;

public interface SoundTrack extends Track {
  /**
   * With TYPE_AUDIO at 4096, these come to 4097 and 4098.
   */
  int TYPE_RAW_PCM = TYPE_AUDIO + 1;
  int TYPE_PCM_SILENCE = TYPE_AUDIO + 2;

  int DEFAULT_SAMPLE_RATE = 44100;
  int DEFAULT_SAMPLE_SIZE = 16;
  int SAMPLE_SIZE_16BIT = 16;
  int SAMPLE_SIZE_8BIT = 8;
  int DEFAULT_CHANNEL_COUNT = 2;
  int DEFAULT_BIT_RATE = 64000;

  int getSampleRate();

  int getSampleSize();

  int getChannelCount();

  int getTrackType();
}
