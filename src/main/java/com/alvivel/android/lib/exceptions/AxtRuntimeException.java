/*
 * Unchecked exception that wraps a cause and carries an optional extra message, which stays null
 * until setCustomMessage is called.
 */
package com.alvivel.android.lib.exceptions;

public class AxtRuntimeException extends RuntimeException {

	private String customMessage;

	public AxtRuntimeException(Throwable throwable) {
		super(throwable);
	}
	
	public String getCustomMessage() {
		return customMessage;
	}

	public void setCustomMessage(String customMessage) {
		this.customMessage = customMessage;
	}
	
}
