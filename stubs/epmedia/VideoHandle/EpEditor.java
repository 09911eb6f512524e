// Stand-in for EpMedia's EpEditor: no video engine exists here, so every edit reports failure
// through its listener and writes no output.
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
        listener.onFailure();
    }
}
