/*
 * Holds the format of a silent PCM stretch: sample rate, sample size, channel count and a
 * duration. All four are fixed at construction and read back through getters.
 */
package com.alvivel.android.recording.track.impl;

import com.alvivel.android.recording.track.PCMTrack;
import com.alvivel.android.recording.track.SilenceTrack;

/**
 * Implements both SilenceTrack and PCMTrack, yet getTrackType reports TYPE_PCM_SILENCE rather than
 * TYPE_RAW_PCM, so a type-code check can tell it apart from a PCMTrackImpl.
 */
public class PCMSilenceTrackImpl implements SilenceTrack, PCMTrack {

  private int sampleRate;
  private int sampleSize;
  private int channelCount;
  private int duration;

  /**
   * Stores the values as given with no range checks, so zero or negative inputs pass through
   * unchanged.
   */
  public PCMSilenceTrackImpl(int sampleRate, int sampleSize, int channelCount,
                             int duration) {
    this.sampleRate = sampleRate;
    this.sampleSize = sampleSize;
    this.channelCount = channelCount;
    this.duration = duration;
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

  public int getDuration() {
    return duration;
  }

  @Override
  public int getTrackType() {
    return TYPE_PCM_SILENCE;
  }
}
