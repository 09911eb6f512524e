// Stand-in for Agora's video capture framework (io.agora.capture) VideoCaptureFrame: one captured frame.
package io.agora.capture.video.camera;

public class VideoCaptureFrame {
    public VideoCaptureFormat format;
    public int textureId;
    public byte[] image;

    public VideoCaptureFrame(VideoCaptureFormat format, int textureId, byte[] image) {
        this.format = format;
        this.textureId = textureId;
        this.image = image;
    }
}
