// Stand-in for the SingSound speech evaluation SDK (com.xs), which no registry serves.
package com.xs.impl;

public interface EvalReturnRequestIdCallback {
    void onGetEvalRequestId(String requestId);
}
