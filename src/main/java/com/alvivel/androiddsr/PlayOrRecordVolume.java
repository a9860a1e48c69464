/*
 * Callback interface receiving an index, a volume and a last_data integer.
 */
package com.alvivel.androiddsr;

public interface PlayOrRecordVolume {
    void onVolume(int index, int volume, int last_data);
}
