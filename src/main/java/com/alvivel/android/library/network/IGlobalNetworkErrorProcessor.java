/*
 * Callback contract for handling an IHelperError at the global level.
 */
package com.alvivel.android.library.network;

import com.alvivel.android.library.helper.IHelperError;

public interface IGlobalNetworkErrorProcessor {
    void globalErrorHandler(IHelperError helperError);
}
