/*
 * Returns the first provider a new ServiceLoader finds for the given interface, creating it on
 * each call, and throws IllegalStateException naming the interface when none is registered.
 */
package com.alvivel.android.library.util;

import java.util.Iterator;
import java.util.ServiceLoader;

public class ServiceLoaderUtil {

    public static <T> T getServiceLoader(Class<T> tClass) {
        Iterator<T> serviceLoaderIterator = ServiceLoader.load(tClass).iterator();
        if (serviceLoaderIterator.hasNext()) {
            T t = serviceLoaderIterator.next();
            return t;
        } else {
            throw new IllegalStateException("Can not find the implement class of " + tClass.getCanonicalName());
        }
    }
}
