/*
 * Lets an external recorder replace the helper's built-in recording during evaluation.
 */
package com.alvivel.android.lanvatia;

public interface ICustomRecord {
    void startRecord();
    void stopRecord();
}
