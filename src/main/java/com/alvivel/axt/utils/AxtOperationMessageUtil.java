/*
 * Wraps a new OperationMessageHelper per call so callers get the teacher pop-up operation message
 * as an RxJava Observable through one static method.
 */
package com.alvivel.axt.utils;

import com.alvivel.axt.model.OperationMessage;
import com.alvivel.axt.service.retrofitservice.helper.OperationMessageHelper;

import io.reactivex.Observable;

public class AxtOperationMessageUtil {

    public static Observable<OperationMessage> getPopupOperationMessageAndFetchRemote() {
        OperationMessageHelper helper = new OperationMessageHelper();

        return helper.getTeacherPopUpOperationMessage();
    }
}
