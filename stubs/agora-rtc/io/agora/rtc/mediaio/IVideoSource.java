// Stand-in for Agora RTC's (io.agora.rtc:full-sdk) IVideoSource: a custom video source that the engine starts
// while this client broadcasts in a channel and stops when it leaves.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    boolean onStart();

    void onStop();
}
