/*
 * Loads pop-up operation messages for parents or teachers, stores them through
 * OperationMessageManager, then emits the top message to display as chosen from the local store.
 * The two callback factories apply the same store-if-not-empty rule and log errors, in the
 * HelperInnerCallback style.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import android.util.Log;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.manager.OperationMessageManager;
import com.alvivel.axt.model.OperationMessage;
import com.alvivel.axt.service.HelperInnerCallback;

import io.reactivex.Observable;

import java.util.List;

public class OperationMessageHelper extends AxtBaseHelper {

    public Observable<OperationMessage> getParentPopUpOperationMessage() {
        // Each emission first stores a non-empty list, then is replaced by the manager's top
        // display message. That message is read from the local store, so it may come from an
        // earlier fetch.
        return getApiService().getParentOperationMessage(SELF)
                .doOnNext(operationMessages -> {
                    // An empty or null list stores nothing, but the map step still runs.
                    if (CollectionUtils.isNotEmpty(operationMessages)) {
                        Log.e("Get Opt Msg size:", String.valueOf(operationMessages.size()));
                        processAfterGetRemoteMessages(operationMessages);
                    }
                }).map(operationMessages -> OperationMessageManager.getInstance().getTopDisplayOperationMessage());
    }

    public Observable<OperationMessage> getTeacherPopUpOperationMessage() {
        // Same flow as the parent variant, against the teacher endpoint.
        return getApiService().getTeacherOperationMessage(SELF)
                .doOnNext(operationMessages -> {
                    if (CollectionUtils.isNotEmpty(operationMessages)) {
                        Log.e("Get Opt Msg size:", String.valueOf(operationMessages.size()));
                        processAfterGetRemoteMessages(operationMessages);
                    }
                }).map(operationMessages -> OperationMessageManager.getInstance().getTopDisplayOperationMessage());
    }

    private void processAfterGetRemoteMessages(List<OperationMessage> operationMessageList) {
        OperationMessageManager.getInstance().createOrUpdateList(operationMessageList);
    }

    private HelperInnerCallback<List<OperationMessage>> getSuccCallback() {
        return new HelperInnerCallback<List<OperationMessage>>() {
            @Override
            public void call(List<OperationMessage> operationMessageList) {
                if (CollectionUtils.isNotEmpty(operationMessageList)) {
                    Log.e("Get Opt Msg size:", String.valueOf(operationMessageList.size()));
                    processAfterGetRemoteMessages(operationMessageList);
                }
            }
        };
    }

    private HelperInnerCallback<HelperError> getFailedCallback() {
        return new HelperInnerCallback<HelperError>() {
            @Override
            public void call(HelperError helperError) {
                // A null error is ignored; otherwise only its message is logged.
                if (helperError != null) {
                    Log.e("OPT_MSG", "Get Opt Msg error: " + helperError.getMessage());
                }
            }
        };
    }
}
