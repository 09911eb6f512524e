// Stand-in for EpMedia's EpEditor: no video engine exists here. Each edit (drawing over a video,
// separating its sound, putting music on it) completes by writing its input video to the output as
// it is (nothing is encoded), or reports failure through its listener when that can't be written.
package VideoHandle;

public class EpEditor {

    public enum Format {
        MP3, MP4
    }

    public static class OutputOption {
        public final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener listener) {
        copy(epVideo.getVideoPath(), outputOption.outPath, listener);
    }

    public static void demuxer(String videoIn, String out, Format format, OnEditorListener listener) {
        copy(videoIn, out, listener);
    }

    public static void mergeMusicToVideo(String videoIn, String audioIn, String output, float videoVolume,
                                         float audioVolume, OnEditorListener listener) {
        // Ignores audioIn and both volumes, while EpMedia mixes that music into the video at those
        // volumes.
        copy(videoIn, output, listener);
    }

    private static void copy(String in, String out, OnEditorListener listener) {
        try {
            java.nio.file.Files.copy(java.nio.file.Paths.get(in), java.nio.file.Paths.get(out),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException | RuntimeException e) {
            listener.onFailure();
            return;
        }
        listener.onProgress(1f);
        listener.onSuccess();
    }
}
