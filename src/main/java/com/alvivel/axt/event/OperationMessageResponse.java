/*
 * Holds an OperationMessage and a HelperError, both fixed at construction because there are no
 * setters; the constructor stores each argument as given, including null.
 */
package com.alvivel.axt.event;

import com.alvivel.axt.model.OperationMessage;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;

public class OperationMessageResponse {

    private OperationMessage operationMessage;
    private HelperError helperError;

    public OperationMessageResponse(OperationMessage operationMessage, HelperError helperError) {
        this.operationMessage = operationMessage;
        this.helperError = helperError;
    }

    public OperationMessage getOperationMessage() {
        return operationMessage;
    }

    public HelperError getHelperError() {
        return helperError;
    }
}
