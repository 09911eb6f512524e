package com.branotia.videocache;

/**
 * Represent source for reading data to proxy cache.
 * Declares main methods to work with sources:
 * 1.Read data from source to pass it to the proxy cache.
 * 2.Get length of source.
 *
 */
public interface Source {

    /**
     * Opens the source so that the next read starts at this byte offset.
     */
    void open(long offset) throws ProxyCacheException;

    void close() throws ProxyCacheException;

    /**
     * Fills the buffer from the current position and returns how many bytes were read.
     */
    int read(byte[] buffer) throws ProxyCacheException;

    long length() throws ProxyCacheException;
}
