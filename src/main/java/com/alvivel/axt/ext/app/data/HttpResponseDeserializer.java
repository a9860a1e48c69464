/*
 * Turns a response body of type T into the requested Type, failing with RemoteStorageException.
 */
package com.alvivel.axt.ext.app.data;

import com.alvivel.axt.ext.lib.exception.RemoteStorageException;

import java.lang.reflect.Type;

public interface HttpResponseDeserializer<T> {
    public <E> E deserialize(T content, Type resultType) throws RemoteStorageException;

}
