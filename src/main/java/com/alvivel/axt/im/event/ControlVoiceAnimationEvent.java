/*
 * Immutable event pairing the id of the item now playing with a level value; both are set once and
 * read back through getters.
 */
package com.alvivel.axt.im.event;

public class ControlVoiceAnimationEvent{
    private int currentPlayingId = 0;
    private int level = 0;

    public ControlVoiceAnimationEvent(int currentPlayingId,int level){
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
