/*
 * Contract for turning a raw response body into the requested type.
 */
package com.alvivel.axt.lib.gson;

import com.alvivel.axt.lib.exception.RemoteStorageException;

import java.lang.reflect.Type;

public interface HttpResponseDeserializer<T> {
	<E> E deserialize(T responseBody, Type type)
			throws RemoteStorageException;
}
