/*
 * Marks AAC sound tracks and fixes the ADTS header lengths: 7 bytes, or 9 with CRC.
 */
package com.alvivel.android.recording.track;

public interface AACTrack extends SoundTrack {
  int ADTS_PACKET_SIZE_WITHOUT_CRC = 7;
  int ADTS_PACKET_SIZE_WITH_CRC = 9;
}
