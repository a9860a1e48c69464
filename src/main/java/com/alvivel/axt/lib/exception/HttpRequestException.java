/*
 * Checked exception carrying an HTTP failure: the status code, an optional error key, the response
 * body text and the response headers. The shorter constructors pass null for the parts they lack,
 * and no message reaches Exception, so getMessage() returns null.
 */
package com.alvivel.axt.lib.exception;

import java.util.List;
import java.util.Map;

public class HttpRequestException extends Exception {

	public final int errorCode;
	public final String errorKey;
	public final String errorContent;
	public final Map<String, List<String>> headers;

	public HttpRequestException(int errorCode) {
		this(errorCode, null, null, null);
	}

	public HttpRequestException(int errorCode, String errorContent,
			Map<String, List<String>> headers) {
		this(errorCode, null, errorContent, headers);
	}

	public HttpRequestException(int errorCode, String errorKey,
			String errorContent, Map<String, List<String>> headers) {
		super();
		this.errorCode = errorCode;
		this.errorKey = errorKey;
		this.errorContent = errorContent;
		this.headers = headers;
	}
}
