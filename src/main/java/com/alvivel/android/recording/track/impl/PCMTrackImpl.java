/*
 * Describes a raw PCM recording by its file path and format values, all set once in the
 * constructor; getTrackType always answers TYPE_RAW_PCM.
 */
package com.alvivel.android.recording.track.impl;

import com.alvivel.android.recording.track.PCMTrack;

public class PCMTrackImpl implements PCMTrack {
  /**
   * Computed per object from the runtime class, so a subclass logs under its own simple name.
   */
  protected final String LOG_TAG = getClass().getSimpleName();

  private int sampleRate;
  private int sampleSize;
  private int channelCount;
  private String path;

  /**
   * The path comes first here, unlike the format-first order of PCMSilenceTrackImpl; nothing is
   * validated.
   */
  public PCMTrackImpl(String path, int sampleRate, int sampleSize, int channelCount) {
    this.sampleRate = sampleRate;
    this.sampleSize = sampleSize;
    this.channelCount = channelCount;
    this.path = path;
  }

  @Override
  public int getSampleRate() {
    return sampleRate;
  }

  @Override
  public int getSampleSize() {
    return sampleSize;
  }

  @Override
  public int getChannelCount() {
    return channelCount;
  }

  public String getPath() {
    return path;
  }

  @Override
  public int getTrackType() {
    return TYPE_RAW_PCM;
  }

}
