/*
 * Getters for an error's HTTP code, network, server, logout and force-upgrade flags, message,
 * content, HTTP exception and a local model object.
 */
package com.alvivel.android.lib.manager;

public interface IHelperError {
	
	public int getHTTPCode();

	public boolean isNetworkError();

	public boolean isServerError();

	public boolean isLogout();

	public boolean isForceUpgrade();

	public String getMessage();
	
	public String getContent();
	
	public Exception getHttpException();
	
	public Object getLocalModel();
}
