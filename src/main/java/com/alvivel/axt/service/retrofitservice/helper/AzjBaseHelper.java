/*
 * BaseHelper bound to AzjApiService, where the plain and HTTPS accessors return the same lazily
 * created service. Error dispatch is overridden so that a MainFrameActivity target with no error
 * event handles the error directly; every other case goes to the generic error path.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.AXT;
import com.alvivel.axt.service.retrofitservice.retrofit.AzjApiService;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Retrofit;

//AZJ base helper
public class AzjBaseHelper extends BaseHelper<AzjApiService> {

    private static Retrofit azjRetrofit = RetrofitManager.getAzjHttpRetroFit();
    private static AzjApiService azjApiService;

    @Override
    protected AzjApiService getApiService() {
        if (null == azjApiService) {
            azjApiService = azjRetrofit.create(AzjApiService.class);
        }

        return azjApiService;
    }

    @Override
    protected AzjApiService getHttpsApiService() {
        // Delegates to getApiService, so both accessors share one service object.
        return getApiService();
    }

    @Override
    protected void dispatchError(final HelperError helperError) {
        LOGGER.error("error message " + helperError.getMessage());
        // The event is read on the calling thread and captured for the UI-thread Runnable.
        final String event = getErrorCallbackEvent();
        AXT.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any one of these conditions sends the error to dispatchErrorCall; for example, a
                // MainFrameActivity target with a non-null event still takes this path.
                if (event != null || getTargetObject() == null || !(getTargetObject() instanceof MainFrameActivity)) {
                    dispatchErrorCall(event, helperError);
                    return;
                }

                // For the activity itself, a not-AZJ-user error only hides the progress dialog,
                // and any other error shows the network-error toast.
                if (helperError.isNotAzjUser()) {
                    ((MainFrameActivity) getTargetObject()).hideProgressDialog();
                } else {
                    ((MainFrameActivity) getTargetObject()).toastNetworkError(helperError);
                }
            }
        });
    }
}
