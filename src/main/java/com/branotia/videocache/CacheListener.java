package com.branotia.videocache;

import java.io.File;

/**
 * Simple listener for caching progress
 */
public interface CacheListener {

    /**
     * @param cacheFile     cache file
     * @param url           original url
     * @param percentsAvailable percents of cached data
     */
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
