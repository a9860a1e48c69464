package com.alvivel.android.library.serviceprovider;

/**
 * Marks the services this library asks the app for; the app registers each implementation in
 * META-INF/services, and ServiceLoaderUtil loads it.
 */
public interface SPIService {
}
