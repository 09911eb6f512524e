// Stand-in for Agora's video capture framework (io.agora.capture) VideoChannel: here only its context type,
// which is handed to a preprocessor with each frame.
package io.agora.capture.framework.modules.channels;

public class VideoChannel {
    public static class ChannelContext {
    }
}
