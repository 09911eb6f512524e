package com.branotia.live.beauty;

import io.agora.rtc.mediaio.IVideoSource;

/**
 * The owner's video source for the RTC engine: frames come from the camera manager (through its
 * preprocessor) instead of the engine's own camera. The engine starts it on joining as broadcaster and
 * stops it on leaving.
 */
public class RtcVideoConsumer implements IVideoSource {

    /**
     * volatile so a reader on another thread sees the engine's start and stop.
     */
    private volatile boolean mStarted;

    @Override
    public boolean onStart() {
        mStarted = true;
        // Returning true tells the engine the source is ready.
        return true;
    }

    @Override
    public void onStop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }
}
