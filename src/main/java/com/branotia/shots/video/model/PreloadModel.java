package com.branotia.shots.video.model;

import com.branotia.shots.video.VideoShotsApp;
import com.branotia.videocache.HttpProxyCacheServer;

/**
 * Hands out one lazily created HttpProxyCacheServer for the app, built with the application
 * context on the first getProxy call and reused after that.
 */
public class PreloadModel {

    private HttpProxyCacheServer proxy;

    private PreloadModel() {
    }

    private static PreloadModel instance = new PreloadModel();

    public static PreloadModel getInstance() {
        return instance;
    }

    public static HttpProxyCacheServer getProxy() {
        // The ternary stores the new proxy in the field before returning it, so later calls skip
        // creation.
        return getInstance().proxy == null
                ? (getInstance().proxy = getInstance().newProxy())
                : getInstance().proxy;
    }


    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(VideoShotsApp.getAppContext());
    }
}
