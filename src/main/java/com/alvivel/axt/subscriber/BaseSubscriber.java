/*
 * Gives event subscribers the dispatch-activity interface without a screen. Dispatch, progress and
 * helper lookup do nothing, and isActive reports false, so only the network-error handling does
 * real work. It also posts events on the shared event bus and copies a version stamp between
 * events and this subscriber.
 */
package com.alvivel.axt.subscriber;

import android.content.Context;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.app.activity.ILiteDispatchActivity;
import com.alvivel.android.lib.manager.IHelper;
import com.alvivel.android.lib.manager.IHelperError;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.event.common.AbstractEvent;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.UpdateUtil;

public class BaseSubscriber implements ILiteDispatchActivity {

	/**
	 * Holds the stamp last read from an event until it is written onto another event.
	 */
	long versionStamp;

	@Override
	public void dispatch(String type) {

	}

	@Override
	public <F> void dispatch(String type, F... result) {

	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void networkErrorHandler(IHelper helper, IHelperError helperError) {
		// A logout error ends the session and shows no toast.
		if (helperError.isLogout()) {
			AxtUtil.logout("");
		} else {
			toastNetworkError(helperError);
		}
	}

	public void toastNetworkError(IHelperError helperError) {
		String errorMessage;
		Exception httpException = helperError.getHttpException();
		Context context = AxtApplication.getContext();
		// A server error is checked first, so an error that is also marked as a force upgrade
		// shows the 503 text and no upgrade screen.
		if (helperError.isServerError()) {
			errorMessage = context.getString(R.string.http_503);
		} else if (helperError.isForceUpgrade()) {
			UpdateUtil.showForceUpdate(context);
			// A null message means no toast, since the upgrade screen takes its place.
			errorMessage = null;
		} else {
			// Both the class name and toString are checked, so a matching name that appears only
			// in the exception's text still counts.
			if (httpException.getClass().getCanonicalName().contains("TimeoutException") || httpException.toString() .contains("TimeoutException")) {
				errorMessage = context.getString(R.string.connection_timeout);
			} else if (httpException.getClass().getCanonicalName().contains("UnknownHostException") || httpException.toString().contains("UnknownHostException")){
				errorMessage = context.getString(R.string.loading_error_from_net);
			} else {
				errorMessage = context.getString(R.string.loading_error_from_net);
			}
		}
		if (!Validator.isEmpty(errorMessage)) {
			AxtDialogUtil.showErrorToastWithImage(errorMessage);
		}
	}

	@Override
	public void hideProgressDialog() {

	}

	@Override
	public <E extends IHelper> E getHelper(String queue, Class<E> helperClass) {
		return null;
	}

	public void postEvent(Object event) {
		CommonApplication.getEventBus().post(event);
	}

	/**
	 * Writes this subscriber's stored stamp onto the outgoing event.
	 */
	public void setVersionStamp(AbstractEvent event) {
		event.versionStamp = versionStamp;
	}

	/**
	 * Despite its name, this stores the event's stamp on this subscriber and returns nothing.
	 */
	public void getVersionStamp(AbstractEvent event) {
		this.versionStamp = event.versionStamp;
	}
}
