/*
 * Immutable pair of a playing item's id and a level, both fixed at construction and only readable.
 */
package com.alvivel.axt.event;

public class ControlVoiceAnimationEvent {

  private int currentPlayingId;
  private int level;

  public ControlVoiceAnimationEvent(int currentPlayingId, int level) {
    this.currentPlayingId = currentPlayingId;
    this.level = level;
  }

  public int getLevel() {
    return level;
  }

  public int getCurrentPlayingId() {
    return currentPlayingId;
  }
}
