// Stand-in for RxFFmpeg's RxFFmpegInvoke: no FFmpeg engine exists here, so a command completes by
// writing its input file (after "-i") to its output (the last argument) as it is, nothing encoded, and
// reports an error through its listener when that can't be written.
package io.microshow.rxffmpeg;

import java.util.Arrays;

public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void runCommandAsync(String[] command, IFFmpegListener listener) {
        // Unlike RxFFmpeg, this runs on the caller's thread and reports before returning.
        int input = Arrays.asList(command).indexOf("-i") + 1;
        try {
            java.nio.file.Files.copy(java.nio.file.Paths.get(command[input]),
                    java.nio.file.Paths.get(command[command.length - 1]),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException | RuntimeException e) {
            listener.onError(String.valueOf(e.getMessage()));
            return;
        }
        listener.onProgress(100, 0);
        listener.onFinish();
    }

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}
