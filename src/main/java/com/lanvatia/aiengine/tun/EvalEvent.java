package com.lanvatia.aiengine.tun;

/**
 * Work item whose dispatch return code tells the event loop to stop or go on.
 */
public interface EvalEvent {

    int ACTION_NONE = 0;
    int ACTION_STOP = 2;
    int ACTION_CONTINUES = 3;

    int dispatch();
}
