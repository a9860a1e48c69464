package com.alvivel.android.singsound;

/**
 * A recorder the page's evaluation uses instead of the engine's own; the same contract as
 * com.alvivel.android.lanvatia.ICustomRecord.
 */
public interface ICustomRecord extends com.alvivel.android.lanvatia.ICustomRecord {
}
