/*
 * Root track contract; TYPE_AUDIO is 4096 and TYPE_VIDEO is 8192, two distinct bits that subtype
 * codes are offset from.
 */
package com.alvivel.android.recording.track;

public interface Track {
  int TYPE_AUDIO = 1 << 12;
  int TYPE_VIDEO = 1 << 13;

  int getSampleRate();

  int getSampleSize();

  int getChannelCount();

  int getTrackType();

}
