/*
 * Marker type for sound tracks holding PCM samples; it adds nothing to SoundTrack.
 */
package com.alvivel.android.recording.track;

public interface PCMTrack extends SoundTrack {
}
