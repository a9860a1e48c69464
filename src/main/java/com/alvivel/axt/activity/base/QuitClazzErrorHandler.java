/*
 * Callback contract that separates an "already quit class" error from all other errors.
 */
package com.alvivel.axt.activity.base;

import com.alvivel.axt.service.retrofitservice.helper.HelperError;

public interface QuitClazzErrorHandler {
    void handleAlreadyQuitClazz(HelperError error, String errorMessage);

    void handleOtherError(HelperError error, String errorMessage);
}
