// Replacement for RxFFmpeg's RxFFmpegUtils: builds the FFmpeg command lines that RxFFmpegInvoke runs.
package io.microshow.rxffmpeg;

public class RxFFmpegUtils {

    /**
     * Cuts an audio file from startTime for duration (both in seconds) into outPath, copying the
     * audio stream as it is.
     */
    public static String[] cutAudio(String inPath, String startTime, String duration, String outPath) {
        return new String[]{"ffmpeg", "-y", "-i", inPath, "-ss", startTime, "-t", duration,
                "-acodec", "copy", outPath};
    }
}
