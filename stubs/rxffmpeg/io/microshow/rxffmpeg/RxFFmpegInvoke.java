// Stand-in for RxFFmpeg's RxFFmpegInvoke: no FFmpeg engine exists here, so every command reports an
// error through its listener and writes no output.
package io.microshow.rxffmpeg;

public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void runCommandAsync(String[] command, IFFmpegListener listener) {
        if (listener != null) {
            listener.onError("no FFmpeg engine on this host");
        }
    }

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}
