package com.alvivel.android.media.srt;

import java.util.List;

/**
 * A representation of a subtitle.
 */
public interface Subtitle {

  /**
   * Returns the index of the next event time in the subtitle file that comes after a given
   * time.
   *
   * @param timeUs A time in microseconds.
   * @return The index of the next event time, or -1 if there are no subsequent event times.
   */
  int getNextEventTimeIndex(long timeUs);

  /**
   * Returns the number of event times in the subtitle file.
   *
   * @return The number of event times.
   */
  int getEventTimeCount();

  /**
   * Returns the time of the event at a given index.
   *
   * @param index The index of the event.
   * @return The time of the event in microseconds.
   */
  long getEventTime(int index);

  /**
   * Get the cues at a given time.
   *
   * @param timeUs The time in microseconds.
   * @return The cues to display, or an empty list if there are no cues to display.
   */
  List<Cue> getCues(long timeUs);

  /**
   * SubripSubtitle counts only its non-null cues.
   */
  int getConversationCount();

  /**
   * get child subtitle from Subtitle
   *
   * @param startTimeUs start time
   * @param endTimeUs   end time
   * @return A new subtitle whose start and end time is [startTimeUs, endTimeUs], if there is no
   *  cue in the time region, it will return an empty subtitle
   */
  Subtitle getChildSubtitle(long startTimeUs, long endTimeUs);
  /**
   * In SubripSubtitle the bounds are only validated, and each returned subtitle holds one
   * consecutive pair of events.
   */
  List<Subtitle> getSlicedSubtitles(int lowerBound, int upperBound);
  /**
   * This array is parallel by index to getAllCueTimes(); entries may be null.
   */
  Cue[] getAllCues();
  long[] getAllCueTimes();
}
