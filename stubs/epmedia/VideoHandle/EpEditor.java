// Stand-in for EpMedia's EpEditor: no video engine exists here. Putting music on a video completes
// by writing the video to the output as it is (nothing is encoded); the other edits report failure
// through their listener and write no output.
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
        listener.onFailure();
    }

    public static void demuxer(String videoIn, String out, Format format, OnEditorListener listener) {
        listener.onFailure();
    }

    public static void mergeMusicToVideo(String videoIn, String audioIn, String output, float videoVolume,
                                         float audioVolume, OnEditorListener listener) {
        try {
            java.nio.file.Files.copy(java.nio.file.Paths.get(videoIn), java.nio.file.Paths.get(output),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException | RuntimeException e) {
            listener.onFailure();
            return;
        }
        listener.onProgress(1f);
        listener.onSuccess();
    }
}
