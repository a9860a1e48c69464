package com.lanvatia.aiengine.inner;

/**
 * Receives the encoder's output: dataCnt bytes of encoded audio in data, and the encoder's
 * header cache (cacheSize bytes) that goes before the first chunk.
 */
public interface AudioEncCallback {
    void audioEncCallback(byte[] data, int dataCnt, byte[] cache, int cacheSize);
}
