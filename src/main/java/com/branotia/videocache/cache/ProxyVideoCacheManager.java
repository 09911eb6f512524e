/*
 * Creates the HttpProxyCacheServer lazily on the first call and returns that same instance
 * afterwards; the synchronized method keeps concurrent first calls from each starting a server.
 */
package com.branotia.videocache.cache;

import android.content.Context;

import com.branotia.videocache.HttpProxyCacheServer;

/**
 * Holds the one HttpProxyCacheServer of the app.
 */
public class ProxyVideoCacheManager {

    private static HttpProxyCacheServer sharedProxy;

    private ProxyVideoCacheManager() {
    }

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (sharedProxy == null) {
            // Only the first caller's context matters, and only for choosing the cache directory.
            sharedProxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return sharedProxy;
    }
}
