/*
 * Declares one no-argument dismiss method for implementers to provide.
 */
package com.alvivel.axt.view.custom.report;

public interface MaskStatus {
    void dismiss();
}
