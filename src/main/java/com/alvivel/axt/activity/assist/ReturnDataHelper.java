/*
 * Collects result extras for one activity and hands them back with a result code that defaults to
 * RESULT_OK. of binds a new helper to the activity, and add and setResultCode chain to fill it in.
 * returnData sets the result and finishes the activity, while setResult only sets it and leaves
 * the activity open.
 */
package com.alvivel.axt.activity.assist;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public class ReturnDataHelper {

    private Activity activity;

    private int resultCode = Activity.RESULT_OK;

    /**
     * Created once per helper, so every add writes into the same intent and either return method
     * sends everything added so far.
     */
    private Intent intent = new Intent();

    private ReturnDataHelper(Activity activity) {
        intent.setAction("ReturnDataHelper.ACTION_RETURN_DATA");
        this.activity = activity;
    }

    public static ReturnDataHelper of(Activity activity) {
        return new ReturnDataHelper(activity);
    }

    public ReturnDataHelper add(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public ReturnDataHelper setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    /**
     * Finishes the activity right after setting the result, so any add or setResultCode call after
     * this has no effect on what the caller receives.
     */
    public void returnData() {
        activity.setResult(resultCode, intent);
        activity.finish();
    }

    public void setResult() {
        activity.setResult(resultCode, intent);
    }


    public ReturnDataHelper add(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public ReturnDataHelper add(String key, boolean bool) {
        intent.putExtra(key, bool);
        return this;
    }
}
