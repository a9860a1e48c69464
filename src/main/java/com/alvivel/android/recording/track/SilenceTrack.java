/*
 * Marker type for silent sound tracks; it adds no members to SoundTrack.
 */
package com.alvivel.android.recording.track;

public interface SilenceTrack extends SoundTrack {
}
