/*
 * One-method listener through which the implementer is told that loading has finished.
 */
package com.alvivel.axt.web;

public interface H5EventCallback {
    void loadingFinished();
}
